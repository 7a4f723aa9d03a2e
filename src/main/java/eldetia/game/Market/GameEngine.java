/*
 * Lazily created singleton that holds the RuntimeProxy MainActivity sets. getRuntimeProxy returns
 * null until then, and each set simply replaces the previous proxy.
 */
package eldetia.game.Market;

/**
 * Holds the market platform's runtime that the start hands in.
 */
public class GameEngine {
	private static GameEngine _instance;

	private RuntimeProxy runtimeProxy;

	public static GameEngine getInstance() {
		if (_instance == null) {
			_instance = new GameEngine();
		}
		return _instance;
	}

	public void setRuntimeProxy(RuntimeProxy runtimeProxy) {
		this.runtimeProxy = runtimeProxy;
	}

	public RuntimeProxy getRuntimeProxy() {
		return runtimeProxy;
	}
}

/*
 * Lazily created singleton that stores the LayaPlatformInterface and market name handed to init,
 * so that other code finds the market through GetInstance.
 */
package eldetia.game.PlatformInterface;

/**
 * Keeps the market that the start creates, so that the engine's side reaches it, and the
 * market's name.
 */
public class LayaPlatformGlue {
	private static LayaPlatformGlue _instance;

	private LayaPlatformInterface platformInterface;
	/**
	 * Stays empty until init, and each init overwrites both fields.
	 */
	private String marketName = "";

	public static LayaPlatformGlue GetInstance() {
		if (_instance == null) {
			_instance = new LayaPlatformGlue();
		}
		return _instance;
	}

	public void init(LayaPlatformInterface platformInterface, String marketName) {
		this.platformInterface = platformInterface;
		this.marketName = marketName;
	}

	public LayaPlatformInterface getPlatformInterface() {
		return platformInterface;
	}

	public String getMarketName() {
		return marketName;
	}
}

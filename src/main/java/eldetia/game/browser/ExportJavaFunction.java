/*
 * Builds the JS function name from the class's fully qualified name, a dot and the method name,
 * and forwards value to JSRuntime.callJS unchanged.
 */
package eldetia.game.browser;

import engine.JSRuntime;

/**
 * Answers the game's JS from Java.
 */
public class ExportJavaFunction {

	/**
	 * Hands value to the game's JS as the reply to the method of that class, named as
	 * "demo.JSBridge.showBannerAD".
	 */
	public static void CallBackToJS(Class<?> cls, String methodName, String value) {
		JSRuntime.callJS(cls.getName() + "." + methodName, value);
	}
}

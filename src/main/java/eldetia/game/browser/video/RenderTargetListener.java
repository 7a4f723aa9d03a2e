/*
 * Lets a video player attach itself to a newly created Surface.
 */
package eldetia.game.browser.video;

public interface RenderTargetListener {

	/**
	 * Called once the render target's Surface exists.
	 */
	void onRenderTargetCreated();
}

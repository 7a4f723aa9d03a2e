/*
 * A drawing surface for video with a size, a readiness check, frame capture and listeners that are
 * told when its Surface is created.
 */
package eldetia.game.browser.video;

import android.graphics.Bitmap;
import android.view.Surface;

/**
 * Where a video draws its frames.
 */
public interface RenderTarget {

	void release();

	void setWidth(int w);

	void setHeight(int h);

	void addListener(RenderTargetListener listener);

	boolean isSurfaceReady();

	Bitmap captureFrame();

	Surface getSurface();
}

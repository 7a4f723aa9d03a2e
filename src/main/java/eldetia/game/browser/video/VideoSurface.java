/*
 * Creates a full-screen TextureView inside an AbsoluteLayout, exposes its Surface as a render
 * target and keeps a reusable ARGB bitmap for frame capture. The view is built later on the UI
 * thread, so getSurface returns null until onSurfaceTextureAvailable wraps the texture and
 * notifies each registered listener. surfaceReady turns true when the texture becomes available or
 * receives a new frame, and false after each captureFrame, so a caller can skip captures when no
 * new frame has arrived.
 */
package eldetia.game.browser.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;

/**
 * Surface class：
 * Is the implementation of RenderTarget class; Responsible for media rendering and interface display.
 */
public final class VideoSurface implements TextureView.SurfaceTextureListener, RenderTarget {

	AbsoluteLayout layout =null;
	Context context = null;
	
	TextureView textureView ;
	int width;
	int height;
	private ArrayList<RenderTargetListener> listeners = new ArrayList<>();
	private Surface  surface;
	private boolean surfaceReady;
	private Bitmap bitmap;

	public  VideoSurface(Context con,AbsoluteLayout layoutVideo)
	{
		context=con;
		layout=layoutVideo;
		surfaceReady = false;
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		width=outMetrics.widthPixels;
		height=outMetrics.heightPixels;
		// The capture bitmap starts at the display size in pixels and is replaced by setWidth and
		// setHeight when a dimension changes; the context must be an Activity because the view is
		// created through its UI thread.
		bitmap = Bitmap.createBitmap(outMetrics.widthPixels, outMetrics.heightPixels, Bitmap.Config.ARGB_8888);

		((Activity)context).runOnUiThread(new VideoSurfaceCreator(this, this));

	}
	@Override
	public void release() {
		// textureView is cleared here, so captureFrame must not be called after release.
		layout.removeView(textureView);
		textureView = null;
		bitmap = null;
		if (surface != null) surface.release();
		surface = null;
	}

	@Override
	public void setWidth(int w) {
		if(width != w)
		{
			// Only the changed dimension is replaced, e.g. a 1080x1920 bitmap becomes 720x1920
			// after setWidth(720).
			bitmap = Bitmap.createBitmap(w, height, Bitmap.Config.ARGB_8888);
			width = w;
		}
	}

	@Override
	public void addListener(RenderTargetListener listener) {
		listeners.add(listener);
	}

	@Override
	public void setHeight(int h) {
		if(height != h)
		{
			bitmap = Bitmap.createBitmap(width, h, Bitmap.Config.ARGB_8888);
			height = h;
		}
	}

	@Override
	public boolean isSurfaceReady() {
		return surfaceReady;
	}

	@Override
	public Bitmap captureFrame() {
		// Clearing the flag first keeps isSurfaceReady false until onSurfaceTextureUpdated reports
		// the next frame; getBitmap copies the view's content into the existing bitmap at that
		// bitmap's size.
		surfaceReady = false;
		textureView.getBitmap(bitmap);
		return bitmap;
	}

	@Override
	public Surface getSurface() {
		return surface;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {

		// Listeners are notified only here, so a listener added after the texture became available
		// gets no callback.
		this.surface = new Surface(surface);
		surfaceReady = true;
		for(int i=0;i<listeners.size();i++){
			listeners.get(i).onRenderTargetCreated();
		}
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Returning true lets the TextureView release the SurfaceTexture.
		return true;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {

	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		surfaceReady = true;
	}

}

/*
 * Builds a VideoSurface's TextureView on the UI thread, registers the source surface as its
 * texture listener, and places the view at the layout's origin with the source's width and height.
 * The VideoSurface constructor posts it with the same object as both holder and source.
 */
package eldetia.game.browser.video;

import android.graphics.Matrix;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

/**
 * Surface creation class
 * Creates the TextureView of a VideoSurface and adds it to the layout
 * 
 */
 final class VideoSurfaceCreator implements Runnable {
	private VideoSurface source, holder;

	VideoSurfaceCreator(VideoSurface holder, VideoSurface source) {
		this.holder = holder;
		this.source = source;
	}

	@Override
	public void run() {
		holder.textureView = new TextureView(holder.context);
		holder.textureView.setSurfaceTextureListener(source);
		holder.layout.addView(holder.textureView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		holder.textureView.setLayoutParams(new AbsoluteLayout.LayoutParams(source.width, source.height, 0, 0));
		
		Matrix matrix = new Matrix();
		// The translation equals the view's own size, e.g. 1080 by 1920 pixels, so drawn content
		// is shifted right and down by the full width and height.
		matrix.postTranslate(source.width , source.height );

		holder.textureView.setTransform(matrix);
	}
}

/*
 * Drives one MediaPlayer at a time. load replaces it and prepares asynchronously; onPrepared then
 * marks it ready and lets the VideoPlaybackControl apply volume, looping and autoplay. Play and
 * Pause do nothing until that point. The render target's Surface goes to each new player, and
 * again whenever the target reports a new one. release frees both the player and the target.
 */
package eldetia.game.browser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.widget.AbsoluteLayout;

import eldetia.game.R;

import eldetia.game.browser.video.RenderTarget;
import eldetia.game.browser.video.RenderTargetListener;
import eldetia.game.browser.video.VideoPlaybackControl;
import eldetia.game.browser.video.VideoSurface;

import java.io.IOException;

/**
 * The game's video element: a MediaPlayer that draws into a VideoSurface on the main activity's
 * video layer, with its settings kept in a VideoPlaybackControl.
 */
public class LayaVideoPlayer implements RenderTargetListener, MediaPlayer.OnPreparedListener {
	private final RenderTarget renderTarget;
	private final VideoPlaybackControl playbackControl;
	private MediaPlayer mediaPlayer;
	private double volume = 1.0;
	/**
	 * Guards Play and Pause, because starting or pausing a MediaPlayer before it is prepared is an
	 * illegal state; load and release clear it.
	 */
	private boolean prepared = false;

	public LayaVideoPlayer(Context context) {
		// The context must be an Activity, or the cast throws ClassCastException; the view under
		// video_layer must be an AbsoluteLayout.
		renderTarget = new VideoSurface(context, (AbsoluteLayout) ((Activity) context).findViewById(R.id.video_layer));
		renderTarget.addListener(this);
		playbackControl = new VideoPlaybackControl(context, this);
	}

	/**
	 * Replaces any earlier source; volume, loop and autoplay are applied once it is prepared.
	 */
	public void load(String src) throws IOException {
		// Frees the previous player before making a new one, and clearing prepared makes Play wait
		// for the new source.
		if (mediaPlayer != null) mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		prepared = false;
		mediaPlayer.setOnPreparedListener(this);
		// If the target has no Surface yet, onRenderTargetCreated attaches it once the target
		// reports one.
		mediaPlayer.setSurface(renderTarget.getSurface());
		mediaPlayer.setDataSource(src);
		// setDataSource may throw IOException to the caller; prepareAsync returns at once and
		// onPrepared follows later.
		mediaPlayer.prepareAsync();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		playbackControl.applyVolume();
		playbackControl.applyLooping();
		playbackControl.applyAutoplay();
	}

	@Override
	public void onRenderTargetCreated() {
		if (mediaPlayer != null) mediaPlayer.setSurface(renderTarget.getSurface());
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public double getVolume() {
		return volume;
	}

	public void Play() {
		if (prepared) mediaPlayer.start();
	}

	public void Pause() {
		if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
	}

	public void setVolume(double volume) {
		this.volume = volume;
		playbackControl.applyVolume();
	}

	public void setMuted(boolean muted) {
		playbackControl.muted = muted;
		playbackControl.applyVolume();
	}

	public void setLoop(boolean loop) {
		playbackControl.looping = loop;
		playbackControl.applyLooping();
	}

	public void setAutoplay(boolean autoPlay) {
		// Only stored; it takes effect at the next onPrepared and never starts a player that is
		// already prepared.
		playbackControl.autoPlay = autoPlay;
	}

	public void setSize(int width, int height) {
		renderTarget.setWidth(width);
		renderTarget.setHeight(height);
	}

	/**
	 * The current frame, or null while the surface has no new frame ready.
	 */
	public Bitmap captureFrame() {
		return renderTarget.isSurfaceReady() ? renderTarget.captureFrame() : null;
	}

	public void release() {
		if (mediaPlayer != null) mediaPlayer.release();
		mediaPlayer = null;
		prepared = false;
		renderTarget.release();
	}
}

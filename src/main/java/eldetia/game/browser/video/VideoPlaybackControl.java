package eldetia.game.browser.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import eldetia.game.browser.LayaVideoPlayer;

/**
 * Video playback control class
 */
public final class VideoPlaybackControl {
	public boolean muted= false;

	public boolean autoPlay =false;
	
	public boolean looping = false;

	private LayaVideoPlayer player;
	private Context context;

	public VideoPlaybackControl(Context con, LayaVideoPlayer layaVideoPlayer) {
		player = layaVideoPlayer;
		context = con;
	}

	/**
	 * Returns false without changing anything while no MediaPlayer exists, so a caller can retry
	 * later.
	 */
	public final boolean applyVolume() {
		MediaPlayer mplayer = player.getMediaPlayer();
		if (mplayer == null) {
			return false;
		}
		double playerVolume = muted ? 0 : player.getVolume();
		AudioManager audio = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
		// This reads the current music-stream level. The product is truncated, e.g. level 7 and
		// player volume 0.5 give 3.0f.
		int maxVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		float volume = (int) (maxVolume * playerVolume);
		mplayer.setVolume(volume, volume);
		return true;
	}
	
	/**
	 * Starts playback only when autoPlay is set, but returns true either way once a player exists.
	 */
	public final boolean applyAutoplay() {
		MediaPlayer mplayer = player.getMediaPlayer();
		if (mplayer == null) {
			return false;
		}
		if(autoPlay){
			Log.i("LayaVideo", "[Debug][Video]applyAutoplay: call me");
			player.Play();
		}
		return true;
	}
	
	public final boolean applyLooping() {
		MediaPlayer mplayer = player.getMediaPlayer();
		if (mplayer == null) {
			return false;
		}
		mplayer.setLooping(looping);
		return true;
	}

}

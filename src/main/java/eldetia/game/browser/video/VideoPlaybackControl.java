/*
 * Holds mute, autoplay and looping flags for one LayaVideoPlayer and pushes them onto that
 * player's MediaPlayer when asked. Each apply method returns false and changes nothing while the
 * player has no MediaPlayer yet, so a caller can apply the flags again once one exists.
 */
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
	/**
	 * Read only inside applyVolume, so changing this flag takes effect on the next applyVolume
	 * call.
	 */
	public boolean muted= false;

	public boolean autoPlay =false;
	
	public boolean looping = false;

	private LayaVideoPlayer player;
	private Context context;

	public VideoPlaybackControl(Context con, LayaVideoPlayer layaVideoPlayer) {
		player = layaVideoPlayer;
		context = con;
	}

	public boolean applyVolume() {
		MediaPlayer mplayer = player.getMediaPlayer();
		if (mplayer == null) {
			return false;
		}
		// Muting sets the gain to zero without touching the player's stored volume, so the next
		// unmuted call brings that volume back.
		double playerVolume = muted ? 0 : player.getVolume();
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The gain is a 0-1 fraction in steps of the music stream's levels, e.g. 15 levels and
		// player volume 0.5 give 7/15.
		int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The int cast rounds down before the division, so a volume below one level, such as 0.05
		// of 15 levels (0.75), becomes silent.
		float volume = (int) (maxVolume * playerVolume) / (float) maxVolume;
		mplayer.setVolume(volume, volume);
		return true;
	}
	
	public boolean applyAutoplay() {
		MediaPlayer mplayer = player.getMediaPlayer();
		if (mplayer == null) {
			return false;
		}
		// A true result only means a MediaPlayer existed; Play runs only when autoPlay is set.
		if(autoPlay){
			Log.i("LayaVideo", "[Debug][Video]applyAutoplay: call me");
			player.Play();
		}
		return true;
	}
	
	public boolean applyLooping() {
		MediaPlayer mplayer = player.getMediaPlayer();
		if (mplayer == null) {
			return false;
		}
		mplayer.setLooping(looping);
		return true;
	}

}

/*
 * Plays a registered one-second clip through LayaVideoPlayer on the main activity's video layer.
 * It checks that settings made before loading take effect once the player is prepared. It also
 * checks that Pause, Play, mute and frame capture behave, and that release empties the layer.
 */
package eldetia.game.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.TextureView;
import android.view.ViewGroup;

import demo.GameTest;

import eldetia.game.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class LayaVideoPlayerTest extends GameTest {
    private static final String SRC = "file:///sdcard/intro.mp4";
    private LayaVideoPlayer player;
    private ViewGroup videoLayer;

    @Before
    public void makePlayer() {
        // Robolectric's media player only prepares sources registered with it; this MediaInfo
        // gives a 1000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SRC), new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
        player = new LayaVideoPlayer(activity);
        videoLayer = activity.findViewById(R.id.video_layer);
    }

    private MediaPlayer load() throws Exception {
        player.load(SRC);
        // Runs the queued prepare, so onPrepared has fired before the player is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return player.getMediaPlayer();
    }

    @Test
    public void loadsPlaysCapturesAFrameAndReleases() throws Exception {
        player.setVolume(0.5);
        player.setLoop(true);
        player.setAutoplay(true);
        MediaPlayer mediaPlayer = load();

        assertTrue(mediaPlayer.isPlaying());
        assertTrue(mediaPlayer.isLooping());
        assertEquals(0.5f, shadowOf(mediaPlayer).getLeftVolume(), 0.05f);
        player.Pause();
        assertFalse(mediaPlayer.isPlaying());

        // The VideoSurface placed its TextureView as the layer's first child.
        TextureView textureView = (TextureView) videoLayer.getChildAt(0);
        // No texture is available yet, so no frame is ready.
        assertNull(player.captureFrame());
        // Hands the view a surface texture by hand; setSize then replaces the 320 by 470 size, so
        // the frame comes out at 160 by 90.
        textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 470);
        player.setSize(160, 90);
        Bitmap frame = player.captureFrame();
        assertEquals(160, frame.getWidth());
        assertEquals(90, frame.getHeight());

        player.release();
        assertNull(player.getMediaPlayer());
        // release also removes the TextureView from the layer.
        assertEquals(0, videoLayer.getChildCount());
    }

    @Test
    public void mutedPlaysSilentlyAndWithoutAutoplayWaitsForPlay() throws Exception {
        player.setMuted(true);
        MediaPlayer mediaPlayer = load();

        // Autoplay was never set, so preparing leaves the player stopped until Play.
        assertFalse(mediaPlayer.isPlaying());
        assertEquals(0f, shadowOf(mediaPlayer).getLeftVolume(), 0f);
        player.Play();
        assertTrue(mediaPlayer.isPlaying());
    }
}

package touch;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * The texture a video is drawn into, the Surface wrapping it, and the player whose video output
 * that Surface is.
 */
public class VideoSurfaceHolder {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public ExoPlayer mediaPlayer;
}

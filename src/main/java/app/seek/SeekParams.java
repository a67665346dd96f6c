package app.seek;

/**
 * The timing of a frame sequence: frames per second of stream time (timeScale) and how many
 * frames there are.
 */
public class SeekParams {
    public long timeScale;
    public long frameCount;
}

package app.async;

/**
 * Receives each frame source when a new frame is ready in it.
 */
public interface FrameAnalyzer {
    void analyze(FrameProxy imageProxy);
}

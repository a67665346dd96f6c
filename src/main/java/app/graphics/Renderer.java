package app.graphics;

/**
 * A renderer handed out by a RenderSource.
 */
public interface Renderer {
}

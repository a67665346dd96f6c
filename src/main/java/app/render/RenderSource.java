package app.render;

import app.graphics.Renderer;

/**
 * Hands out the renderer that draws a source, and tells whether there is anything to draw.
 */
public interface RenderSource {

    Renderer getRenderer();

    boolean isEmpty();
}

package app.async;

/**
 * The camera a surface processor's outputs are tied to; an output whose input edge has a camera
 * transform is given it (see BindingHolder.linkOutput).
 */
public class CameraHandle {
}

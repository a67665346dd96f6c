package surface;

/**
 * The processor whose input and output surfaces a surface node links (see BindingHolder kind 9).
 */
public interface FrameProcessor {
}

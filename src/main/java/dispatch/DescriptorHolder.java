package dispatch;

/** The declaration a CallbackDispatcher copy builder returns from a_7(); a shape, library internals the app never reaches. */
public interface DescriptorHolder extends je.t_2 {
}

package app.callback;

/**
 * The outcome of an on-disk capture, handed on to the capture's listener.
 */
public class Callback {
}

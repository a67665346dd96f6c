package future;

/**
 * A SettableFuture with nothing to add: completed by setResult, or at once by markDone.
 */
public class ImmediateFuture extends SettableFuture {
}

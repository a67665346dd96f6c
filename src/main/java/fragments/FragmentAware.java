package fragments;

/** Told how a background operation ended (shape: only the members implemented). */
public interface FragmentAware {
    void onSuccess(Object result);

    void onFailure(Throwable exception);
}

package app.runner;

/**
 * Shape, from UiTaskRunnable (app.async), whose branch for it stands for library internals that the app never reaches; only the members that class uses. useFirst picks which of two runnables runs; delegate is the renderer whose set-up value is
 * handed over by submit, which keeps it.
 */
public final class RunnableSwitch {
    public boolean useFirst;
    public RunnableSwitch delegate;
    public Object submitted;

    public void submit(Object value) {
        submitted = value;
    }
}

package app.callback;

public interface ProgressListener {
}

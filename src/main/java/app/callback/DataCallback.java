package app.callback;

public interface DataCallback {
}

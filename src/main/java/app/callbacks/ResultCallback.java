package app.callbacks;
public interface ResultCallback {
}

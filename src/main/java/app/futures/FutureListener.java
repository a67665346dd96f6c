package app.futures;
public interface FutureListener {
}

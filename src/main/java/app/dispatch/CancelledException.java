package app.dispatch;

public class CancelledException extends RuntimeException {
}

package app.stream;
public interface StreamHandler {
}

package app.async;
public interface ImageSource {
}

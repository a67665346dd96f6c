package loader;

public interface Loader {
}

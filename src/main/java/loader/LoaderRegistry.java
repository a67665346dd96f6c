package loader;

public class LoaderRegistry {
}

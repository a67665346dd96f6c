package loader;

public interface LoaderFactory {

   Loader build(LoaderRegistry registry);
}

package loader;

public class CachedLoader implements Loader {

   public CachedLoader(LoaderCache loaderCache, int value) {
   }
}

package loader;

public class CachedLoader {

   public CachedLoader(LoaderCache loaderCache, int value) {
   }
}

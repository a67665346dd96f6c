package loader;

public class LoaderCache {

   public LoaderCache(int value) {
   }
}

package loader;

import callbacks.ResponseDispatcher;

public class DirectLoader implements Loader {

   public DirectLoader(ResponseDispatcher responseDispatcher) {
   }
}

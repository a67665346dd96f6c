package loader;

import callbacks.ResponseDispatcher;

public class DirectLoader {

   public DirectLoader(ResponseDispatcher responseDispatcher) {
   }
}

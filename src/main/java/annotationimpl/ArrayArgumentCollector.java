package annotationimpl;

import callbacks.ResponseDispatcher;

public class ArrayArgumentCollector {

   public ArrayArgumentCollector(ResponseDispatcher responseDispatcher, int value) {
   }
}

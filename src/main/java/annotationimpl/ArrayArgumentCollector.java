package annotationimpl;

import annotation.ArrayArgumentVisitor;
import callbacks.ResponseDispatcher;

public class ArrayArgumentCollector implements ArrayArgumentVisitor {

   public ArrayArgumentCollector(ResponseDispatcher responseDispatcher, int value) {
   }
}

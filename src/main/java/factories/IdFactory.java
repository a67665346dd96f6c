package factories;

import java.util.concurrent.atomic.AtomicInteger;

import functions.SingleArgFunction;

import ui.support.CallbackHolder;

/**
 * Hands out the next id of the owner's counter for a key seen for the first time.
 */
public class IdFactory implements SingleArgFunction {

   public final CallbackHolder owner;

   public final int kind;

   public IdFactory(CallbackHolder owner, int kind) {
      this.owner = owner;
      this.kind = kind;
   }

   @Override
   public Object invoke(Object key) {
      return ((AtomicInteger) this.owner.secondary).getAndIncrement();
   }
}

package app.storage;

import app.lambdas.SwitchFunction;

/**
 * Storage manager for lazily computed, cached values; debugText names it in messages.
 */
public class StorageManager {

   public final String debugText;

   public StorageManager(String debugText) {
      this.debugText = debugText;
   }

   public MemoizedFunction createMemoizedFunction(SwitchFunction compute) {
      return new MemoizedFunction();
   }

   public MemoizedFunction memoize(functions.DispatchFunction compute) {
      return new MemoizedFunction();
   }
}

/*
 * Registers one OnBackInvokedCallback at a time with the dispatcher found from a view, and removes
 * it again. register builds the callback through createBackCallback, which BackAnimationHelper
 * overrides to return a BackAnimationCallback. The result is kept in the public callback field.
 * That field also tells the subclass's callback whether it is still registered.
 */
package app.backgesture;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;

import java.util.Objects;

/// Helper that registers/unregisters an OnBackInvokedCallback
/// on an OnBackInvokedDispatcher via a view. Subclasses override
/// createBackCallback to supply their own wrapper.
public class BackCallbackHelper {
  public OnBackInvokedCallback callback;

  @NonNull
  public OnBackInvokedCallback createBackCallback(@NonNull BackCallback callback) {
    Objects.requireNonNull(callback);
    return new BackCallbackWrapper(callback, 0);
  }

  public void register(
      @NonNull BackCallback callback,
      @NonNull View view,
      boolean priority) {
    // When a callback is already registered, a later call is ignored, so the first listener and
    // priority stay in effect until unregister.
    if (this.callback != null) {
      return;
    }
    OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
    // Without a dispatcher nothing is created and callback stays null, so a later register can try
    // again.
    if (dispatcher != null) {
      this.callback = createBackCallback(callback);
      dispatcher.registerOnBackInvokedCallback(
          priority
              ? OnBackInvokedDispatcher.PRIORITY_OVERLAY
              : OnBackInvokedDispatcher.PRIORITY_DEFAULT,
          this.callback);
    }
  }

  public void unregister(@NonNull View view) {
    OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
    if (dispatcher != null) {
      dispatcher.unregisterOnBackInvokedCallback(this.callback);
      this.callback = null;
    }
  }
}

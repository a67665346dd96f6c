package app.backgesture;

import android.window.OnBackInvokedCallback;

import androidx.annotation.NonNull;

/// BackCallbackHelper subclass that creates
/// BackAnimationCallback instances for predictive-back animation.
public final class BackAnimationHelper extends BackCallbackHelper {
  @NonNull
  @Override
  public final OnBackInvokedCallback createBackCallback(
      @NonNull BackCallback callback) {
    // Supplies the animation callback, which checks this helper's callback field before forwarding
    // events.
    return new BackAnimationCallback(this, callback);
  }
}

/*
 * Adapts the platform's predictive-back callback to a BackCallback, wrapping each framework
 * BackEvent in a BackEventCompat. Start, progress and cancel reach the listener only while the
 * owning BackAnimationHelper still holds a callback. Unregister nulls that field, so these events
 * are dropped once it has run. Invoke is forwarded as onBackPressed every time.
 */
package app.backgesture;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;
import androidx.annotation.NonNull;

/// Predictive-back OnBackAnimationCallback that
/// forwards start/progress/cancel/invoke to the BackCallback,
/// converting the framework's BackEvent to BackEventCompat.
public final class BackAnimationCallback implements OnBackAnimationCallback {
  @NonNull public final BackAnimationHelper owner;
  @NonNull public final BackCallback listener;

  public BackAnimationCallback(
      @NonNull BackAnimationHelper owner, @NonNull BackCallback listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public final void onBackCancelled() {
    if (owner.callback != null) {
      listener.onBackCancelled();
    }
  }

  @Override
  public final void onBackInvoked() {
    // No owner check here, so a finished back gesture reaches onBackPressed even after unregister.
    listener.onBackPressed();
  }

  @Override
  public final void onBackProgressed(BackEvent event) {
    if (owner.callback != null) {
      listener.onBackProgressed(new BackEventCompat(event));
    }
  }

  @Override
  public final void onBackStarted(BackEvent event) {
    if (owner.callback != null) {
      listener.onBackStarted(new BackEventCompat(event));
    }
  }
}

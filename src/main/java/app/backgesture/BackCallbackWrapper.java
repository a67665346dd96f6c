package app.backgesture;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;
import androidx.annotation.NonNull;

import app.compat.ActionCallback;

/// OnBackInvokedCallback that forwards onBackInvoked() to a
/// BackCallback, Function0, ActionCallback or Runnable target, chosen by kind.
public final class BackCallbackWrapper implements OnBackInvokedCallback {
  public final int kind;
  @NonNull public final Object target;

  public BackCallbackWrapper(@NonNull Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onBackInvoked() {
    // kind picks the cast: 0 BackCallback, 1 Function0, 2 ActionCallback, any other Runnable. A target
    // of another type throws ClassCastException here.
    switch (kind) {
      case 0:
        ((BackCallback) target).onBackPressed();
        break;
      case 1:
        ((Function0) target).invoke();
        break;
      case 2:
        ((ActionCallback) target).onBackInvoked();
        break;
      default:
        ((Runnable) target).run();
        break;
    }
  }
}

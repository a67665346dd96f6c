/*
 * Static wrappers over framework calls that take typed or flag arguments: building resolve-info
 * flags, reading an Intent extra and a Point array with their class given, and registering a back
 * callback. These overloads and OnBackInvokedDispatcher date from API level 33, so callers must
 * run on that level or later.
 */
package app.backgesture;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Parcel;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BackCompat {

  @NonNull
  public static PackageManager.ResolveInfoFlags createResolveInfoFlags() {
    return PackageManager.ResolveInfoFlags.of(0x10000);
  }

  @Nullable
  public static Object getSubIntent(@NonNull Intent intent) {
    return intent.getParcelableExtra("sub_intent_key", Intent.class);
  }

  public static void registerBackCallback(
      @NonNull OnBackInvokedDispatcher dispatcher,
      @NonNull BackCallbackWrapper callback) {
    // Always uses overlay priority, unlike BackCallbackHelper, which picks default or overlay.
    dispatcher.registerOnBackInvokedCallback(
        OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
  }

  @Nullable
  public static Object[] readPointArray(
      @NonNull android.os.Parcel parcel,
      @NonNull ClassLoader classLoader) {
    return parcel.readParcelableArray(classLoader, Point.class);
  }
}

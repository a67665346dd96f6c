package app.backgesture;

import androidx.activity.BackEventCompat;
import androidx.annotation.NonNull;

/// Receiver of predictive-back events: start, progress, cancel and the final back press.
public interface BackCallback {
  void onBackStarted(@NonNull BackEventCompat event);

  void onBackProgressed(@NonNull BackEventCompat event);

  void onBackPressed();

  void onBackCancelled();
}

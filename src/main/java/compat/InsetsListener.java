package compat;

import android.view.View;

public interface InsetsListener {

   WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}

package insets;

import android.view.View;

public interface InsetsListener {

   WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets);
}

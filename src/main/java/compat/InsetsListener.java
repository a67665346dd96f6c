package compat;
public interface InsetsListener {
   compat.WindowInsetsWrapper onApplyWindowInsets(android.view.View view, compat.WindowInsetsWrapper insets);
}

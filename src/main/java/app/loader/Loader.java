package app.loader;

import android.view.ViewGroup;

public interface Loader {

   ViewGroup.LayoutParams createLayoutParams();

   int getHeight();

   int getPaddingEnd();

   int getPaddingStart();

   int getWidth();
}

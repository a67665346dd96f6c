package app.loader;

public interface Loader {

   ViewGroup.LayoutParams createLayoutParams();

   int getHeight();

   int getPaddingEnd();

   int getPaddingStart();

   int getWidth();
}

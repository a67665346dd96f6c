package app.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabToolbarBinding {
  public final FloatingActionButton fab1;
  public final FloatingActionButton fab2;
  public final FloatingActionButton fab3;
  public final FloatingActionButton fab4;
  public final FloatingActionButton fab5;

    public final ImageView imageView;

  public final Toolbar toolbar;

  /**
   * The five buttons share one type, so the compiler does not check their order. fab1 through fab5
   * take arguments in that order, before the image and the toolbar.
   */
  public FabToolbarBinding(ConstraintLayout constraintLayout, FloatingActionButton fab1, FloatingActionButton fab2, FloatingActionButton fab3, FloatingActionButton fab4, FloatingActionButton fab5, ImageView imageView, Toolbar toolbar) {
      this.fab1 = fab1;
      this.fab2 = fab2;
      this.fab3 = fab3;
      this.fab4 = fab4;
      this.fab5 = fab5;
      this.imageView = imageView;
      this.toolbar = toolbar;
    }

}

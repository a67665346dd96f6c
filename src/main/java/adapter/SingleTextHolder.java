package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.x0_2;

/**
 * The constructor leaves text null, so it must be assigned before the holder is bound.
 */
public final class SingleTextHolder extends x0_2 {
   public TextView text;

   public SingleTextHolder(View itemView) {
      super(itemView);
   }
}

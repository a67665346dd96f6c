package app.typeloader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The button that the color identify grid's cells are drawn with.
 */
public class BaseView extends AppCompatButton {

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A view that paints its background from a ColorBox's hex colour and can play a show animation.
 */
package ui.colorbox;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import app.typeloader.BaseView;

import com.elderex.toolbox.R;

public final class ColorBoxView extends BaseView {

    public ColorBox colorBox;

    public ColorBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorBox getColorBox() {
        return this.colorBox;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setColorBox(ColorBox colorBox) {
        this.colorBox = colorBox;
        // A null box is stored but leaves the current background as it is.
        if (colorBox != null) {
            try {
                // Any parse error, such as a malformed hex string, falls back to gray instead of
                // failing.
                setBackgroundColor(Color.parseColor(colorBox.colorHex));
            } catch (Exception e) {
                e.printStackTrace();
                setBackgroundColor(Color.GRAY);
            }
        }
    }

    public void setShowAnimation(boolean show) {
        // true plays box_show; false stops any running animation.
        if (show) {
            try {
                startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.box_show));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            clearAnimation();
        }
    }
}

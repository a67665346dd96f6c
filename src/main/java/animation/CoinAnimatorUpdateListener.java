package animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.elderex.toolbox.functions.cointoss.CoinBackView;
import com.elderex.toolbox.functions.cointoss.CoinTossActivity;
import com.elderex.toolbox.functions.cointoss.CoinView;

/**
 * Follows the coin's rotationY during a flip (kind 3): the front face shows while the coin faces
 * the viewer (angle within 90 degrees of a full turn), the back face otherwise.
 */
public final class CoinAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final CoinTossActivity activity;

    public CoinAnimatorUpdateListener(CoinTossActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float angle = ((Float) animation.getAnimatedValue()) % 360.0f;
        boolean front = angle < 90.0f || angle >= 270.0f;
        ((CoinView) activity.binding.coinView).setVisibility(front ? View.VISIBLE : View.INVISIBLE);
        ((CoinBackView) activity.binding.coinBackView).setVisibility(front ? View.INVISIBLE : View.VISIBLE);
    }
}

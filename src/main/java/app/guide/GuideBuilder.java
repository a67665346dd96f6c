package app.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.overlay.GuideConfig;

/**
 * Shows a GuideConfig over the activity's window: the screen dimmed (when showOverlay) with a
 * clear frame around the target view, and the title and text in the configured color below or
 * above it. A touch on the target closes the tip (state 6); a touch elsewhere closes it only
 * when dismissOnClick is set (state 3).
 */
public class GuideBuilder extends GuideConfig {
    private final Activity activity;

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(new TipView(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onTipsChanged(1);
        }
    }

    private final class TipView extends View {
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final TextPaint contentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final RectF targetRect = new RectF();
        private final int[] location = new int[2];

        TipView(Context context) {
            super(context);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            float density = context.getResources().getDisplayMetrics().density;
            maskPaint.setColor(Color.parseColor("#99000000"));
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(2 * density);
            framePaint.setColor(color);
            titlePaint.setColor(color);
            titlePaint.setTextSize(20 * density);
            titlePaint.setFakeBoldText(true);
            contentPaint.setColor(showOverlay ? Color.WHITE : color);
            contentPaint.setTextSize(15 * density);
        }

        private void findTarget() {
            targetRect.setEmpty();
            if (targetView == null || targetView.getWidth() == 0) {
                return;
            }
            int[] own = new int[2];
            getLocationInWindow(own);
            targetView.getLocationInWindow(location);
            float pad = 6 * getResources().getDisplayMetrics().density;
            float left = location[0] - own[0];
            float top = location[1] - own[1];
            targetRect.set(left - pad, top - pad, left + targetView.getWidth() + pad, top + targetView.getHeight() + pad);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            findTarget();
            float density = getResources().getDisplayMetrics().density;
            float corner = 8 * density;
            if (showOverlay) {
                canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
                if (!targetRect.isEmpty()) {
                    canvas.drawRoundRect(targetRect, corner, corner, clearPaint);
                }
            }
            if (!targetRect.isEmpty()) {
                canvas.drawRoundRect(targetRect, corner, corner, framePaint);
            }
            float margin = 24 * density;
            int textWidth = (int) (getWidth() - 2 * margin);
            if (textWidth <= 0) {
                return;
            }
            StaticLayout titleLayout = new StaticLayout(title == null ? "" : title, titlePaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            StaticLayout contentLayout = new StaticLayout(content == null ? "" : content, contentPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            float blockHeight = titleLayout.getHeight() + margin / 2 + contentLayout.getHeight();
            float top;
            if (targetRect.isEmpty()) {
                top = (getHeight() - blockHeight) / 2;
            } else if (targetRect.bottom + margin + blockHeight < getHeight()) {
                top = targetRect.bottom + margin;
            } else {
                top = Math.max(0, targetRect.top - margin - blockHeight);
            }
            canvas.save();
            canvas.translate(margin, top);
            titleLayout.draw(canvas);
            canvas.translate(0, titleLayout.getHeight() + margin / 2);
            contentLayout.draw(canvas);
            canvas.restore();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            int state;
            if (!targetRect.isEmpty() && targetRect.contains(event.getX(), event.getY())) {
                state = 6;
            } else if (dismissOnClick) {
                state = 3;
            } else {
                return true;
            }
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) {
                listener.onTipsChanged(state);
            }
            return true;
        }
    }
}

package app.fastscroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.home.CustomItemDecoration;
import app.list.ListScrollListener;
import app.ui.handlers2.MultiClickListener;
import app.wrapper.TaskHolder;

/**
 * A fast scroller drawn over a RecyclerView, in the list's overlay. thumb is the rail along the
 * whole side, track the handle that moves on it (trackOffset from the rail's top), bubble the
 * letter shown beside the handle. Layout happens on each draw of the list (FastScrollTask 1);
 * scrolling shows the rail and handle and schedules their fade-out (FastScrollTask 2, then 0);
 * touches on the rail drag the handle (MultiClickListener.handleTouch).
 */
public final class FastScroller {
    public static final long FADE_OUT_DELAY = 1500L;

    public final View parent;
    public final TaskHolder taskHolder;
    public final View thumb;
    public final View track;
    public final AppCompatTextView bubble;
    public final FadeState fadeState;
    public final FastScrollTask fadeOutTask;
    public final Rect padding = new Rect();
    public final int touchSlop;
    public int thumbWidth;
    public int trackWidth;
    public int trackHeight;
    public int trackOffset;
    public boolean visible;
    public boolean enabled = true;
    public boolean dragging;
    public float downX;
    public float downY;
    public float lastY;
    public float dragStartY;
    public int dragOffset;

    public FastScroller(RecyclerView recyclerView) {
        this.parent = recyclerView;
        this.taskHolder = new TaskHolder(0, recyclerView, null);
        Context context = recyclerView.getContext();
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int accent = resolveAccent(context);

        this.thumbWidth = dp(context, 4);
        GradientDrawable rail = new GradientDrawable();
        rail.setColor(Color.argb(31, 0, 0, 0));
        this.thumb = new View(context);
        this.thumb.setBackground(rail);

        this.trackWidth = dp(context, 8);
        this.trackHeight = dp(context, 48);
        GradientDrawable handle = new GradientDrawable();
        handle.setColor(accent);
        handle.setCornerRadius(dp(context, 4));
        this.track = new View(context);
        this.track.setBackground(handle);

        this.bubble = new AppCompatTextView(context);
        GradientDrawable bubbleBackground = new GradientDrawable();
        bubbleBackground.setColor(accent);
        bubbleBackground.setCornerRadius(dp(context, 44));
        this.bubble.setBackground(bubbleBackground);
        this.bubble.setGravity(Gravity.CENTER);
        this.bubble.setTextColor(Color.WHITE);
        this.bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        this.bubble.setMinWidth(dp(context, 88));
        this.bubble.setMinHeight(dp(context, 88));
        FrameLayout.LayoutParams bubbleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        bubbleParams.rightMargin = dp(context, 16);
        bubbleParams.leftMargin = dp(context, 16);
        this.bubble.setLayoutParams(bubbleParams);

        this.fadeState = new FadeState(recyclerView);
        this.fadeOutTask = new FastScrollTask(this, 0);
        // Hidden until the first scroll.
        this.thumb.setAlpha(0.0f);
        this.track.setAlpha(0.0f);

        recyclerView.getOverlay().add(this.thumb);
        recyclerView.getOverlay().add(this.track);
        recyclerView.getOverlay().add(this.bubble);
        recyclerView.addItemDecoration(new CustomItemDecoration(new FastScrollTask(this, 1), 1));
        recyclerView.addOnScrollListener(new ListScrollListener(new FastScrollTask(this, 2), 12));
        final MultiClickListener touchHandler = new MultiClickListener((Object) this, 0);
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
                return touchHandler.handleTouch(event);
            }

            @Override
            public void onTouchEvent(RecyclerView view, MotionEvent event) {
                touchHandler.handleTouch(event);
            }
        });
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static int resolveAccent(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return value.data;
        }
        return Color.rgb(33, 150, 243);
    }

    /** The list's padding, inside which the scroller is laid out. */
    public Rect getPadding() {
        this.padding.set(this.parent.getPaddingLeft(), this.parent.getPaddingTop(), this.parent.getPaddingRight(),
                this.parent.getPaddingBottom());
        return this.padding;
    }

    /** The padded area the handle moves in. */
    public Rect getTrackRect() {
        return getPadding();
    }

    private int scrollRange() {
        RecyclerView recyclerView = (RecyclerView) this.parent;
        return recyclerView.computeVerticalScrollRange() - recyclerView.getHeight();
    }

    private int trackOffsetRange() {
        Rect rect = getPadding();
        return this.parent.getHeight() - rect.top - rect.bottom - this.trackHeight;
    }

    /** Shown only when the list is taller than its view; the handle follows the scroll offset. */
    public void updatePositions() {
        int range = scrollRange();
        this.visible = this.enabled && range > 0 && trackOffsetRange() > 0;
        if (!this.visible) {
            this.trackOffset = 0;
            return;
        }
        int offset = ((RecyclerView) this.parent).computeVerticalScrollOffset();
        this.trackOffset = (int) ((long) trackOffsetRange() * offset / range);
    }

    /** Scrolls the list so that the handle stands at the given offset from the rail's top. */
    public void moveThumb(int offset) {
        int offsetRange = trackOffsetRange();
        int range = scrollRange();
        if (offsetRange <= 0 || range <= 0) {
            return;
        }
        offset = Math.max(0, Math.min(offset, offsetRange));
        int target = (int) ((long) range * offset / offsetRange);
        RecyclerView recyclerView = (RecyclerView) this.parent;
        recyclerView.scrollBy(0, target - recyclerView.computeVerticalScrollOffset());
    }

    public void setDragging(boolean dragging) {
        if (this.dragging == dragging) {
            return;
        }
        this.dragging = dragging;
        if (dragging) {
            this.parent.getParent().requestDisallowInterceptTouchEvent(true);
        }
        this.thumb.setPressed(dragging);
        this.track.setPressed(dragging);
        if (dragging) {
            this.parent.removeCallbacks(this.fadeOutTask);
            this.fadeState.show(this.thumb, this.track);
        } else {
            scheduleFadeOut();
        }
    }

    /** Whether the point, in the list's coordinates, falls on the view. */
    public boolean hitTest(View view, float x, float y) {
        int scrollX = this.parent.getScrollX();
        int scrollY = this.parent.getScrollY();
        return x >= view.getLeft() - scrollX && x < view.getRight() - scrollX && y >= view.getTop() - scrollY
                && y < view.getBottom() - scrollY;
    }

    public void layoutView(View view, int left, int top, int right, int bottom) {
        int scrollX = this.parent.getScrollX();
        int scrollY = this.parent.getScrollY();
        view.layout(left + scrollX, top + scrollY, right + scrollX, bottom + scrollY);
    }

    public void scheduleFadeOut() {
        this.parent.removeCallbacks(this.fadeOutTask);
        this.parent.postDelayed(this.fadeOutTask, FADE_OUT_DELAY);
    }
}

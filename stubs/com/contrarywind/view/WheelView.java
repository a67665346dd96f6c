// Stand-in for contrarywind WheelView (com.contrarywind.view.WheelView), written for this app: a
// vertical wheel of the adapter's items; dragging or flinging scrolls it, it settles on the nearest
// item, and the item-selected listener is told the new index. Optional cyclic wrap-around.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public enum ACTION { CLICK, FLING, DAGGLE }

    public OnItemSelectedListener onItemSelectedListener;
    private WheelAdapter adapter;
    private boolean isLoop = true;
    private int itemsVisible = 7;
    private int initPosition = 0;
    private int selectedItem = 0;
    private float totalScrollY = 0f;
    private int textColorOut = 0xFFa8a8a8;
    private int textColorCenter = 0xFF2a2a2a;
    private int dividerColor = 0xFFd5d5d5;
    private String label;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16f);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(0, (int) totalScrollY, 0, (int) -velocityY, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
        setTextColorOut(textColorOut);
        setTextColorCenter(textColorCenter);
        setDividerColor(dividerColor);
    }

    public final void setTextSize(float size) {
        if (size > 0f) {
            float px = size * getResources().getDisplayMetrics().scaledDensity;
            paintOuter.setTextSize(px);
            paintCenter.setTextSize(px);
            invalidate();
        }
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        paintOuter.setColor(color);
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        paintCenter.setColor(color);
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        paintDivider.setColor(color);
    }

    public void setItemsVisibleCount(int count) {
        if (count % 2 == 0) {
            count += 1;
        }
        itemsVisible = count;
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        totalScrollY = 0f;
        selectedItem = Math.max(0, Math.min(initPosition, itemsCount() - 1));
        scroller.forceFinished(true);
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final void setCurrentItem(int currentItem) {
        initPosition = currentItem;
        selectedItem = currentItem;
        totalScrollY = 0f;
        scroller.forceFinished(true);
        invalidate();
    }

    public final int getCurrentItem() {
        int count = itemsCount();
        if (count == 0) {
            return 0;
        }
        int index = selectedItem + Math.round(totalScrollY / itemHeight());
        if (isLoop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    /** Settles on the nearest item; FLING keeps the motion already under way. */
    public void smoothScroll(ACTION action) {
        if (action != ACTION.FLING || scroller.isFinished()) {
            settle();
        }
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        return (fm.descent - fm.ascent) * 1.8f;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        if (item instanceof Integer) {
            return String.format(java.util.Locale.getDefault(), "%02d", (Integer) item);
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float offset = totalScrollY / h;
        int first = (int) Math.floor(offset) - itemsVisible / 2 - 1;
        int last = (int) Math.ceil(offset) + itemsVisible / 2 + 1;
        float top = centerY - h / 2f;
        float bottom = centerY + h / 2f;
        canvas.drawLine(0, top, getWidth(), top, paintDivider);
        canvas.drawLine(0, bottom, getWidth(), bottom, paintDivider);
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        for (int i = first; i <= last; i++) {
            int index = selectedItem + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + (i - offset) * h;
            boolean center = Math.abs(y - centerY) < h / 2f;
            String text = textAt(index);
            if (center && label != null) {
                text = text + label;
            }
            canvas.drawText(text, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, center ? paintCenter : paintOuter);
        }
        if (scroller.computeScrollOffset()) {
            totalScrollY = clampScroll(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private float clampScroll(float scrollY) {
        if (isLoop) {
            return scrollY;
        }
        float h = itemHeight();
        float min = -selectedItem * h;
        float max = (itemsCount() - 1 - selectedItem) * h;
        return Math.max(min, Math.min(max, scrollY));
    }

    private void settle() {
        float h = itemHeight();
        int target = Math.round(totalScrollY / h);
        totalScrollY = clampScroll(target * h);
        int index = getCurrentItem();
        selectedItem = index;
        totalScrollY = 0f;
        invalidate();
        if (onItemSelectedListener != null) {
            final int selected = index;
            postDelayed(() -> {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(selected);
                }
            }, 200L);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemsCount() == 0) {
            return false;
        }
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY = clampScroll(totalScrollY + dy);
                invalidate();
                break;
            default:
                if (!fling) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(event.getEventTime() - event.getDownTime()) < 120) {
                        // A tap on an item above or below the centre scrolls to it.
                        float h = itemHeight();
                        int steps = Math.round((event.getY() - getHeight() / 2f) / h);
                        totalScrollY = clampScroll(totalScrollY + steps * h);
                    }
                    settle();
                }
                break;
        }
        return true;
    }
}

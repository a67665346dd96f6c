package com.elderex.toolbox.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/** Reads what a screen shows: the text of a view tree, the app's toast and the last snackbar. */
public final class ScreenReader {

    private ScreenReader() {
    }

    /** Lets the main looper run in steps of 300 ms, time moving on, until the condition holds or the steps end. */
    public static boolean settle(int steps, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int step = 0; step < steps && !done.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }

    /** Shown on the screen, with a width and a height. */
    public static boolean shownAndSized(View view) {
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** Lays the tree out (so lists bind their rows) and joins every text it shows, one per line. */
    public static String textOf(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Idles the main looper until the condition holds or ten seconds pass: replies of the stand-in server arrive on
     * the HTTP client's threads and reach the screen through the main looper. Returns whether the condition held.
     */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** The message of the latest toast: the app's toasts carry a custom view with one text. */
    public static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return textOf(toast.getView()).trim();
    }

    /** Whether the picture is shown, has a size and holds a picture. */
    public static boolean showsPicture(android.widget.ImageView picture) {
        return picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0 && picture.getDrawable() != null;
    }

    /** Every text of the latest dialog shown, or null when none was shown. */
    public static String latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null ? null : textOf(dialog.getWindow().getDecorView());
    }

    /**
     * Forgets a snackbar an earlier test left showing: Material's SnackbarManager is a process-wide singleton whose
     * timeout ran on that test's looper, so its snackbar would stay "current" and hold back the next one.
     */
    public static void forgetSnackbars() throws ReflectiveOperationException {
        java.lang.reflect.Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** The text of the snackbar shown in the given root, or null when none is shown. */
    public static String snackbar(View root) {
        textOf(root.getRootView());
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = root.getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Clicks the first text view showing exactly the given text in the latest dialog, or the row around it that
     * takes the click (list rows); false when none does. The dialog is laid out first, so lists bind their rows.
     */
    public static boolean clickInLatestDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        textOf(decor);
        boolean clicked = click(decor, text);
        shadowOf(Looper.getMainLooper()).idle();
        return clicked;
    }

    private static boolean click(View view, String text) {
        View target = find(view, text);
        if (target == null) {
            return false;
        }
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        return target.performClick();
    }

    /** The first text view in the tree showing exactly the given text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The toolbar's navigation button (the one showing its navigation icon), or null when it shows none. */
    public static View navigationButton(androidx.appcompat.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton && ((android.widget.ImageButton) child).getDrawable() != null
                    && ((android.widget.ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        return null;
    }

    /** The toolbar items a user sees (the overflow button by its description), each shown and sized, by their words. */
    public static java.util.Map<String, View> shownItems(androidx.appcompat.widget.Toolbar toolbar) {
        java.util.Map<String, View> items = new java.util.LinkedHashMap<>();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof androidx.appcompat.widget.ActionMenuView) {
                androidx.appcompat.widget.ActionMenuView menu = (androidx.appcompat.widget.ActionMenuView) toolbar.getChildAt(i);
                for (int j = 0; j < menu.getChildCount(); j++) {
                    View item = menu.getChildAt(j);
                    if (item.isShown()) {
                        org.junit.Assert.assertTrue(item.getWidth() > 0 && item.getHeight() > 0);
                        // an item showing a picture is worded by its description
                        boolean worded = item instanceof TextView && ((TextView) item).getText().length() > 0;
                        items.put(String.valueOf(worded ? ((TextView) item).getText() : item.getContentDescription()), item);
                    }
                }
            }
        }
        return items;
    }

    /** Checks the toolbar shows 任务队列 and the help item, that 任务队列 starts the task queue; presses the help item and gives its dialog's text. */
    public static String taskQueueThenHelp(android.app.Activity activity, androidx.appcompat.widget.Toolbar toolbar, String help) {
        java.util.Map<String, View> items = shownItems(toolbar);
        org.junit.Assert.assertEquals("[任务队列, " + help + "]", items.keySet().toString());
        items.get("任务队列").performClick();
        org.junit.Assert.assertEquals(com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        items.get(help).performClick();
        return latestDialog();
    }

    /** Presses the toolbar's item with this word, shown and sized, and gives the intent it starts. */
    public static android.content.Intent press(android.app.Activity activity, androidx.appcompat.widget.Toolbar toolbar, String word) {
        View item = shownItems(toolbar).get(word);
        org.junit.Assert.assertTrue(word + " on the toolbar", shownAndSized(item));
        item.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Presses the toolbar's 分享 and gives the share chooser it starts. */
    public static android.content.Intent share(android.app.Activity activity, androidx.appcompat.widget.Toolbar toolbar) {
        return press(activity, toolbar, "分享");
    }

    /** The text a share chooser hands on. */
    public static String sharedText(android.content.Intent chooser) {
        return ((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT);
    }

    /** Opens the toolbar's overflow (its items as shownItems gives them) and presses the row with this word, shown and sized, in the popup: the last window. */
    public static void clickInOverflow(java.util.Map<String, View> items, String text) {
        items.get("More options").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] windows = android.view.WindowManagerGlobal.getInstance().getViewRootNames();
        View row = find(android.view.WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]), text);
        org.junit.Assert.assertTrue(text + " shown in the overflow", shownAndSized(row));
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /** Where an image view draws its picture, in the view's own coordinates. */
    public static android.graphics.RectF drawn(android.widget.ImageView picture) {
        android.graphics.RectF drawn = new android.graphics.RectF(picture.getDrawable().getBounds());
        picture.getImageMatrix().mapRect(drawn);
        return drawn;
    }

    /** The whole picture, of this size, is drawn scaled to fit the view and centred across it (fitCenter). */
    public static void assertDrawnWholeAndCentred(android.widget.ImageView picture, int width, int height) {
        float scale = Math.min(picture.getWidth() / (float) width, picture.getHeight() / (float) height);
        android.graphics.RectF drawn = drawn(picture);
        org.junit.Assert.assertEquals(width * scale, drawn.width(), 1f);
        org.junit.Assert.assertEquals(height * scale, drawn.height(), 1f);
        org.junit.Assert.assertEquals(picture.getWidth() / 2f, drawn.centerX(), 1f);
    }

    /** Drags the screen up as a finger does, too slowly to fling, until the view is whole in the window. */
    public static boolean dragIntoView(android.app.Activity activity, View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int drag = 0; drag < 8 && !(view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight()); drag++) {
            long time = android.os.SystemClock.uptimeMillis();
            View window = activity.getWindow().getDecorView();
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 200, 800, 0));
            for (int y = 760; y >= 400; y -= 40) {
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time += 2000, android.view.MotionEvent.ACTION_MOVE, 200, y, 0));
            }
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 2000, android.view.MotionEvent.ACTION_UP, 200, 400, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shownAndSized(view) && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight() && seen.width() == view.getWidth();
    }

    /** The value follows its caption in a row of their own (the value's parent), each of the row's views shown and sized. */
    public static void assertCaptioned(String caption, TextView value) {
        ViewGroup row = (ViewGroup) value.getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            org.junit.Assert.assertTrue(caption, shownAndSized(row.getChildAt(i)));
        }
        org.junit.Assert.assertEquals(caption + "\n" + value.getText() + "\n", textOf(row));
    }

    /** The value and its caption, a text in the value's row (its parent), are each shown and sized. */
    public static boolean shownWithCaption(View value, String caption) {
        return shownAndSized(value) && shownAndSized(find((View) value.getParent(), caption));
    }

    /** The bottom edge of the view in its window. */
    public static int bottomInWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    /** The free height of the view's column: all its height that the shown views of their own size (no weight) leave. */
    public static int freeHeight(View view) {
        ViewGroup column = (ViewGroup) view.getParent();
        int fixed = 0;
        for (int i = 0; i < column.getChildCount(); i++) {
            View child = column.getChildAt(i);
            boolean weighted = ((android.widget.LinearLayout.LayoutParams) child.getLayoutParams()).weight > 0;
            fixed += weighted || child.getVisibility() == View.GONE ? 0 : child.getHeight();
        }
        return column.getHeight() - fixed;
    }
}

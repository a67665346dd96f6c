package app.adapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The inset state a bottom sheet behavior keeps to itself (insetTop, insetBottom,
 * gestureInsetBottom, the padding/margin "system window insets" flags) and its peek height
 * update, reached for ResponseHandler's insets listener, which applies window insets to a sheet
 * the same way the behavior does.
 */
public final class SheetInsetFields {
    private SheetInsetFields() {
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = BottomSheetBehavior.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static boolean flag(BottomSheetBehavior<?> behavior, String name) {
        try {
            return field(name).getBoolean(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int get(BottomSheetBehavior<?> behavior, String name) {
        try {
            return field(name).getInt(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(BottomSheetBehavior<?> behavior, String name, int value) {
        try {
            field(name).setInt(behavior, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Recomputes the peek height from the insets just stored (without animating). */
    public static void updatePeekHeight(BottomSheetBehavior<?> behavior) {
        try {
            Method method = BottomSheetBehavior.class.getDeclaredMethod("updatePeekHeight", boolean.class);
            method.setAccessible(true);
            method.invoke(behavior, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;

/**
 * The app's small static helpers that the callers name under this package: the status bar
 * height and the blank-character test used by AppUtils.
 */
public final class b_2 {

    /** Status bar height in pixels, from the system resources; 0 when the system has none. */
    public static int z() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Status bar height in pixels, from the given context; 0 when the system has none. */
    public static int A(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The built-in types a type belongs to: those of its constructor. */
    public static builtins.BuiltInTypes x(types.BaseType type) {
        return type.getConstructor().getTypeConstructor().getBuiltIns();
    }

    /** True for whitespace, space characters, the byte order mark, U+202A and NUL. */
    public static boolean C(int c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == 0xFEFF || c == 0x202A || c == 0;
    }

    /**
     * Hands list to the emitter's data callback until it is empty, the emitter pauses or no callback
     * is left. A callback that takes nothing and stays in place ends the loop with an error.
     */
    public static void s(stream.ChunkRequest emitter, stream.Callback list) {
        stream.DataCallback handler;
        int remaining;
        while (!emitter.isPaused() && (handler = emitter.getDataCallback()) != null && (remaining = list.remaining) > 0) {
            handler.onData(emitter, list);
            if (remaining == list.remaining && handler == emitter.getDataCallback() && !emitter.isPaused()) {
                list.recycle();
                throw new RuntimeException("data callback failed to consume data, yet remains the data callback");
            }
        }
        if (list.remaining != 0 && !emitter.isPaused()) {
            list.recycle();
        }
    }
}

package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;

/**
 * The app's small static helpers that the callers name under this package: the status bar
 * height and the blank-character test used by AppUtils.
 */
public final class MiscHelpers {

    /** Status bar height in pixels, from the system resources; 0 when the system has none. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Status bar height in pixels, from the given context; 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The built-in types a type belongs to: those of its constructor. */
    public static builtins.BuiltInTypes getBuiltIns(types.BaseType type) {
        return type.getConstructor().getTypeConstructor().getBuiltIns();
    }

    /** True when the text is not null and holds at least one non-whitespace character. */
    public static boolean hasText(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** True when text is null or holds only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** True for whitespace, space characters, the byte order mark, U+202A and NUL. */
    public static boolean isBlankChar(int c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == 0xFEFF || c == 0x202A || c == 0;
    }

    /**
     * Hands list to the emitter's data callback until it is empty, the emitter pauses or no callback
     * is left. A callback that takes nothing and stays in place ends the loop with an error.
     */
    public static void emitAllData(stream.ChunkRequest emitter, stream.Callback list) {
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

    /**
     * The type with every argument replaced by a star projection of its parameter; a flexible type
     * gets both bounds replaced, and the result keeps the enhancement of the given type.
     */
    public static app.types.BaseTypeContext replaceArgumentsWithStarProjections(app.types.SimpleType type) {
        app.types.BaseTypeContext unwrapped = type.unwrap();
        app.types.BaseTypeContext replaced;
        if (unwrapped instanceof app.types.FlexibleType) {
            app.types.FlexibleType flexibleType = (app.types.FlexibleType) unwrapped;
            replaced = app.types.FlexibleTypes.create(starProjected(flexibleType.lowerBound), starProjected(flexibleType.upperBound));
        } else {
            replaced = starProjected((app.types.SimpleType) unwrapped);
        }
        return (app.types.BaseTypeContext) app.types.TypeReplacements.inheritEnhancement(replaced, unwrapped);
    }

    /** A type without parameters or declaration stays as it is. */
    private static app.types.SimpleType starProjected(app.types.SimpleType type) {
        if (type.getConstructor().getParameters().isEmpty() || type.getConstructor().getDeclarationDescriptor() == null) {
            return type;
        }
        java.util.List parameters = type.getConstructor().getParameters();
        java.util.ArrayList arguments = new java.util.ArrayList(parameters.size());
        for (Object parameter : parameters) {
            arguments.add(new app.types.StarProjection((app.descriptors.TypeParameterDescriptor) parameter));
        }
        return app.types.TypeReplacements.replaceArguments(type, arguments, null, 2);
    }
}

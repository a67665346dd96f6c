/*
 * Provides an abstract Target that reports one fixed size, Integer.MIN_VALUE for both width and
 * height, to every size callback. getSize answers the callback at once, so removeCallback has
 * nothing pending to cancel. The request is held in a field for the loader to set and read. The
 * lifecycle hooks and the failure callback are final no-ops; subclasses supply onResourceReady and
 * onLoadCleared and may override onLoadStarted.
 */
package app.target;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import app.request.SizeReadyCallback;

import com.bumptech.glide.util.Util;

import android.graphics.drawable.Drawable;

public abstract class SizeTarget implements Target {
    public final int width;
    public final int height;
    @Nullable
    public Request request;

    public SizeTarget() {
        // Every instance requests Integer.MIN_VALUE for both sides, so construction succeeds only
        // if Util.isValidDimensions accepts that value. Otherwise every constructor call throws.
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + " width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
        }
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void getSize(@NonNull final SizeReadyCallback cb) {
        // Calls back synchronously on the caller's thread with the stored sizes instead of waiting
        // for layout.
        cb.onSizeReady(width, height);
    }

    @Override
    public final void removeCallback(@NonNull final SizeReadyCallback cb) {
        // 空实现
    }

    @Override
    public final void setRequest(@Nullable final Request request) {
        this.request = request;
    }

    @Override
    @Nullable
    public final Request getRequest() {
        return request;
    }

    @Override
    public final void onStart() {
        // 空实现
    }

    @Override
    public final void onStop() {
        // 空实现
    }

    @Override
    public final void onDestroy() {
        // 空实现
    }

    @Override
    public void onLoadStarted(@Nullable final Drawable placeholder) {
        // 空实现
    }

    @Override
    public final void onLoadFailed(@Nullable final Drawable errorDrawable) {
        // 空实现
    }
}

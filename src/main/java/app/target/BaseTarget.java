/*
 * Gives Target implementations a base with no-op lifecycle and load callbacks and a stored request
 * field. Subclasses override the load callbacks they need, but onDestroy is final and cannot be
 * overridden. getSize, removeCallback and onResourceReady are left for subclasses to implement.
 */
package app.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

public abstract class BaseTarget implements Target {
    @androidx.annotation.Nullable
    public Request request;

    @Override
    public void onStart() {
        // 空实现
    }

    @Override
    public void onStop() {
        // 空实现
    }

    @Override
    public final void onDestroy() {
        // 空实现
    }

    /**
     * Stores the request as given, null included, for getRequest to return.
     */
    @Override
    public void setRequest(@androidx.annotation.Nullable final Request r) {
        request = r;
    }

    @Override
    @androidx.annotation.Nullable
    public Request getRequest() {
        return request;
    }

    @Override
    public void onLoadStarted(@androidx.annotation.Nullable final Drawable placeholder) {
        // 空实现，子类可重写
    }

    @Override
    public void onLoadFailed(@androidx.annotation.Nullable final Drawable errorDrawable) {
        // 空实现，子类可重写
    }

    @Override
    public void onLoadCleared(@androidx.annotation.Nullable final Drawable placeholder) {
        // 空实现，子类可重写
    }
}

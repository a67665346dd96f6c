package app.target;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;

import com.bumptech.glide.request.Request;
import app.request.SizeReadyCallback;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;

/**
 * A target representing an object on which data will be placed.
 */

public interface Target extends LifecycleListener {
    /**
     * 获取图像尺寸
     *
     * @param cb 尺寸准备好的回调
     */
    void getSize(@NonNull SizeReadyCallback cb);

    /**
     * 移除回调
     *
     * @param cb 回调
     */
    void removeCallback(@NonNull SizeReadyCallback cb);

    /**
     * 设置请求
     *
     * @param request 请求
     */
    void setRequest(@Nullable Request request);

    /**
     * 获取请求
     *
     * @return 当前请求
     */
    @Nullable Request getRequest();

    /**
     * 图片加载开始处理
     *
     * @param placeholder 占位图片
     */
    void onLoadStarted(@Nullable Drawable placeholder);

    /**
     * 图片加载失败处理
     *
     * @param errorDrawable 加载失败的图片
     */
    void onLoadFailed(@Nullable Drawable errorDrawable);

    /**
     * 图片加载成功处理
     *
     * @param resource 资源
     * @param transition 转换动画
     */
    void onResourceReady(@NonNull Object resource, @Nullable Transition transition);

    /**
     * 图片资源清除
     *
     * @param placeholder 占位图片
     */
    void onLoadCleared(@Nullable Drawable placeholder);
}

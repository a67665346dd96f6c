package carousel;

import android.view.View;

import androidx.camera.view.PreviewView;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.adapter.ActionRunnable;
import app.util.CommonUtils2;

/**
 * 监听 View 布局变化的监听器，按 {@code mode} 处理两种目标对象。
 *
 * <p>当 {@code mode == 0} 时，只要 View 的任一布局边界发生变化，
 * 就向该 View post 一个 {@code ActionRunnable(manager, 17)}。
 *
 * <p>其他 {@code mode} 下，仅当 View 的尺寸（宽/高）发生变化时才调用
 * PreviewView 的 {@code a()}、{@link CommonUtils2#checkMainThread()} 和 {@code getViewPort()}。
 *
 * @see com.google.android.material.carousel.CarouselLayoutManager
 * @see androidx.camera.view.PreviewView
 */
public final class ViewLayoutChangeListener implements View.OnLayoutChangeListener {

    /**
     * 当前实例的工作模式。
     * <ul>
     *   <li>0 — 检测位置或尺寸变化，目标为 CarouselLayoutManager。</li>
     *   <li>其他 — 仅检测尺寸变化，目标为 PreviewView。</li>
     * </ul>
     */
    public final int mode;

    /**
     * 根据 {@code mode} 的不同，持有不同类型的目标对象：
     * <ul>
     *   <li>{@code CarouselLayoutManager} — 当 mode == 0 时。</li>
     *   <li>{@link androidx.camera.view.PreviewView} — 其他 mode 时。</li>
     * </ul>
     */
    public final Object target;

    /**
     * mode decides the cast in onLayoutChange. target must be a CarouselLayoutManager for mode 0
     * and a PreviewView for any other mode, or the cast throws ClassCastException.
     */
    public ViewLayoutChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;
                // This dereferences the manager, so a null target fails here with
                // NullPointerException before anything is posted.
                carouselLayoutManager.getClass();
                // 若布局边界有任何变化，通过 post 延迟到消息队列中执行
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    // This runs later from the view's message queue, not inside this layout
                    // callback.
                    view.post(new ActionRunnable(carouselLayoutManager, 17));
                    return;
                }
                return;
            default:
                PreviewView previewView = (PreviewView) target;
                previewView.getClass();
                // 仅当尺寸（宽或高）发生变化时才更新视口，忽略纯位移
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // A pure move keeps the same size and skips these calls. For example, left
                    // 0→10 with right 100→110 keeps width 100.
                    androidx.camera.view.PreviewViewAccess.redrawPreview(previewView);
                    CommonUtils2.checkMainThread();
                    previewView.getViewPort();
                    return;
                }
                return;
        }
    }
}

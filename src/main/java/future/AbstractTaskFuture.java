package future;

/**
 * Future 基抽象类，提供取消、完成等基础状态管理。
 *
 * <p>管理内部状态（{@code cancelled}、{@code done}、{@code chained}），
 * 具体的值的读取和设置由子类 {@link SettableFuture} 负责。
 *
 * <ul>
 *   <li>{@link #cancel(boolean)} — 取消任务，并调用 {@link #onCancelled()}</li>
 *   <li>{@link #isCancelled()} — 检查是否被取消（也会检查 chained Future 的取消状态）</li>
 *   <li>{@link #isDone()} — 检查任务是否已完成</li>
 * </ul>
 *
 * <p>取消时会同时取消 chained 的 SettableFuture。
 *
 * @see SettableFuture
 */
public abstract class AbstractTaskFuture implements ListenableFuture2 {

    /**
     * 标识此 Future 是否已被取消。
     */
    public boolean cancelled;

    /**
     * 标识此 Future 是否已完成。
     */
    public boolean done;

    /**
     * 链接的 Future，用于级联取消。
     * 由 {@link SettableFuture#chain(SettableFuture)} 设置。
     */
    public SettableFuture chained;

    static {
        new ImmediateFuture().markDone();
    }

    public AbstractTaskFuture() {
    }

    /**
     * 取消内部任务——{@link #cancel(boolean)} 的内部实现。
     *
     * <p>锁内设置 {@code cancelled=true} 并取出、清空 {@code chained}，
     * 然后在锁外取消它。
     *
     * @return true 表示取消成功（或已被取消），false 表示已完成无需取消
     */
    public boolean cancelInternal() {
        SettableFuture settableFuture;
        synchronized (this) {
            // 已被标记完成的，无需再取消
            if (this.done) {
                return false;
            }
            // 已经取消过了，直接返回成功
            if (this.cancelled) {
                // A repeat cancel reports success without cascading or calling onCancelled again.
                return true;
            }
            // cancelled and done are set under the same lock, and each is refused once the other
            // is set. A future therefore ends either cancelled or done, never both.
            this.cancelled = true;
            // 取出链式 Future 并清空引用
            settableFuture = this.chained;
            this.chained = null;
        }
        // 在锁外取消 chained Future
        if (settableFuture != null) {
            settableFuture.cancelInternal();
        }
        // This runs after the chained future is cancelled, outside the lock.
        onCancelled();
        return true;
    }

    /**
     * 外部调用入口——取消此 Future。
     *
     * <p>默认实现为调用内部 {@link #cancelInternal()} 方法，忽略参数。
     *
     * @param mayInterruptIfRunning 是否允许中断正在运行的操作
     * @return true 表示取消成功，false 表示已完成
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        return cancelInternal();
    }

    /**
     * 取消操作生效时被调用的钩子，默认不做任何事。
     */
    public void onCancelled() {
    }

    /**
     * 标记此 Future 为已完成状态。
     *
     * <p>如果已被取消则返回 false（不可标记完成）。
     * 完成后清空 chained 引用。
     *
     * @return true 表示标记成功，false 表示已取消无法标记
     */
    public final boolean markDone() {
        synchronized (this) {
            if (this.cancelled) {
                return false;
            }
            // 如果已经标记过完成，仍然返回 true
            if (this.done) {
                // Repeat calls still return true.
                return true;
            }
            this.done = true;
            // Once done, cancel returns false, so the chained reference is no longer needed for
            // cascading.
            this.chained = null;
            return true;
        }
    }

    /**
     * 检查此 Future 或链式 Future 是否已被取消。
     *
     * <p>先检查自身的 {@code cancelled} 标记；
     * 若自身未取消，再检查 chained Future 是否被取消。
     */
    public final boolean isCancelled() {
        synchronized (this) {
            if (this.cancelled) {
                return true;
            }
            // 自身未取消时，检查链上的 Future 是否已取消
            AbstractTaskFuture abstractTaskFuture = this.chained;
            // A cancelled chained future makes this one report cancelled while its own flag stays
            // false.
            return abstractTaskFuture != null && abstractTaskFuture.isCancelled();
        }
    }

    public final boolean isDone() {
        synchronized (this) {
            return this.done;
        }
    }
}

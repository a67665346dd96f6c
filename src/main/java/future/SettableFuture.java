/*
 * Holds one outcome, either a value or an exception, filled in by setResult or by cancellation.
 * The outcome is delivered through blocking get, timed get, or a single registered callback.
 * Blocking getters share one waiter whose semaphore permit signals readiness. While waiting, a
 * getter runs tasks from its own thread's ThreadWaitQueue instead of idling, and releaseWaiters
 * wakes it through that queue's semaphore. Fields are changed under the instance lock, and
 * callbacks run only after the lock is released.
 */
package future;

import app.toolbox.upload.ToolboxCallbackHolder;

import async.ThreadWaitQueue;

import java.util.Collection;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 可手动设置结果的 Future 实现。
 *
 * <p>继承自 {@link AbstractTaskFuture}，提供：
 * <ul>
 *   <li>{@link #setResult(Exception, Object)} — 主动设置结果或异常</li>
 *   <li>{@link #get()} / {@link #get(long, TimeUnit)} — 阻塞获取结果，
 *       等待期间执行当前线程 ThreadWaitQueue 中的任务</li>
 *   <li>{@link #addCallback(FutureCallback)} — 回调式结果通知</li>
 *   <li>{@link #chain(SettableFuture)} — 链式取消</li>
 * </ul>
 *
 * @see ImmediateFuture
 * @see JsonResponseFuture
 */
public abstract class SettableFuture extends AbstractTaskFuture implements BlockingFuture {

    /**
     * 异步结果的异常引用——非 null 表示操作失败。
     */
    public Exception exception;

    /**
     * 异步结果的值引用——在异常为 null 时有效。
     */
    public Object value;

    /**
     * 结果完成时的回调——由 {@link #addCallback(FutureCallback)} 设置。
     */
    public FutureCallback callback;

    /**
     * 等待者的信号量持有对象——由 {@link #get()} 创建。
     */
    public ToolboxCallbackHolder waiter;

    @Override
    public final boolean cancelInternal() {
        // The parent returns false only when the future is already done. In that case no field
        // here is touched and the stored result stays intact.
        if (!super.cancelInternal()) {
            return false;
        }
        FutureCallback pendingCallback = null;
        synchronized (this) {
            // 取消成功后设置异常为 CancellationException，并唤醒等待者
            this.exception = new CancellationException();
            // The exception is stored before waiters are released, so a woken get() finds the
            // CancellationException when it calls reportResult.
            releaseWaiters();
            FutureCallback currentCallback = this.callback;
            this.callback = null;
            pendingCallback = currentCallback;
        }
        if (pendingCallback != null) {
            // The callback is taken out and cleared under the lock, so it runs at most once and
            // runs outside the lock.
            pendingCallback.onResult(this.exception, this.value);
        }
        return true;
    }

    /**
     * 返回结果：如果存在异常则包装为 ExecutionException 抛出，否则返回值。
     */
    public final Object reportResult() throws ExecutionException {
        // After cancellation, exception holds a CancellationException, which is thrown as is;
        // other exceptions are wrapped in ExecutionException.
        if (this.exception instanceof CancellationException) {
            // CancellationException is unchecked, so callers of get() must catch it separately
            // from ExecutionException.
            throw (CancellationException) this.exception;
        }
        if (this.exception != null) {
            throw new ExecutionException(this.exception);
        }
        return this.value;
    }

    /**
     * 释放所有等待结果的线程。
     *
     * <p>释放 waiter 的 Semaphore，并释放所有持有该 waiter 的
     * ThreadWaitQueue 的 Semaphore，然后清空 waiter。
     */
    public final void releaseWaiters() {
        // Only called while holding this future's lock, from setResult and cancelInternal.
        ToolboxCallbackHolder waiter = this.waiter;
        if (waiter != null) {
            // 唤醒正等待此 Future 的线程
            ((Semaphore) waiter.target).release();
            WeakHashMap weakHashMap = ThreadWaitQueue.queues;
            synchronized (weakHashMap) {
                // 同时唤醒所有持有该 waiter 的 ThreadWaitQueue 的 Semaphore
                for (ThreadWaitQueue threadWaitQueue : (Collection<ThreadWaitQueue>) weakHashMap.values()) {
                    // A thread blocked in get() has its queue holder pointing at this waiter.
                    // Releasing its queue semaphore ends its acquire so it can re-check readiness.
                    if (threadWaitQueue.holder == waiter) {
                        threadWaitQueue.semaphore.release();
                    }
                }
            }
            // Clearing is enough because any later get() sees done or cancelled under the lock and
            // returns before needing a waiter.
            this.waiter = null;
        }
    }

    /**
     * 阻塞获取异步结果。
     *
     * <ol>
     *   <li>若已取消或已完成，立即返回结果（或异常）</li>
     *   <li>创建 ToolboxCallbackHolder 并注册到 {@link #waiter}</li>
     *   <li>等待期间执行当前线程 ThreadWaitQueue 中的任务，
     *       队列为空时在其 Semaphore 上等待</li>
     *   <li>被唤醒后返回结果</li>
     * </ol>
     */
    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        ToolboxCallbackHolder waiter;
        // Readiness is checked and the waiter created under one lock. Concurrent getters therefore
        // share a single waiter, and a result set before this point is returned immediately.
        synchronized (this) {
            // 已取消或已完成，直接返回结果
            if (isCancelled() || this.done) {
                return reportResult();
            }
            // 创建等待者 Holder（如果尚未创建）
            if (this.waiter == null) {
                ToolboxCallbackHolder newWaiter = new ToolboxCallbackHolder(5);
                newWaiter.target = new Semaphore(0);
                this.waiter = newWaiter;
            }
            waiter = this.waiter;
        }
        waiter.getClass();

        Thread currentThread = Thread.currentThread();
        // 获取该线程的 ThreadWaitQueue
        ThreadWaitQueue threadWaitQueue = ThreadWaitQueue.forThread(currentThread);
        // The previous holder is saved because a task run below may itself call get() on another
        // future on this thread. Restoring it in finally lets the outer wait still be matched by
        // releaseWaiters.
        ToolboxCallbackHolder previousHolder = threadWaitQueue.holder;
        threadWaitQueue.holder = waiter;
        Semaphore queueSemaphore = threadWaitQueue.semaphore;
        Semaphore waiterSemaphore = (Semaphore) waiter.target;
        try {
            // 检查许可是否已释放（快速路径）
            if (waiterSemaphore.availablePermits() <= 0) {
                while (true) {
                    // 先执行队列中的任务
                    Runnable task = threadWaitQueue.remove();
                    if (task == null) {
                        // 队列为空，等待信号量释放
                        queueSemaphore.acquire(Math.max(1, queueSemaphore.availablePermits()));
                        // 检查结果是否就绪
                        if (waiterSemaphore.availablePermits() > 0) {
                            break;
                        }
                    } else {
                        task.run();
                    }
                }
            }
        } finally {
            // 恢复之前的 holder 状态
            threadWaitQueue.holder = previousHolder;
        }
        return reportResult();
    }

    /**
     * 添加异步结果回调——结果就绪时触发。
     *
     * <p>设置 callback 后，如果 Future 已经完成或取消则立即触发回调。
     */
    public final void addCallback(FutureCallback callback) {
        FutureCallback pendingCallback = null;
        synchronized (this) {
            // Only one callback is kept, and a new call replaces any earlier one not yet fired.
            this.callback = callback;
            // 如果已完成，立即触发回调
            if (this.done || isCancelled()) {
                pendingCallback = this.callback;
                this.callback = null;
            }
        }
        if (pendingCallback != null) {
            // When the future is already finished, the callback runs right away on the calling
            // thread.
            pendingCallback.onResult(this.exception, this.value);
        }
    }

    /**
     * 设置异步结果——标记 Future 为已完成并通知所有等待者。
     *
     * <ol>
     *   <li>标记 Future 为完成状态</li>
     *   <li>设置结果值和异常</li>
     *   <li>唤醒所有等待此 Future 结果的线程</li>
     *   <li>触发回调（若已设置）</li>
     * </ol>
     *
     * @param exc 异常（非 null 表示操作失败）
     * @param result 操作返回的结果值
     * @return true 表示成功设置，false 表示 Future 已被取消
     */
    public final boolean setResult(Exception exc, Object result) {
        FutureCallback pendingCallback;
        synchronized (this) {
            // markDone fails only after cancellation. If the future is already done it returns
            // true, so a second setResult replaces the stored value and exception and returns
            // true.
            if (!markDone()) {
                return false;
            }
            this.value = result;
            this.exception = exc;
            releaseWaiters();
            pendingCallback = this.callback;
            this.callback = null;
        }
        if (pendingCallback != null) {
            // A callback registered earlier runs on the thread that called setResult.
            pendingCallback.onResult(this.exception, this.value);
        }
        return true;
    }

    /**
     * 链式任务——在未完成时记录链接的 {@link SettableFuture}，用于级联取消。
     */
    public final ListenableFuture2 chain(SettableFuture next) {
        synchronized (this) {
            if (!this.done) {
                // Replaces any previously chained future. Once this future is done, the call
                // records nothing but still returns this.
                this.chained = next;
            }
            return this;
        }
    }

    /**
     * 带超时的阻塞获取——在指定时间内获取结果或抛出 TimeoutException。
     *
     * <p>与 {@link #get()} 相同逻辑，但每次等待都带超时，
     * 并检查总等待时间是否已超过超时值。
     */
    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        ToolboxCallbackHolder waiter;
        synchronized (this) {
            if (isCancelled() || this.done) {
                return reportResult();
            }
            if (this.waiter == null) {
                ToolboxCallbackHolder newWaiter = new ToolboxCallbackHolder(5);
                newWaiter.target = new Semaphore(0);
                this.waiter = newWaiter;
            }
            waiter = this.waiter;
        }
        waiter.getClass();

        // Example: 2 SECONDS becomes 2000. A timeout under one millisecond becomes 0, so
        // tryAcquire does not wait and fails unless permits are already available.
        long milliseconds = TimeUnit.MILLISECONDS.convert(timeout, timeUnit);
        Thread currentThread = Thread.currentThread();
        ThreadWaitQueue threadWaitQueue = ThreadWaitQueue.forThread(currentThread);
        ToolboxCallbackHolder previousHolder = threadWaitQueue.holder;
        threadWaitQueue.holder = waiter;
        Semaphore queueSemaphore = threadWaitQueue.semaphore;
        Semaphore waiterSemaphore = (Semaphore) waiter.target;
        try {
            // 快速路径：检查许可是否已释放
            if (waiterSemaphore.availablePermits() <= 0) {
                // The start time is taken only on the slow path and bounds the total wait across
                // loop rounds.
                long currentTimeMillis = System.currentTimeMillis();
                while (true) {
                    // 先执行队列中的任务
                    Runnable task = threadWaitQueue.remove();
                    if (task == null) {
                        // 带超时地等待信号量，超时则放弃
                        if (!queueSemaphore.tryAcquire(Math.max(1, queueSemaphore.availablePermits()), milliseconds, TimeUnit.MILLISECONDS)) {
                            throw new TimeoutException();
                        }
                        if (waiterSemaphore.availablePermits() > 0) {
                            break;
                        }
                        if (System.currentTimeMillis() - currentTimeMillis >= milliseconds) {
                            throw new TimeoutException();
                        }
                    } else {
                        task.run();
                    }
                }
            }
        } finally {
            // Restores the holder on every exit, including TimeoutException and interruption.
            threadWaitQueue.holder = previousHolder;
        }
        return reportResult();
    }
}

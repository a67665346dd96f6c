package future;

import org.json.JSONException;

/**
 * 作为回调接收上游结果、并交由子类处理的抽象 Future。
 *
 * <p>结果回调流程（{@link #onResult(Exception, Object)}）：
 * <ul>
 *   <li>若已取消则静默忽略</li>
 *   <li>若发生异常直接设置异常结果</li>
 *   <li>若正常则调用抽象方法 {@link #onSuccess(Object)} 处理结果，
 *       处理中抛出的异常会被设置为异常结果</li>
 * </ul>
 */
public abstract class JsonResponseFuture extends SettableFuture implements FutureCallback {

    @Override
    public final void onResult(Exception exc, Object result) {
        // Upstream results that arrive after cancellation are dropped, leaving the
        // CancellationException in place.
        if (isCancelled()) {
            return;
        }
        // 异步操作失败时直接将异常作为结果
        if (exc != null) {
            setResult(exc, null);
            return;
        }
        try {
            // 成功时交由子类处理
            onSuccess(result);
        } catch (Exception e) {
            // Any exception from onSuccess, not only JSONException, completes this future as
            // failed with a null value.
            setResult(e, null);
        }
    }

    /**
     * 成功完成回调——子类实现此方法来处理结果。
     *
     * @param result 上游返回的结果
     * @throws JSONException 当 JSON 解析失败时
     */
    public abstract void onSuccess(Object result) throws JSONException;
}

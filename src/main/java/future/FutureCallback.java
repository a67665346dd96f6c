package future;

/**
 * 异步操作完成时的回调接口。
 *
 * <p>待 {@link SettableFuture} 完成或取消后，
 * 调用 {@link #onResult(Exception, Object)} 传回结果或异常。
 *
 * @see SettableFuture#addCallback(FutureCallback)
 * @see SettableFuture#setResult(Exception, Object)
 */
public interface FutureCallback {
    /**
     * 异步操作完成或失败时被调用。
     *
     * <p>若异常为 null，则表示操作成功，结果在第二个参数中；
     * 否则表示操作失败，异常信息在第一个参数中。
     *
     * @param exc 异常对象，非 null 时表示操作失败
     * @param result 异步操作返回的结果值
     */
    void onResult(Exception exc, Object result);
}

package future;

import java.util.concurrent.Future;

/**
 * 扩展 Java 标准 {@link Future} 的标记接口，表示一个可阻塞获取结果的异步任务句柄。
 *
 * @see AbstractTaskFuture
 * @see SettableFuture
 */
public interface BlockingFuture extends Future {
}

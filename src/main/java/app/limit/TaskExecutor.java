package app.limit;

import java.util.concurrent.Executor;

/**
 * An executor that camera controls post their work to.
 */
public interface TaskExecutor extends Executor {
}

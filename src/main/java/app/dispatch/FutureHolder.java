package app.dispatch;

import com.google.common.util.concurrent.ListenableFuture;

/** Holds a future that a chained step hands on. */
public class FutureHolder {
    public ListenableFuture future;
}

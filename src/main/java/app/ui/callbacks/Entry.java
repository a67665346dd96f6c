package app.ui.callbacks;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock with the count of threads that hold or wait for it.
 */
public class Entry {

   public final Lock lock = new ReentrantLock();

   public int count;
}

package pool;

/** A buffer handed out by a pool: its flags and its data, both cleared when it comes back. */
public class PooledObject {
    public int flags;
    public Object data;
}

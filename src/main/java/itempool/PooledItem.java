package itempool;

import pool.PooledObject;

/** A buffer of an ItemPool. */
public class PooledItem extends PooledObject {
}

package bytes;

/**
 * An immutable run of bytes. A RopeChunk joins two chunks without copying; a tree of ropes is
 * balanced when it is not too deep for its length.
 */
public abstract class ByteChunk {

    public abstract int size();

    /** Depth of the rope tree under this chunk; 0 for a chunk that is not a rope. */
    public int treeDepth() {
        return 0;
    }

    public boolean isBalanced() {
        return true;
    }
}

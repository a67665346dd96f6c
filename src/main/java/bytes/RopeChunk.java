package bytes;

import java.util.ArrayList;

/**
 * Two chunks read as one (left, then right), without copying their bytes.
 */
public final class RopeChunk extends ByteChunk {

    /**
     * The least length a rope of each depth must have to count as balanced: the Fibonacci numbers
     * from 1, 1, ending with Integer.MAX_VALUE.
     */
    public static final int[] MIN_LENGTH_BY_DEPTH;

    static {
        ArrayList<Integer> lengths = new ArrayList<>();
        int previous = 1;
        int current = 1;
        while (current > 0) {
            lengths.add(current);
            int next = previous + current;
            previous = current;
            current = next;
        }
        lengths.add(Integer.MAX_VALUE);
        MIN_LENGTH_BY_DEPTH = new int[lengths.size()];
        for (int i = 0; i < MIN_LENGTH_BY_DEPTH.length; i++) {
            MIN_LENGTH_BY_DEPTH[i] = lengths.get(i);
        }
    }

    public final ByteChunk left;
    public final ByteChunk right;
    public final int leftLength;
    public final int totalLength;
    public final int depth;

    public RopeChunk(ByteChunk left, ByteChunk right) {
        this.left = left;
        this.right = right;
        this.leftLength = left.size();
        this.totalLength = leftLength + right.size();
        this.depth = Math.max(left.treeDepth(), right.treeDepth()) + 1;
    }

    @Override
    public int size() {
        return totalLength;
    }

    @Override
    public int treeDepth() {
        return depth;
    }

    @Override
    public boolean isBalanced() {
        return totalLength >= MIN_LENGTH_BY_DEPTH[depth];
    }
}

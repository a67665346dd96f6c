/*
 * Holds an immutable pair of ints with value equality, a matching hash and a string form that
 * starts with first followed by '('.
 */
package app.finder;

import app.math.DecimalMath;

public class IntPair {

    public final int first;
    public final int second;


    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }


    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntPair)) {
            return false;
        }
        IntPair o = (IntPair) other;
        return this.first == o.first && this.second == o.second;
    }

    @Override
    public final int hashCode() {
        // Equal pairs hash equally, but swapped pairs collide: (1,2) and (2,1) both give 3, and
        // (5,5) gives 0.
        return first ^ second;
    }

    @Override
    public final String toString() {
        // second and ')' are appended by DecimalMath.appendAndBuild, which also produces the final
        // string.
        return DecimalMath.appendAndBuild(new StringBuilder().append(first).append("("), second, ')');
    }

}

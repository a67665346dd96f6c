/*
 * Immutable holder for four ints, read through public final fields, with no equality, hashing or
 * other behaviour.
 */
package app.colorblind;

public final class IntQuad {
        public final int first;
        public final int second;
        public final int third;
        public final int fourth;

        public IntQuad(int first, int second, int third, int fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }

}

/*
 * Immutable complex number made of two doubles, printed in the form "a + bi".
 */
package complex;

public final class Complex {
    public final double imaginary;
    public final double real;

    public Complex(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    @Override
    public final String toString() {
        // A negative imaginary part prints a minus sign with its magnitude: (1.0, -2.0) gives "1.0
        // - 2.0i". Because -0.0 is not less than 0.0, (1.0, -0.0) gives "1.0 + -0.0i".
        if (this.imaginary < 0.0) {
            return this.real + " - " + (-this.imaginary) + "i";
        }
        return this.real + " + " + this.imaginary + "i";
    }
}

package signal;

import complex.Complex;

/** Signal processing on complex samples. */
public final class AlipayConfig {
    private AlipayConfig() {
    }

    /**
     * Discrete Fourier transform by the recursive radix-2 Cooley-Tukey method. The length must be
     * a power of 2.
     */
    public static Complex[] fft(Complex[] x) {
        int n = x.length;
        if (n == 1) {
            return new Complex[]{x[0]};
        }
        if (n % 2 != 0) {
            throw new IllegalArgumentException("n is not a power of 2");
        }
        Complex[] half = new Complex[n / 2];
        for (int k = 0; k < n / 2; k++) {
            half[k] = x[2 * k];
        }
        Complex[] even = fft(half);
        for (int k = 0; k < n / 2; k++) {
            half[k] = x[2 * k + 1];
        }
        Complex[] odd = fft(half);
        Complex[] y = new Complex[n];
        for (int k = 0; k < n / 2; k++) {
            double angle = -2 * k * Math.PI / n;
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            // twiddle factor times the odd term
            double re = cos * odd[k].real - sin * odd[k].imaginary;
            double im = cos * odd[k].imaginary + sin * odd[k].real;
            y[k] = new Complex(even[k].real + re, even[k].imaginary + im);
            y[k + n / 2] = new Complex(even[k].real - re, even[k].imaginary - im);
        }
        return y;
    }
}

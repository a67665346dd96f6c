package galois;

import app.shared.DispatchHolder;

/**
 * GF(929) — 有限域，素数阶为 929。
 *
 * <p>该域使用本原元 3，并预计算 Exponential 和 Logarithmic
 * 查找表，支持常数时间内的加法、乘法和逆元求解。
 *
 * <p>另外预先创建系数为 {@code [0]} 和 {@code [1]} 的两个对象：
 * {@link #zero} 和 {@link #one}。
 */
public final class GaloisField {

    /** 单例实例。 */
    public static final GaloisField INSTANCE = new GaloisField();

    /**
     * Exponential 查找表：{@code expTable[i] = (3^i) mod 929}。
     */
    public final int[] expTable;

    /**
     * Logarithmic 查找表：{@code logTable[x] = i} 满足 {@code (3^i) mod 929 = x}。
     * 不包含 x=0（log(0) 无定义）。
     */
    public final int[] logTable;

    /** 系数为 {@code [0]} 的对象。 */
    public final DispatchHolder zero;

    /** 系数为 {@code [1]} 的对象。 */
    public final DispatchHolder one;

    {
        this.expTable = new int[929];
        this.logTable = new int[929];
        // 枚举 3^i mod 929，构建 exp 表
        int value = 1;
        for (int i = 0; i < 929; i++) {
            this.expTable[i] = value;
            // value stays below 929, so value * 3 is at most 2784 and cannot overflow.
            value = (value * 3) % 929;
        }
        // 构建 log 表：每个非零元素对应的幂次
        for (int i = 0; i < 928; i++) {
            // Stopping at 927 keeps logTable[1] = 0. expTable[928] is 3^928 mod 929 = 1 by Fermat,
            // and it would otherwise overwrite that entry with 928.
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new DispatchHolder(this, new int[]{0});
        this.one = new DispatchHolder(this, new int[]{1});
    }

    /**
     * 有限域上的加法。
     *
     * @param a 操作数
     * @param b 操作数
     * @return {@code (a + b) mod 929}
     */
    public final int add(int a, int b) {
        // For inputs in 0..928 the sum stays below 1857.
        return (a + b) % 929;
    }

    /**
     * 有限域上的逆元（乘法逆元）。
     *
     * <p>通过 log 表快速计算：{@code inverse(a) = exp(928 - log(a))}。
     * 零元素没有逆元，对 0 调用会抛出 {@link ArithmeticException}。
     *
     * @param i 待求逆元的非零元素
     * @return {@code i^{-1} mod 929}
     * @throws ArithmeticException 当 i == 0 时抛出
     */
    public final int inverse(int i) {
        if (i == 0) {
            // logTable[0] holds the default 0, so without this check 0 would yield expTable[928] =
            // 1.
            throw new ArithmeticException();
        }
        // log(a^{-1}) = 928 - log(a)
        return this.expTable[928 - this.logTable[i]];
    }

    /**
     * 有限域上的乘法。
     *
     * <p>利用 log table 将乘法化为加法的模运算，再通过 exp table 还原。
     * 公式：{@code a * b = exp((log(a) + log(b)) mod 928)}。
     * 当任一操作数为 0 时结果恒为 0。
     *
     * @param a 操作数
     * @param b 操作数
     * @return {@code a * b mod 929}
     */
    public final int multiply(int a, int b) {
        // Operands outside 0..928 index past the tables and throw ArrayIndexOutOfBoundsException.
        if (a == 0 || b == 0) {
            return 0;
        }
        // 使用对数加法：log(a)+log(b) mod 928
        return this.expTable[(this.logTable[a] + this.logTable[b]) % 928];
    }
}

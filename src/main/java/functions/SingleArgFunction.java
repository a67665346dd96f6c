/*
 * Callback contract mapping a single object argument to an object result.
 */
package functions;

import base.BaseFunction;

public interface SingleArgFunction extends BaseFunction {
    Object invoke(Object argument);
}

/*
 * Callback contract taking no arguments and returning an object result.
 */
package functions;

import base.BaseFunction;

public interface NoArgFunction extends BaseFunction {
    Object invoke();
}

/*
 * Callback contract that takes two objects and returns one object.
 */
package functions;

import base.BaseFunction;

public interface PairArgFunction extends BaseFunction {
    Object invoke(Object first, Object second);
}

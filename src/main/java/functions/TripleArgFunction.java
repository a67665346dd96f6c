/*
 * Callback contract transforming a value using a receiver scope and context parameters.
 */
package functions;

import params.ContextParams;

import scope.ReceiverScope;

import base.BaseFunction;

public interface TripleArgFunction extends BaseFunction {
    Object transform(ReceiverScope scope, Object value, ContextParams contextParams);
}

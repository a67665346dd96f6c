/*
 * Runs a two-argument block once as a restricted continuation: the first resume calls the block
 * with the receiver and this continuation, the second returns the value it was resumed with, and
 * any later resume throws.
 */
package app.continuation

import app.coroutines.Resumable
import app.suspend.RestrictedContinuationBase
import functions.PairArgFunction

class LambdaContinuation(
    completion: Resumable,
    val block: PairArgFunction,
    val receiver: Resumable
) : RestrictedContinuationBase(completion) {
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (this.label) {
            0 -> {
                this.label = 1
                com.bumptech.glide.QqStatHelpers.y(result)
                return block.invoke(receiver, this)
            }
            1 -> {
                this.label = 2
                com.bumptech.glide.QqStatHelpers.y(result)
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}

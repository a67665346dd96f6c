/*
 * Wraps a two-argument block as a resumable step with a fixed execution context. The first resume
 * runs the block with the receiver and this continuation, the second returns its result, and any
 * later resume throws. releaseIntercepted hands a shared continuation back to the context's
 * interceptor.
 */
package app.continuation

import app.coroutines.ExecutionContext
import app.coroutines.InterceptorElement
import app.coroutines.Interceptors
import app.coroutines.Resumable
import app.dispatch.DispatchSymbols
import app.dispatch.SharedContinuation
import app.suspend.ContinuationBase
import app.suspend.SuspendMarker
import functions.PairArgFunction

class ContextContinuation(
    completion: Resumable?,
    @JvmField val context: ExecutionContext?,
    val block: PairArgFunction,
    val receiver: Resumable
) : ContinuationBase(completion) {

    @Transient
    var intercepted: Resumable? = null

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (this.label) {
            0 -> {
                this.label = 1
                com.bumptech.glide.QqStatHelpers.y(result)
                // Whatever the block returns, including a suspension marker, goes up unchanged;
                // label is already 1, so the next resume takes the branch below.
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

    override fun getContext(): ExecutionContext {
        // Throws if the constructor received a null context.
        return context!!
    }

    override fun releaseIntercepted() {
        val current = intercepted
        // Nothing to release when nothing was intercepted or interception returned this
        // continuation itself.
        if (current != null && current !== this) {
            val element = context!!.get(Interceptors.key)!! as InterceptorElement
            val shared: SharedContinuation = current as SharedContinuation
            // Wait until the shared continuation is no longer claimed
            while (SharedContinuation.stateUpdater.get(shared) == DispatchSymbols.claimed) ;
            val state = SharedContinuation.stateUpdater.get(shared)
            // Reached only after the spin above sees the state leave the claimed marker.
            element.releaseInterceptedContinuation(shared)
        }
        intercepted = SuspendMarker.instance
    }
}

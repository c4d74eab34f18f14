/*
 * Abstract Continuation whose context is the parent context plus itself, held in b and returned by
 * both context and q(). resumeWith runs the result through v.b and m0, stops on the u1.b marker
 * and otherwise passes the state to L0. t0 sends u states to N0 and all others to O0, and u0
 * forwards to P0.
 */
package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

public abstract class a<T>(
    parentContext: CoroutineContext,
    initParentJob: Boolean,
) : t1(initParentJob), n1, Continuation<T>, f0 {

    @JvmField
    protected val c: CoroutineContext = parentContext

    // The parent context combined with this coroutine
    @Suppress("LeakingThis")
    private val b: CoroutineContext = parentContext + this

    protected open fun L0(state: Any?) {
        D(state)
    }

    public fun M0() {
        h0(c[n1.N])
    }

    override fun O(): String {
        return j0.a(this) + " was cancelled"
    }

    /**
     * M0 runs before start, so h0 receives the parent's n1.N element before the block begins.
     */
    public fun <R> Q0(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
        M0()
        start(block, receiver, this)
    }

    final override fun g0(exception: Throwable) {
        c0.a(b, exception)
    }

    public final override val context: CoroutineContext get() = b

    public override val isActive: Boolean get() = super.isActive

    override fun o0(): String {
        // If a0.b yields coroutine#3, the result is "coroutine#3": followed by super.o0(); with no
        // name, only super.o0() is returned.
        val coroutineName = a0.b(b) ?: return super.o0()
        return "\"$coroutineName\":${super.o0()}"
    }

    public override fun q(): CoroutineContext = b

    final override fun resumeWith(result: Result<T>) {
        val state = m0(v.b(result))
        if (state === u1.b) return
        L0(state)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun t0(state: Any?) {
        // For u states, state.a is passed as the cause and state.a() as the handled flag.
        if (state is u) N0(state.a, state.a())
        else O0(state as T)
    }

    final override fun u0() {
        P0()
    }

    protected open fun N0(cause: Throwable, handled: Boolean) {}

    protected open fun O0(value: T) {}

    protected open fun P0() {}
}

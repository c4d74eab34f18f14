/*
 * Holds coroutine defaults: a dispatcher choice fixed once from the kotlinx.coroutines.scheduler
 * property, a debug name string, and how a new coroutine's context is combined from a scope.
 */
package kotlinx.coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

object a0 {
    /**
     * Read once when a0 initializes. Unset, empty or on picks b.h in a(), and off picks r.d. Any
     * other value makes error() throw IllegalStateException, which fails initialization of a0.
     */
    private val a = kotlinx.coroutines.internal.w.d("kotlinx.coroutines.scheduler").let { value ->
        when (value) {
            null, "", "on" -> true
            "off" -> false
            else -> error("System property 'kotlinx.coroutines.scheduler' has unrecognized value '$value'")
        }
    }

    @JvmStatic
    fun a(): CoroutineDispatcher = if (a) kotlinx.coroutines.scheduling.b.h else r.d

    @JvmStatic
    fun b(context: CoroutineContext): String? {
        if (!i0.c()) return null
        val coroutineId = context[d0.b] ?: return null
        // A missing name falls back to coroutine, giving for example coroutine#7 for id 7.
        val coroutineName = context[e0.b]?.V() ?: "coroutine"
        return "$coroutineName#${coroutineId.V()}"
    }

    @JvmStatic
    fun c(scope: f0, context: CoroutineContext): CoroutineContext {
        val combined = scope.q() + context
        // Each call with i0.c() true takes the next value from the i0.b() counter.
        val debug = if (i0.c()) combined + d0(i0.b().incrementAndGet()) else combined
        // u0.a() is added only when combined has no ContinuationInterceptor and is not that same
        // instance.
        return if (combined !== u0.a() && combined[ContinuationInterceptor] == null)
            debug + u0.a() else debug
    }
}

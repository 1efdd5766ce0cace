/*
 * Starts suspend lambdas by invoking them as raw functions that take a continuation, and finishes
 * scope coroutines by folding a block's outcome through P0. Each starter wraps the completion with
 * f_2.a and invokes the block. It then resumes with failure on a throw, or with success unless
 * COROUTINE_SUSPENDED came back. The three e0_2 helpers share one path and differ only in which
 * final exceptions they rethrow. The file-level suppression lets the code call the internal
 * thread-context functions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import dj.c_2
import dj.f_2
import hk.i0_2
import hk.o2_2
import hk.w0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import ok.e0_2
import ok.h0_2

// Runs the block in the current thread under the completion's thread context, then resumes the completion.
@Suppress("UNCHECKED_CAST")
internal fun <T> (suspend () -> T).startCoroutine(
    completion: Continuation<T>
) {
    // Both outcome paths below resume this wrapped object, never the raw completion.
    val actualCompletion = f_2.a(completion)
    val value = try {
        val context = completion.context
        // The old value goes back to restoreThreadContext in the finally block, so the thread is
        // restored even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as (Continuation<T>) -> Any?).invoke(actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw reaches the completion as a failure instead of escaping to the
        // caller, and the return keeps the success branch from resuming it again.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block will resume actualCompletion itself later, so resuming
    // here too would resume it twice.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Receiver variant: the receiver is passed ahead of the continuation, and everything else works as
 * above.
 */
@Suppress("UNCHECKED_CAST")
internal fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = f_2.a(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (this as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

// Same as startCoroutine, but without switching the thread context.
@Suppress("UNCHECKED_CAST")
internal fun <T> (suspend () -> T).startCoroutineUndispatched(
    completion: Continuation<T>
) {
    val actualCompletion = f_2.a(completion)
    val value = try {
        (this as (Continuation<T>) -> Any?).invoke(actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

@Suppress("UNCHECKED_CAST")
internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = f_2.a(completion)
    val value = try {
        (this as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Same resume rules as the starters, but the caller decides how the block is invoked with the
 * wrapped continuation.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <T> runBlockAndResume(continuation: Continuation<T>, block: (Continuation<T>) -> Any?) {
    val actualCompletion = f_2.a(continuation)
    val value = try {
        block(actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

// Runs the block on this scope coroutine and returns its result, or COROUTINE_SUSPENDED while children are still running.
@Suppress("UNCHECKED_CAST")
internal fun <T, R> e0_2<T>.runCancellableWithReceiver(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        // The throw becomes an i0_2 value so it takes the same path through P0 as a normal return.
        i0_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = P0(result)
    // When P0 gives o2_2.b, this returns COROUTINE_SUSPENDED; an i0_2 has its exception a
    // rethrown; any other state is unwrapped by o2_2.o and returned.
    return when {
        state === o2_2.b -> COROUTINE_SUSPENDED
        state is i0_2 -> {
            val exception = state.a
            val uCont = c
            // When w0_2.e() is true and c is a c_2, the exception is first passed through h0_2.c
            // together with c; otherwise it is thrown as is.
            throw if (w0_2.e() && uCont is c_2) h0_2.c(exception, uCont) else exception
        }
        else -> o2_2.o(state)
    }
}

// Like runCancellableWithReceiver, but a timeout of this very coroutine is not rethrown.
@Suppress("UNCHECKED_CAST")
internal fun <T, R> e0_2<T>.runCancellableIgnoringTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        i0_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = P0(result)
    return when {
        state === o2_2.b -> COROUTINE_SUSPENDED
        state is i0_2 -> {
            val exception = state.a
            // Only a TimeoutCancellationException raised for this very instance falls through; any
            // other exception, including a timeout of another coroutine, is rethrown.
            if (exception !is TimeoutCancellationException || exception.coroutine !== this) {
                val uCont = c
                throw if (w0_2.e() && uCont is c_2) h0_2.c(exception, uCont) else exception
            }
            // For its own timeout, the block's raw outcome decides: a throw is rethrown and a
            // value is returned. For example, if the block returned 42 but the final state holds
            // this coroutine's timeout, 42 comes back.
            if (result is i0_2) {
                val resultException = result.a
                val uCont = c
                throw if (w0_2.e() && uCont is c_2) h0_2.c(resultException, uCont) else resultException
            }
            result
        }
        else -> o2_2.o(state)
    }
}

/**
 * Generalized form of the two functions above: a true predicate means the final exception is
 * rethrown, and action supplies the raw result instead of a block invoked with this.
 */
internal inline fun <T> e0_2<T>.runCancellableCatching(
    handleCancellationException: (Throwable) -> Boolean,
    crossinline action: () -> Any?
): Any? {
    val result = try {
        action()
    } catch (e: Throwable) {
        i0_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

    val state = P0(result)
    return when {
        state === o2_2.b -> COROUTINE_SUSPENDED
        state is i0_2 -> {
            if (handleCancellationException(state.a)) {
                val exception = state.a
                val uCont = c
                throw if (w0_2.e() && uCont is c_2) h0_2.c(exception, uCont) else exception
            }
            if (result is i0_2) {
                val resultException = result.a
                val uCont = c
                throw if (w0_2.e() && uCont is c_2) h0_2.c(resultException, uCont) else resultException
            }
            result
        }
        else -> o2_2.o(state)
    }
}

/*
 * Launches block in the scope but rethrows cancellation, so the job still ends as cancelled. Any
 * other Exception is only printed and never reaches the scope's handler.
 */
package com.xy.xframework.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** launch whose failure is printed instead of thrown. */
fun CoroutineScope.launchCatch(block: suspend CoroutineScope.() -> Unit): Job = launch {
    try {
        block()
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        e.printStackTrace()
    }
}

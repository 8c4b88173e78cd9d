package core.app.yesno.coroutines

import com.tormebex.yesno.injectors.BackgroundPoolInjector
import kotlinx.coroutines.withContext

/** Runs [block] on the game's IO dispatcher and returns when it has run. */
suspend fun runInBackground(block: suspend () -> Unit) =
    withContext(BackgroundPoolInjector.getIoDispatcher()) { block() }

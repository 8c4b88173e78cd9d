package com.tormebex.sitestatus

import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor

/**
 * Test helper, run by Robolectric before each test (META-INF/services): Compose's main-thread
 * dispatcher lives as long as the test JVM, and it posts its next dispatch only once the posted one
 * has run. Robolectric drops the main looper's messages at each test's end, so a dispatch still
 * posted then (a screen an earlier test left composed, reached by a process-wide change) stops
 * every later test's Compose screens, whatever the tests' order. Its "posted" marks are cleared
 * here, so the next dispatch is posted again and runs what waits.
 */
class ComposeDispatchReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            dispatcher.javaClass.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }
}

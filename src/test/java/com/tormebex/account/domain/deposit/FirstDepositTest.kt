package com.tormebex.account.domain.deposit

import android.content.Intent
import android.os.Looper
import com.newrelic.agent.android.NewRelic
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstDepositTest {

    @Test
    fun firstDepositBroadcastIsTrackedOnce() {
        val app = RuntimeEnvironment.getApplication()
        NewRelic.recordedEvents.clear()
        // The receiver the manifest declares for the first-deposit action reports it to analytics.
        app.sendBroadcast(Intent("com.example.app.account.FIRST_DEPOSIT").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("FirstDeposit"), NewRelic.recordedEvents.map { it[1] })
    }
}

/*
 * Hosts the inbox screen: it inflates a layout holding an InboxFragment, titles the action bar
 * with an up arrow, and passes the message id from the launching intent to that fragment's
 * presenter. The id is forwarded on a first create and again on every new intent, but not when the
 * activity is rebuilt from saved state. Creation, start and stop are reported to the tracing
 * agent.
 */
package com.tormebex.nsdk.push.airship.inbox.master.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.sports.android.R

@Instrumented
class InboxActivity : AppCompatActivity(), TraceFieldInterface {

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing begins before super.onCreate, so fragment inflation falls inside the timed span
        // that enterMethod and exitMethod bracket.
        TraceMachine.startTracing("InboxActivity");
        TraceMachine.enterMethod(null, "InboxActivity#onCreate", null);

        super.onCreate(savedInstanceState)

        setContentView(R.layout.push_activity_inbox)

        supportActionBar?.apply {
            title = getString(R.string.push_activity_inbox_title)
            setDisplayHomeAsUpEnabled(true)
        }

        // The id is forwarded only on first creation; a rebuild after a configuration change
        // carries saved state and skips it.
        if (savedInstanceState == null && messageId != null) {
            (supportFragmentManager.findFragmentById(R.id.push_fragment_inbox) as InboxFragment).presenter.onMessageSelected(messageId)
        }
        TraceMachine.exitMethod();

    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The stored intent is replaced first because messageId reads getIntent, so the forwarded
        // id comes from the new intent.
        setIntent(intent)

        (supportFragmentManager.findFragmentById(R.id.push_fragment_inbox) as InboxFragment).presenter.onMessageSelected(messageId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onCreate just finishes this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    public override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    public override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun _nr_setTrace(trace: Trace?) {
        // No trace is kept; traced methods pass null to TraceMachine.
    }

    /**
     * A rich-push view action carries the id as the data URI's scheme-specific part, so
     * "message:abc" yields "abc"; any other intent uses the string extra, and either path can
     * yield null.
     */
    val messageId: String?
        get() = if (intent?.action == "com.urbanairship.VIEW_RICH_PUSH_MESSAGE") intent.data?.schemeSpecificPart else intent.getStringExtra("com.tormebex.nsdk.push.MESSAGE_ID")
}

/*
 * Screen that shows one inbox message, whose id arrives as an intent extra and is passed to the
 * InboxMessageFragment declared in the layout. onCreate and onNewIntent both rebuild the
 * fragment's arguments from the current intent. onNewIntent also swaps the fragment's messageId
 * and reports the old and new ids to its presenter. The action bar title is the inbox message's
 * emoji-processed title, with a string fallback.
 */
package com.tormebex.nsdk.push.airship.inbox.detail.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.urbanairship.messagecenter.MessageCenter
import com.tormebex.sports.android.R
import emoji.text.EmojiProcessor
import emoji.text.DefaultSettings

@Instrumented
class InboxMessageActivity : AppCompatActivity(), TraceFieldInterface {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Built on first title lookup; NONE skips synchronization, so this must only be read from one
     * thread.
     */
    private val emojiProcessor: EmojiProcessor by lazy(LazyThreadSafetyMode.NONE) {
        DefaultSettings.processor
    }

    override fun _nr_setTrace(trace: Trace?) {
        // Not kept: onCreate passes no trace to TraceMachine.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("InboxMessageActivity")
        // Paired with the exitMethod call at the end of onCreate.
        TraceMachine.enterMethod(null, "InboxMessageActivity#onCreate", null)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.push_activity_inbox_message)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = resolveTitle()
        }
        // Null when the extra is absent; the fragment then receives a null id.
        val messageId = intent?.getStringExtra("com.tormebex.nsdk.push.MESSAGE_ID")
        (supportFragmentManager
            .findFragmentById(R.id.push_fragment_inbox_message) as InboxMessageFragment)
            .apply {
                arguments = Bundle().apply {
                    putString("com.tormebex.nsdk.push.MESSAGE_ID", messageId)
                }
            }
        TraceMachine.exitMethod()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The stored intent must be replaced because resolveTitle reads it; without this the title
        // would stay on the previous message.
        this.intent = intent
        val messageId = this.intent?.getStringExtra("com.tormebex.nsdk.push.MESSAGE_ID")
        (supportFragmentManager
            .findFragmentById(R.id.push_fragment_inbox_message) as InboxMessageFragment)
            .apply {
                arguments = Bundle().apply {
                    putString("com.tormebex.nsdk.push.MESSAGE_ID", messageId)
                }
            }
        supportFragmentManager
            .findFragmentById(R.id.push_fragment_inbox_message)
            .let {
                it as InboxMessageFragment
                // Captured before it is overwritten so trackScreen gets both the previous and the
                // new id.
                val oldMessageId = it.messageId
                it.messageId = messageId
                it.presenter.trackScreen(oldMessageId, messageId)
            }
        supportActionBar?.apply {
            title = resolveTitle()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // If the parent belongs to another task, the parent stack is rebuilt as a new task;
            // otherwise this returns to the existing parent. With no parent declared, this throws.
            NavUtils.getParentActivityIntent(this)?.apply {
                if (NavUtils.shouldUpRecreateTask(this@InboxMessageActivity, this)) {
                    TaskStackBuilder
                        .create(this@InboxMessageActivity)
                        .addNextIntentWithParentStack(this)
                        .startActivities()
                } else {
                    NavUtils.navigateUpTo(this@InboxMessageActivity, this)
                }
            } ?: throw IllegalStateException("No parent activity defined")
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reports this activity's start to the agent's application state monitor, matched by
        // activityStopped in onStop.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    fun resolveTitle(): CharSequence {
        // A null intent, missing extra, unknown message or untitled message each fall back to the
        // no-title string.
        return intent?.getStringExtra("com.tormebex.nsdk.push.MESSAGE_ID")?.let {
            MessageCenter.shared().inbox.getMessage(it)
        }
            ?.title?.let {
                emojiProcessor.process(it)
            } ?: getString(R.string.push_inbox_hint_no_title)
    }
}

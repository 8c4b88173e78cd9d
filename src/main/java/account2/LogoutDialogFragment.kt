/*
 * Shows a titleless goodbye dialog whose title is formatted with the user's name. On first
 * creation the name comes from the first-name argument. On recreation it comes from saved state
 * instead, because onSaveInstanceState writes the same value back under its own key. onCreateView
 * runs between TraceMachine enter and exit calls.
 */
package account2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.sports.android.R

@Instrumented
class LogoutDialogFragment : DialogFragment(), TraceFieldInterface {

    /**
     * Assigned in onCreateView and read by onSaveInstanceState; as a lateinit it must be set
     * before that read, or the read throws.
     */
    private lateinit var userName: String

    // Required by TraceFieldInterface; no trace is kept.
    override fun _nr_setTrace(trace: Trace?) {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(STYLE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        TraceMachine.enterMethod(null, "LogoutDialogFragment#onCreateView", null)
        val contentView = LayoutInflater.from(context).inflate(R.layout.fragment_logout, container, false)
        val logoutTitle = contentView.findViewById<TextView>(R.id.logout_title)

        // Saved state takes precedence over arguments, so a restored name survives recreation. A
        // missing first-name argument falls back to an empty string, and requireArguments throws
        // if no arguments bundle was set.
        userName = savedInstanceState?.getString(ARG_USER_NAME) ?: requireArguments().getString(ARG_USER_FIRST_NAME, "")
        logoutTitle.text = getString(R.string.account_logout_goodbye, userName)
        TraceMachine.exitMethod()
        return contentView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets the next onCreateView take the name from saved state rather than from arguments.
        outState.putString(ARG_USER_NAME, userName)
        super.onSaveInstanceState(outState)
    }

    companion object {
        internal val TAG: String = LogoutDialogFragment::class.java.simpleName
        private const val ARG_USER_NAME = "user_name_extra"
        private const val ARG_USER_FIRST_NAME = "user_first_name"
    }
}

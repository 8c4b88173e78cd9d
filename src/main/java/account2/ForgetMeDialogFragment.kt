/*
 * Shows a titleless confirmation dialog whose cancel and logout buttons report to the host through
 * ActionCallback. The host is captured in onAttach only when the attaching context implements
 * ActionCallback, and it is cleared again in onDetach. The two click listeners read that shared
 * field at tap time, so they do nothing while it is null. onCreateView runs between TraceMachine
 * enter and exit calls.
 */
package account2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.session2.ActionCallback
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.sports.android.R

@Instrumented
class ForgetMeDialogFragment : DialogFragment(), TraceFieldInterface {

    /**
     * Set only by onAttach and cleared by onDetach; the button listeners call onCancel or
     * onConfirm on it.
     */
    var listener: ActionCallback? = null

    // Required by TraceFieldInterface; no trace is kept.
    override fun _nr_setTrace(trace: Trace?) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement the callback still gets the dialog, but its buttons will
        // do nothing.
        when (context) {
            is ActionCallback -> this.listener = context
            else -> Log.e(TAG, "$context must implement LogoutConfirmationListener for dialog to work")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before the dialog's content is set, which happens
        // later in the dialog's lifecycle.
        dialog.requestWindowFeature(STYLE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        TraceMachine.enterMethod(null, "ForgetMeDialogFragment#onCreateView", null)
        val contentView = LayoutInflater.from(context).inflate(R.layout.fragment_forget_me, container, false)
        // Each button listener keeps this fragment and reads listener on click, not when it is
        // wired here.
        contentView.findViewById<View>(R.id.forget_me_button_cancel).setOnClickListener(ForgetMeCancelListener(this))
        contentView.findViewById<View>(R.id.forget_me_button_logout).setOnClickListener(ForgetMeLogoutListener(this))
        TraceMachine.exitMethod()
        return contentView
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference once detached, so any tap after this is a no-op.
        this.listener = null
    }

    companion object {
        internal val TAG: String = ForgetMeDialogFragment::class.java.simpleName
    }

}

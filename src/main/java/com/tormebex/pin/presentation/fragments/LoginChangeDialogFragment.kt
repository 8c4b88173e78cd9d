/*
 * A confirmation dialog asks the user whether to change their login method and reports a "yes" to
 * a listener. onAttach picks the listener from the target fragment first and the host context
 * second, falling back to a no-op object. onDetach puts the no-op object back. The positive
 * button's click handler reads the listener at click time, so it reaches whichever listener is
 * current. onCreate reads an integer operation type from the arguments inside a trace that it
 * enters and exits.
 */
package com.tormebex.pin.presentation.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.sports.android.R

@Instrumented
class LoginChangeDialogFragment : DialogFragment() {

    var operationType: Int = DEFAULT_OPERATION_TYPE

    /**
     * Starts as the no-op object, so a click before onAttach or after onDetach calls nothing.
     */
    var loginChangeListener: LoginChangeListener = NoOpLoginChangeListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The target fragment wins when both it and the hosting context implement the interface.
        loginChangeListener = when {
            targetFragment is LoginChangeListener -> targetFragment as LoginChangeListener
            getContext() is LoginChangeListener -> getContext() as LoginChangeListener
            else -> NoOpLoginChangeListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("LoginChangeDialogFragment")
        // Tries once to enter the trace; a NoSuchFieldError skips the trace entry
        while (true) {
            try {
                TraceMachine.enterMethod(null, "LoginChangeDialogFragment#onCreate", null)
            } catch (e: NoSuchFieldError) {
                break
            }
            break
        }

        super.onCreate(savedInstanceState)

        // The default applies only when there are no arguments, because Bundle.getInt already
        // returns 0 for a missing key, which equals DEFAULT_OPERATION_TYPE.
        operationType = arguments?.getInt("operationType") ?: DEFAULT_OPERATION_TYPE

        TraceMachine.exitMethod()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.pin_message_this_will_change_your_login_method)
            // The negative button has no listener, so "no thanks" just closes the dialog without
            // calling the listener.
            setPositiveButton(R.string.pin_yes, ConfirmationClickListener(this@LoginChangeDialogFragment))
            setNegativeButton(R.string.pin_no_thanks, null)
        }.create()
    }

    override fun onDetach() {
        super.onDetach()

        // Swapping in the no-op object here means a confirmation after detach is not sent to the
        // old fragment or activity.
        loginChangeListener = NoOpLoginChangeListener
    }

    /**
     * Holds the fragment rather than a listener, so onClick reads loginChangeListener when the
     * click happens and not when the dialog is built.
     */
    private class ConfirmationClickListener(private val owner: LoginChangeDialogFragment) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            owner.loginChangeListener.onLoginChangeConfirmed()
        }
    }

    interface LoginChangeListener {
        fun onLoginChangeDismissed()

        fun onLoginChangeConfirmed()
    }

    object NoOpLoginChangeListener : LoginChangeListener {
        override fun onLoginChangeDismissed() {}

        override fun onLoginChangeConfirmed() {}
    }

    companion object {
        private const val DEFAULT_OPERATION_TYPE = 0
    }
}

/*
 * Error dialog for a failed biometric login that shares the activity's BiometricLoginViewModel.
 * Both button listeners just dismiss the dialog, and the retry listener first sets retryRequested.
 * onDismiss then acts on that flag: a retry reruns the login, and any other dismissal posts a
 * manual-login fallback event that carries the view model's authRequest.
 */
package com.tormebex.biometric.login.error.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.login.LoginResult
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.tormebex.biometric.login.presentation.BiometricLoginViewModel
import com.tormebex.sports.android.R
import event.Event

@Instrumented
class BiometricLoginErrorDialog : DialogFragment(), TraceFieldInterface {

    private val viewModel: BiometricLoginViewModel by activityViewModels()
    /**
     * RetryClickListener sets this before dismissing, and it stays false for every other way the
     * dialog closes.
     */
    var retryRequested = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.biometric_logging_in_failure)
        return builder
            .setNegativeButton(android.R.string.cancel, CancelClickListener(this))
            .setPositiveButton(R.string.biometric_try_again, RetryClickListener(this))
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val viewModel = viewModel
        if (retryRequested) {
            viewModel.performLogin()
        } else {
            viewModel.loginEvents.setValue(
                Event(
                    LoginResult.ManualLoginFallback(
                        viewModel.authRequest,
                        null
                    )
                )
            )
        }
    }
}

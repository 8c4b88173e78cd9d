/*
 * Shows a title-less dialog bound to a BriveNexSupportViewModel, which the nested factory builds
 * from a preference holder and app config. The dialog closes itself when the view model emits an
 * event. onCreate sets the style, onCreateView inflates the binding and gives it the view model,
 * onViewCreated starts observing events, and onDestroyView drops the binding. New Relic tracing
 * calls wrap onCreate and onCreateView.
 */
package com.tormebex.sports.android.dropossupport.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import appconfig.AppConfigProvider
import app.ui.item.BriveNexSupportBinding
import brivenex.BriveNexSupportPreferenceHolder
import event.EventObserver
import brivenex.viewmodel.BriveNexSupportViewModel
import com.tormebex.sports.android.R

@Instrumented
class BriveNexSupportDialogFragment : DialogFragment(), TraceFieldInterface {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: BriveNexSupportBinding? = null

    /**
     * Created on first access and scoped to this fragment, so it outlives view recreation on
     * configuration changes.
     */
    private val viewModel by viewModels<BriveNexSupportViewModel> { BriveNexSupportViewModelFactory() }

    /**
     * Ignores modelClass and always builds BriveNexSupportViewModel; the unchecked cast holds only
     * because viewModels asks for that class.
     */
    class BriveNexSupportViewModelFactory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BriveNexSupportViewModel(
                BriveNexSupportPreferenceHolder.briveNexSupportPreference,
                AppConfigProvider.instance.briveNexSupport
            ) as T
        }
    }

    /**
     * Empty: the trace handed in is not kept.
     */
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("BriveNexSupportDialogFragment")
        // Tries enterMethod once and carries on without it if it throws NoSuchFieldError; any
        // other exception escapes.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "BriveNexSupportDialogFragment#onCreate", null)
            } catch (e: NoSuchFieldError) {
                break
            }
            break
        }
        super.onCreate(savedInstanceState)
        // Done in onCreate because the style must be set before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogTheme)
        TraceMachine.exitMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Same one-shot enterMethod guard as in onCreate.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "BriveNexSupportDialogFragment#onCreateView", null)
            } catch (e: NoSuchFieldError) {
                break
            }
            break
        }
        // attachToRoot is false because the fragment attaches the returned view itself.
        binding = BriveNexSupportBinding.inflate(inflater, container, false).apply {
            viewModel = this@BriveNexSupportDialogFragment.viewModel
        }
        // The !! cannot fail here, since binding was assigned just above.
        val root = binding!!.root
        TraceMachine.exitMethod()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each event from the view model dismisses the dialog.
        viewModel.events.observe(this, EventObserver<Unit> {
            dismiss()
        })
    }
}

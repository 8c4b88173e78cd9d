/*
 * Shows an untitled, full-screen terms-and-conditions dialog whose accept and decline buttons
 * report to a TncViewModel, and mirrors that view model's state back into the UI. The constructor
 * builds the network chain (Retrofit, FlapiApiImpl, FlapiHardFlagStrategy) and registers observers
 * before any view exists. a1 then inflates the layout, fills the HTML description with the terms
 * url, and assigns the lateinit button and confirmation dialog those observers use. TraceMachine
 * calls bracket X0 and a1.
 */
package com.tormebex.hardflag.dialog.tnc

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.lifecycle.Observer

import core.app.arch.event.EventObserver
import core.app.common.network.createRetrofit
import core.app.hardflag.HardFlagListener
import com.tormebex.sports.android.R
import core.app.hardflag.config.HardFlag
import core.app.hardflag.dialog.tnc.TncViewModel
import core.app.hardflag.flapi.api.FlapiApiImpl
import core.app.hardflag.flapi.api.FlapiService
import core.app.login.state.LoginState

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.hardflag.flapi.FlapiHardFlagStrategy
import com.tormebex.uicommon.widgets.ProgressButton

import l.o.d.c
import unnamed.ConfirmationClickListener

@Instrumented
class FlagTncDialogFragment(
    sportsbookContext: String,
    listener: HardFlagListener
) : c(), TraceFieldInterface {

    private val viewModel: TncViewModel
    /**
     * Set in a1, but the loginState observer uses it, so that LiveData must not emit before a1
     * runs or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var acceptProgressButton: ProgressButton
    /**
     * Rebuilt on every a1 call; the tncRejected observer shows or dismisses whichever instance was
     * built last.
     */
    private lateinit var confirmationDialog: Dialog

    init {
        val configuration = HardFlag.configuration
        val retrofit = createRetrofit(configuration.networkConfig.baseUrl)
        val api = FlapiApiImpl(
            retrofit.create(FlapiService::class.java),
            configuration.networkConfig.flapiConfig
        )
        val strategy = FlapiHardFlagStrategy(api)
        val tncViewModel = TncViewModel(strategy, listener, sportsbookContext)
        tncViewModel.closeDialog.observe(this, EventObserver {
            K1(false, false)
        })
        // Confirmation visibility follows tncRejected alone; neither button listener shows this
        // dialog directly.
        tncViewModel.tncRejected.observe(this, Observer<Boolean> { tncRejected ->
            if (tncRejected) {
                confirmationDialog.show()
            } else {
                confirmationDialog.dismiss()
            }
        })
        // Only Loading and Idle change the button; any other LoginState leaves it as it is.
        tncViewModel.loginState.observe(this, Observer<LoginState> {
            when (it) {
                is LoginState.Loading -> acceptProgressButton.showProgress()
                is LoginState.Idle -> acceptProgressButton.setDisplayedChild(0)
            }
        })
        viewModel = tncViewModel
    }

    // Tracing is entered without a trace object.
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun L1(savedInstanceState: Bundle?): Dialog {
        val dialog = super.L1(savedInstanceState)
        // Window features must be requested before the dialog's content is added, so the title is
        // removed right after super creates it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun X0(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("FlagTncDialogFragment")
        // Runs once either way; a NoSuchFieldError from enterMethod is swallowed so creation
        // continues untraced.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "FlagTncDialogFragment#onCreate", null)
                break
            } catch (e: NoSuchFieldError) {
                break
            }
        }
        super.X0(savedInstanceState)
        val theme = R.style.App_Dialog_FullScreen
        // no-title dialog style with the full-screen theme
        c0 = 1
        if (theme != 0) {
            d0 = theme
        }
        TraceMachine.exitMethod()
    }

    @Suppress("DEPRECATION")
    override fun a1(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        while (true) {
            try {
                TraceMachine.enterMethod(null, "FlagTncDialogFragment#onCreateView", null)
                break
            } catch (e: NoSuchFieldError) {
                break
            }
        }
        val context = x0()
        // The container supplies layout params only; attachToRoot is false, so the view is not
        // added to it here.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_tnc, container, false)
        N1(false)
        acceptProgressButton = view.findViewById(R.id.tnc_button_accept)

        val description = view.findViewById<TextView>(R.id.tnc_description)
        val baseString = I0(R.string.accept_terms_and_conditions_body)
        // The bundled default url is used only when termsConfig.url is null; an empty url passes
        // through unchanged.
        val url = HardFlag.configuration.networkConfig.termsConfig.url
            ?: I0(R.string.accept_terms_and_conditions_default_url)
        // The url fills a format placeholder in baseString; String.format silently ignores the
        // extra argument if none exists.
        val htmlString: String = String.format(baseString, url)

        // The check is strictly greater than N, so API 24 still takes the deprecated one-argument
        // fromHtml, which is why a1 suppresses deprecation.
        description.text = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(htmlString)
        }

        // Without LinkMovementMethod, links rendered from the HTML would appear but not respond to
        // taps.
        description.movementMethod = LinkMovementMethod.getInstance()
        acceptProgressButton.setOnClickListener(ClickListener(0, this))

        view.findViewById<View>(R.id.tnc_button_decline)
            .setOnClickListener(ClickListener(1, this))

        // Built anew on each view creation; ConfirmationClickListener receives code 0 for No and 1
        // for Yes.
        confirmationDialog = AlertDialog.Builder(context)
            .setMessage(R.string.accept_terms_and_conditions_confirmation)
            .setNegativeButton(android.R.string.no, ConfirmationClickListener(0, this))
            .setPositiveButton(android.R.string.yes, ConfirmationClickListener(1, this))
            .create()
        TraceMachine.exitMethod()
        return view
    }

    override fun c1() = super.c1()
    override fun p1() = super.p1()
    override fun q1() = super.q1()

    /**
     * Maps action code 0 to accepting and 1 to declining, holding a strong reference to the
     * fragment.
     */
    private class ClickListener(
        private val action: Int,
        private val fragment: FlagTncDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                0 -> fragment.viewModel.respond(accept = true)
                1 -> fragment.viewModel.respond(accept = false)
                else -> throw NullPointerException()
            }
        }
    }

}

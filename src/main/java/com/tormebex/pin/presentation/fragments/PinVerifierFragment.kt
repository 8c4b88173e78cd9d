/*
 * Runs the PIN entry screen: it inflates the layout, wires the keypad and buttons, builds a
 * PinVerificationPresenter from the PIN configuration and attempt counters, and then acts as that
 * presenter's view callbacks. Each PIN change comes in through onPinChanged, which reads and
 * updates the presenter's pinState and runs the login handler once the value matches the matcher.
 * Outcomes leave the screen as Event objects posted to an activity-scoped SharedPinViewModel, and
 * that model's viewState is fed back into the presenter. The presenter must exist before
 * initViewModels runs and before any state is restored, since both call into it.
 */
package com.tormebex.pin.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.auth.state.AuthStatusHolder
import clicklisteners.ManualLoginClickListener
import com.tormebex.login.model.AuthProcessStatus
import com.tormebex.pin.data.injectors.PinLoginRepositoryInjector
import com.tormebex.pin.presentation.model.PinInputMessage
import com.tormebex.pin.presentation.model.PinState
import com.tormebex.pin.presentation.presenters.PinVerificationPresenter
import com.tormebex.pin.presentation.widgets.AnimatedPinInput
import com.tormebex.pin.presentation.widgets.NumericKeyboardView
import com.tormebex.pin.presentation.widgets.PinView
import com.tormebex.sports.android.R
import event.Event
import pinaction.PinAction
import app.flow3.Analytics
import app.flow3.PinAnalyticsEvent
import pinattempts.PinAttemptCounterFactory
import pinconfig.PinConfigHolder
import app.hash.HasherFactory
import app.loader2.MaxPinAttemptsCheck
import app.loader2.PinLengthMatcher
import app.loader2.PinLoginHandler
import content.LoadedContent
import app.ui.actions.ViewCallbacks
import pinviewmodel.SharedPinViewModel
import app.peltedor.layer.PinVerifierClickListener

/**
 * Used as the view, the dialog's target and the PinView's input listener, so its callbacks are the
 * only route from the presenter to the UI.
 */
class PinVerifierFragment : Fragment(), LoginChangeDialogFragment.LoginChangeListener, ViewCallbacks, PinView.PinInputListener {
    lateinit var presenter: PinVerificationPresenter
    lateinit var pinInput: AnimatedPinInput
    lateinit var pinNumericKeyboard: NumericKeyboardView
    lateinit var manualLogin: Button
    lateinit var forgotDetails: Button
    lateinit var pinView: PinView
    lateinit var pinLoginOptions: View
    lateinit var pinProgress: ProgressBar
    lateinit var sharedPinViewModel: SharedPinViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pin_verifier, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pinInput = view.findViewById(R.id.pinInput)
        pinNumericKeyboard = view.findViewById(R.id.pinNumericKeyboard)
        manualLogin = view.findViewById(R.id.manualLogin)
        forgotDetails = view.findViewById(R.id.forgotDetails)
        pinView = view.findViewById(R.id.pinView)
        pinLoginOptions = view.findViewById(R.id.pinLoginOptions)
        pinProgress = view.findViewById(R.id.pinProgress)
        // Listeners are attached before the presenter is assigned, so a key press arriving before
        // the constructor finishes would hit an uninitialized lateinit property.
        setupEventHandlers()
        // The login handler and the presenter each get a separate MaxPinAttemptsCheck and attempt
        // counter, both built from the same maxAttempts setting.
        presenter = PinVerificationPresenter(
            this,
            PinLoginHandler(
                PinLoginRepositoryInjector.pinLoginRepository.value,
                PinAttemptCounterFactory.create(),
                MaxPinAttemptsCheck(
                    PinAttemptCounterFactory.create(),
                    PinConfigHolder.pinConfiguration.maxAttempts),
                HasherFactory()
            ),
            PinLengthMatcher(PinConfigHolder.pinConfiguration.pinLength),
            MaxPinAttemptsCheck(
                PinAttemptCounterFactory.create(),
                PinConfigHolder.pinConfiguration.maxAttempts),
            Analytics.analyticsInstance,
            AuthStatusHolder.authStatusFlow)
        // This runs after the presenter is built because the viewState observer calls
        // presenter.applyPin.
        initViewModels()
        if (savedInstanceState == null) {
            // On a fresh start, if the attempts check reports valid, the screen goes straight to
            // manual login through onJump.
            if (presenter.maxPinAttemptsCheck.isValid()) {
                presenter.viewCallbacks.onJump()
            }
        } else {
            // Restore the pin state saved in onSaveInstanceState
            presenter.applyPin(savedInstanceState.getSerializable("savedPinLoginState") as PinState)
        }
    }

    private fun initViewModels() {
        // Scoping the model to the activity lets other screens in the same activity read the
        // events posted here. A fragment with no activity throws instead.
        val viewModel = activity?.run {
            ViewModelProvider(this).get(SharedPinViewModel::class.java)
        } ?: throw Exception("Invalid Activity - could not initialize view model")
        sharedPinViewModel = viewModel

        // Observing through viewLifecycleOwner stops updates once the view is destroyed. Null
        // updates are skipped.
        sharedPinViewModel.viewState.observe(viewLifecycleOwner) { pinStateUpdate ->
            pinStateUpdate?.let { presenter.applyPin(pinStateUpdate.pinState) }
        }
    }

    private fun setupEventHandlers() {
        pinNumericKeyboard.animatedPinInput = pinInput
        // After each keypad press, the current pinState name is logged with KEYPAD_CLICK, so the
        // event carries the state as it stood at that moment, for example PIN_RETRY.
        pinNumericKeyboard.setAfterOnClickAction {
            presenter.pinState.name.also {
                presenter.pinAnalytics.trackPinLoginInteraction(it, PinAnalyticsEvent.KEYPAD_CLICK)
            }
        }
        // Both buttons receive the code 1 and this fragment, which the listener classes handle.
        manualLogin.setOnClickListener(ManualLoginClickListener(1, this))
        forgotDetails.setOnClickListener(PinVerifierClickListener(1, this))
        pinView.pinInputListener = this
    }

    override fun showPinRetryWithShake() {
        // Passes onFocus to the shake animation, which clears the input and shows the try-again
        // label.
        pinView.animate(PinView.AnimationType.INPUT_SHAKE, this::onFocus)
    }

    override fun onJump() {
        // Asks the host, through the shared model, to switch to manual login.
        // onLoginChangeDismissed also lands here.
        sharedPinViewModel.events.value = Event(PinAction.ManualLogin)
    }


    /**
     * Hides the keypad so no further PIN can be typed after a lockout or error.
     */
    override fun onKey() {
        pinNumericKeyboard.visibility = View.GONE
        pinView.setPinInputLabel(PinInputMessage.PIN_INCORRECT_MANUAL_LOGIN)
        pinView.animate(PinView.AnimationType.ERROR)
    }

    /**
     * Shows the dialog with operationType 0, so ConfirmationClickListener reports a dismissal and
     * the flow goes to manual login.
     */
    override fun onSave() {
        val dialog = LoginChangeDialogFragment()
        val bundle = Bundle()
        bundle.putInt("operationType", 0)
        dialog.arguments = bundle
        // The request codes here and in onShow differ. The dialog is only shown while the fragment
        // is attached to an activity.
        dialog.setTargetFragment(this, 909090)
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.let { dialog.show(it, "loginConfirmationDialogFragment") }
    }

    /**
     * Same dialog with operationType 1, so a click reports confirmation and posts
     * LoginChangeConfirmed.
     */
    override fun onShow() {
        val dialog = LoginChangeDialogFragment()
        val bundle = Bundle()
        bundle.putInt("operationType", 1)
        dialog.arguments = bundle
        dialog.setTargetFragment(this, 808080)
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.let {
            dialog.show(it, "loginConfirmationDialogFragment")
        }
    }

    override fun onLoginChangeConfirmed() {
        sharedPinViewModel.events.value = Event(PinAction.LoginChangeConfirmed)
    }

    override fun onLoginChangeDismissed() {
        onJump()
    }

    override fun showPinVerified() {
        // Verified is posted only from the success animation's callback, so the host reacts after
        // the animation rather than straight away.
        pinView.animate(PinView.AnimationType.SUCCESS) { sharedPinViewModel.events.value = Event(PinAction.Verified) }
    }

    /**
     * Brings the full entry UI back: progress hidden, label invisible, input, keypad and options
     * shown.
     */
    override fun onQuit() {
        pinProgress.visibility = View.GONE
        pinView.pinInputLabel.visibility = View.INVISIBLE
        pinView.pinInput.visibility = View.VISIBLE
        pinView.animate(PinView.AnimationType.SHOW_PIN)
        pinNumericKeyboard.visibility = View.VISIBLE
        pinLoginOptions.visibility = View.VISIBLE
    }

    override fun clearPinInputLabel() {
        pinView.pinInputLabel.setCurrentText("")
    }

    override fun onFocus() {
        pinView.animate(PinView.AnimationType.CLEAR_INPUT)
        pinView.setPinInputLabel(PinInputMessage.PIN_INCORRECT_TRY_AGAIN)
    }

    /**
     * The label stays visible, showing the logging-in message while the input and options are
     * hidden.
     */
    override fun showLoggingIn() {
        pinNumericKeyboard.visibility = View.GONE
        pinView.pinInput.visibility = View.INVISIBLE
        pinLoginOptions.visibility = View.INVISIBLE
        pinProgress.visibility = View.VISIBLE
        pinView.setPinInputLabel(PinInputMessage.PIN_LOGGING_IN)
    }

    /**
     * Shows a success state with no keypad or progress, but, unlike showPinVerified, posts no
     * event.
     */
    override fun onFocusLost() {
        pinNumericKeyboard.visibility = View.GONE
        pinProgress.visibility = View.GONE
        pinLoginOptions.visibility = View.INVISIBLE
        pinView.pinInput.visibility = View.VISIBLE
        pinView.animate(PinView.AnimationType.SUCCESS)
        pinView.setPinInputLabel(PinInputMessage.PIN_SUCCESS)
    }

    override fun onHide() {
        pinView.pinInput.visibility = View.VISIBLE
        pinView.animate(PinView.AnimationType.CLEAR_INPUT)
        pinView.setPinInputLabel(PinInputMessage.PIN_ENTER)
        pinNumericKeyboard.visibility = View.VISIBLE
    }

    /**
     * For example, when the state is PIN_RETRY and the user types "4", the label is cleared and
     * the state goes back to PIN_ENTER. The handler runs only once pinValueValidator matches the
     * value.
     */
    override fun onPinChanged(pinValue: String) {
        with(presenter) {
            // An empty value leaves the retry state and its message in place.
            if (pinState == PinState.PIN_RETRY && pinValue.isNotEmpty()) {
                viewCallbacks.clearPinInputLabel()
                pinState = PinState.PIN_ENTER
            }
            if (pinValueValidator.matches(pinValue)) {
                // The value handed to the login handler is the raw text typed. Each of the four
                // outcomes sets its own state and view callback.
                val pinEntered = pinLoginHandler.load(pinValue)
                with(pinAnalytics) {
                    when (pinEntered) {
                        LoadedContent.Correct -> viewCallbacks.showPinVerified()
                        LoadedContent.Incorrect -> {
                            // The state is set before tracking, so the error event records
                            // PIN_RETRY.
                            pinState = PinState.PIN_RETRY
                            viewCallbacks.showPinRetryWithShake()
                            trackPinLoginErrorMessage(pinState.name)
                        }
                        LoadedContent.Locked -> {
                            pinState = PinState.PIN_INCORRECT
                            viewCallbacks.onKey()
                            // Only this branch marks the auth strategy failed and reports failure.
                            // Error shows the same screen without either.
                            authProcessStatus.value = AuthProcessStatus.AUTH_STRATEGY_FAILED
                            trackPinLoginFailed()
                        }
                        LoadedContent.Error -> {
                            pinState = PinState.PIN_INCORRECT
                            viewCallbacks.onKey()
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // PinState is an enum, so it can be stored as a Serializable and restored through
        // applyPin.
        outState.putSerializable("savedPinLoginState", presenter.pinState)
    }
}

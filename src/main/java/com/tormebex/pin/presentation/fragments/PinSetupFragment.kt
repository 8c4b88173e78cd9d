/*
 * Drives the two-step PIN setup screen: the user types a PIN, types it again, and on a match the
 * presenter's repository saves it and the login preference switches to PIN. The fragment serves as
 * both view and navigator for PinSetupPresenter, which holds the first entry in savedPinState. The
 * navigator callbacks each map to one PinInputMessage through setMessage, which relabels the PIN
 * view, retitles the action button and, once settled, animates the keyboard away. The presenter is
 * built in onCreate, and binding exists only between onCreateView and onDestroyView.
 */
package com.tormebex.pin.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.tormebex.login.preference.injector.LoginPreferenceProviderInjector
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.preference.injector.LoginPreferenceSwitcherInjector
import com.tormebex.pin.data.injectors.PinLoginRepositoryInjector
import com.tormebex.pin.presentation.model.PinInputMessage
import com.tormebex.pin.presentation.presenters.PinSetupPresenter
import com.tormebex.pin.presentation.widgets.AnimatedPinInput
import com.tormebex.pin.presentation.widgets.NumericKeyboardView
import com.tormebex.pin.presentation.widgets.PinView
import com.tormebex.sports.android.R
import app.flow3.Analytics
import app.flow3.PinAnalyticsEvent
import app.layout.PinSetupBinding
import pinconfig.PinConfigHolder
import pinprefs.PinPreferences
import app.ui.actions.PageNavigator
import pinstate.PinEnabledState
import app.loader2.PinLengthMatcher
import app.prefs.sync.PrefSyncState
import app.result.Try
import views.ViewFinder

/**
 * A class which adds composition of all logic which is necessary to manage single pin fragment
 *
 * pinInput - the instance of animated view which is the input for the custom numeric keyboard
 */
class PinSetupFragment : Fragment(), PageNavigator, PinView.PinInputListener, PinFragmentCallbacks {

    /**
     * Built once from the configured pin length; onPinChanged ignores any value this rejects, so
     * partial input triggers nothing.
     */
    private val pinValidator = PinConfigHolder.pinConfiguration.let { PinLengthMatcher(it.pinLength) }

    private lateinit var presenter: PinSetupPresenter
    private lateinit var pinInput: AnimatedPinInput
    private var binding: PinSetupBinding? = null
    /**
     * Current screen stage; it drives the label and the button text, names analytics events, and
     * survives recreation through the saved-state bundle.
     */
    private var pinInputMessage = PinInputMessage.PIN_ENTER

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Hides the keyboard only after the exit layout animation ends, so the keyboard stays visible
     * while it animates out.
     */
    class KeyboardHideListener(private val view: NumericKeyboardView) : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            view.visibility = View.GONE
        }
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate rather than with the view, so it is ready when onViewCreated and
        // onSaveInstanceState read it.
        presenter = PinSetupPresenter(
            view = this,
            pinAnalytics = Analytics.analyticsInstance,
            pinLoginRepository = PinLoginRepositoryInjector.pinLoginRepository.value,
            pinPreferences = PinPreferences,
            loginPreferenceCachedRepository = LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository(),
            loginPreferenceSwitcher = LoginPreferenceSwitcherInjector.getSwitcher(),
            prefSyncStateProvider = LoginPreferenceProviderInjector.getProvider()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newView = inflater.inflate(R.layout.fragment_pin_setup, container, false)
        with(newView) {
            // id of the first required child that could not be found
            var missingId = R.id.pinCta
            val pinCta = ViewFinder.findChildViewById(this, R.id.pinCta) as Button?
            if (pinCta != null) {
                // Each child that is found advances missingId to the next lookup, so the exception
                // below names the first absent view; for example, a missing pinView leaves
                // missingId at R.id.pinView.
                missingId = R.id.pinNumericKeyboard
                val pinNumericKeyboard =
                    ViewFinder.findChildViewById(this, R.id.pinNumericKeyboard) as NumericKeyboardView?
                if (pinNumericKeyboard != null) {
                    missingId = R.id.pinView
                    val pinView = ViewFinder.findChildViewById(this, R.id.pinView) as PinView?
                    if (pinView != null) {
                        // The cast assumes the inflated layout root is a ConstraintLayout; any
                        // other root type throws ClassCastException here.
                        val root = this as ConstraintLayout
                        binding = PinSetupBinding(
                            pinSetup = root,
                            pinCta = pinCta,
                            pinNumericKeyboard = pinNumericKeyboard,
                            pinView = pinView
                        )
                        // pinInput is read from the root rather than from the binding and is
                        // handed to the keyboard later, in onTop.
                        pinInput = root.findViewById(R.id.pinInput)
                        return root
                    }
                }
            }
            // Reached only when one of the three lookups returned null.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point, every binding!! call throws until a new view is created.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The stage and the first-entry PIN are stored so that a recreated fragment resumes at the
        // same step; these keys must match the ones read in onViewCreated.
        outState.putSerializable("savedPinInputMessage", pinInputMessage)
        outState.putString("savedPin", presenter.savedPinState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Goes through the presenter's view, which is this fragment, to wire the listeners before
        // any saved message is applied.
        presenter.view.onTop()
        presenter.pinAnalytics.trackPinSetupOpened()

        val prefInProgressState = PrefSyncState.InProgress(
            prefSpecs = PinEnabledState.prefSpecs
        )
        // Marks the PIN-enabled preference as in progress while setup is open.
        presenter.pinPreferences.setState(prefInProgressState)

        with(savedInstanceState) {
            if (this != null) {
                // Reapplying a restored stage also replays the keyboard exit animation if setup
                // had already settled.
                setMessage(
                    getSerializable("savedPinInputMessage") as PinInputMessage
                )
                // Falls back to an empty string when the bundle holds no saved pin.
                presenter.savedPinState = getString("savedPin") ?: ""
            }
        }
    }

    override fun onTop() {
        // Needs a live binding, so this must run between onCreateView and onDestroyView.
        binding!!.run {
            pinView.pinInputListener = this@PinSetupFragment
            updateActionButton(pinInputMessage)
            // Whatever the label, a click goes to onWait, which finishes the hosting activity.
            pinCta.setOnClickListener { presenter.view.onWait() }
            pinNumericKeyboard.animatedPinInput = pinInput
            // Each keyboard press reports a click event tagged with the current stage name.
            pinNumericKeyboard.setAfterOnClickAction {
                Analytics.analyticsInstance.trackPinSetupInteraction(
                    pinInputMessage.name,
                    PinAnalyticsEvent.CLICK
                )
            }
        }
    }

    override fun onOpen() {
        binding!!.run {
            // Resets the screen to the first-entry stage with an emptied PIN view.
            pinView.animate(PinView.AnimationType.CLEAR_INPUT)
            setMessage(PinInputMessage.PIN_ENTER)
        }
    }

    private fun setMessage(pinInputMessage: PinInputMessage) {
        this.pinInputMessage = pinInputMessage

        binding!!.run {
            pinView.setPinInputLabel(pinInputMessage)
            updateActionButton(pinInputMessage)

            // Only the settled stage plays the success animation and removes the keyboard; every
            // other stage stops here.
            if (pinInputMessage != PinInputMessage.PIN_SETTLED) return

            pinView.animate(PinView.AnimationType.SUCCESS)
            // Clears any running animation before the exit layout animation is loaded, and that
            // animation's listener sets the keyboard to GONE when it ends.
            pinNumericKeyboard.clearAnimation()
            val animation = AnimationUtils.loadLayoutAnimation(pinNumericKeyboard.context, R.anim.keyboard_out_animation)
            pinNumericKeyboard.layoutAnimation = animation
            pinNumericKeyboard.setLayoutAnimationListener(KeyboardHideListener(pinNumericKeyboard))
            pinNumericKeyboard.startLayoutAnimation()
        }
    }

    override fun onCancel() = presenter.showMessage(pinInputMessage.name)
    override fun goBack() {
        binding!!.run {
            // Used after the first valid entry: clears the input and asks the user to enter the
            // PIN again.
            pinView.animate(PinView.AnimationType.CLEAR_INPUT)
            setMessage(PinInputMessage.PIN_RE_ENTER)
        }
    }
    /**
     * goForward, reload and clearHistory map the save-success, save-failure and mismatch outcomes
     * to their stages.
     */
    override fun goForward() = setMessage(PinInputMessage.PIN_SETTLED)
    override fun reload() = setMessage(PinInputMessage.PIN_SETUP_FAILURE)
    override fun clearHistory() = setMessage(PinInputMessage.PIN_NO_MATCH)
    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    override fun onWait() {
        activity?.finish()
    }

    private fun PinSetupBinding.updateActionButton(pinInputMessage: PinInputMessage) {
        // Maps the stage to a button label, so that PIN_NO_MATCH shows "try again"; any stage not
        // listed hides the button.
        when (pinInputMessage) {
            PinInputMessage.PIN_ENTER,
            PinInputMessage.PIN_RE_ENTER -> setButtonText(R.string.pin_cancel)

            PinInputMessage.PIN_SETTLED,
            PinInputMessage.PIN_SETUP_FAILURE -> setButtonText(R.string.pin_ok)

            PinInputMessage.PIN_NO_MATCH -> setButtonText(R.string.pin_try_again)

            else -> pinCta.visibility = View.GONE
        }
    }

    private fun PinSetupBinding.setButtonText(text: Int) = with(pinCta) {
        visibility = View.VISIBLE
        setText(text)
    }

    /**
     * Main logic about user input by some custom view
     *
     * Just check if pin is valid,
     * then compare entered pin in this event to pin saved in [PinSetupPresenter]
     * if they are match - then we save the pin and switch the login preference to PIN
     * if they are not match - show the no match message
     */
    override fun onPinChanged(pinValue: String) {
        if (pinValidator.matches(pinValue)) {
            presenter.run {
                // A savedPinState equal to the text NO_PIN means no first entry has been captured
                // yet.
                val isFirstSetup = savedPinState == "NO_PIN"

                val view = view
                val pinAnalytics = pinAnalytics

                when {
                    // Register first input
                    isFirstSetup -> {
                        // The first valid entry is kept in the presenter as the value the
                        // confirmation must equal.
                        savedPinState = pinValue
                        view.goBack()
                        pinAnalytics.trackPinSetupStep1Complete()
                    }
                    // Check second confirmation
                    savedPinState == pinValue -> {
                        // perform save
                        when (pinLoginRepository.savePin(pinValue)) {
                            is Try.Failure -> {
                                // A failed save shows the failure stage and passes an empty
                                // message to showMessage; savedPinState keeps the first entry.
                                view.reload()
                                showMessage("")
                            }
                            is Try.Success -> {
                                // Success moves to the settled stage, which animates the keyboard
                                // away, before the PIN-enabled state reaches the switcher.
                                view.goForward()
                                pinAnalytics.trackPinSetupStep2Complete()

                                // switch to PIN after successfully saving pin
                                loginPreferenceSwitcher.onChanged(PinEnabledState())
                            }
                        }
                    }
                    // Pins are not equal
                    else -> {
                        // A valid but different confirmation shows the mismatch stage;
                        // savedPinState still holds the first entry, so the next valid input is
                        // compared against it again.
                        view.clearHistory()
                        pinAnalytics.trackPinSetupError()
                    }

                }
            }
        }
    }
}

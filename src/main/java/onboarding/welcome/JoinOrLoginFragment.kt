/*
 * Shows the two buttons of onboarding's last step. Each tap first records the step as answered in
 * the stored user flow, then starts its flow and finishes the hosting activity. Join starts
 * registration with the origin "onboarding". Log in authenticates with the cached login preference
 * specs and an action that opens home afterwards. Back only records the answer.
 */
package onboarding.welcome

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.fragment.app.Fragment
import app.auth.state.AuthStateFactory
import app.navigation.target.NavigationTarget
import auth.login.AuthRequest
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.sports.android.R
import homeactions.OpenHomeActions
import navigation.BackHandler
import registration.RegistrationFlowFactoryHolder
import registration2.RegistrationEvent
import registration2.RegistrationOrigin
import user.flow.UserFlowStore

/**
 * The last onboarding step: join (registration) or log in, then home. Either answer, or Back,
 * closes the step for good and ends onboarding.
 */
class JoinOrLoginFragment : Fragment(R.layout.fragment_join_or_login), BackHandler {

    /**
     * This is lazy because requireContext() fails before the fragment is attached; the first tap
     * or Back builds it.
     */
    private val userFlow by lazy {
        UserFlowStore(PreferenceManager.getDefaultSharedPreferences(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.join_button).setOnClickListener {
            // The answer is recorded before the flow starts, so the step counts as answered
            // whatever the flow does.
            userFlow.markAnswered()
            RegistrationFlowFactoryHolder.factory
                .createFlow(RegistrationEvent.Started(requireActivity()))
                .routeOrigin(RegistrationOrigin("onboarding"))
            requireActivity().finish()
        }
        view.findViewById<View>(R.id.login_button).setOnClickListener {
            userFlow.markAnswered()
            AuthStateFactory.createAuthState().createStrategy(requireActivity()).authenticate(
                AuthRequest(
                    LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().get(),
                    OpenHomeActions.defaultFactory().create(NavigationTarget.Home)
                )
            )
            // The activity is finished right after authenticate is called, not when login
            // completes.
            requireActivity().finish()
        }
    }

    /**
     * Back records the answer but starts no flow and does not finish the activity here.
     */
    override fun handleBack() = userFlow.markAnswered()
}

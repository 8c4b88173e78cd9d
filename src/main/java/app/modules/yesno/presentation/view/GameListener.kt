package app.modules.yesno.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core.feature.ui.flow.FlowEvent
import app.core.feature.ui.flow.FlowEventWrapper
import app.modules.yesno.GameViewModelOwner
import base.app.yesno.flow.FlowViewModel
import base.app.yesno.presentation.fragments.FragmentNavigator
import base.app.yesno.presentation.model.Destination
import com.tormebex.sports.android.R
import com.tormebex.yesno.presentation.fragments.CouponsFragment
import com.tormebex.yesno.presentation.fragments.ParentFragmentFlowContractLambda1
import com.tormebex.yesno.presentation.fragments.ParentFragmentFlowContractLambda2
import com.tormebex.yesno.presentation.fragments.QuestionsFragment
import event.Event
import event.EventObserver

/**
 * The game's parent screen: its screens follow one another inside it, the coupons list first, then a
 * played coupon's questions; a stake the game's host was given opens the bet result screen.
 */
class GameListener : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as GameViewModelOwner).yesNoViewModel.betPlacer.stakes.observe(this, EventObserver {
            FragmentNavigator.navigate(childFragmentManager, Destination.BetResult, "backStack_bet_result")
        })
        // The screens' flow events: carried out here; a flow closed (reset) ends the game.
        val flow = ViewModelProvider(requireActivity())[FlowViewModel::class.java]
        flow.flowEvents.observe(this, EventObserver {
            if (it.reset) ParentFragmentFlowContractLambda2(this)(Unit) else ParentFragmentFlowContractLambda1(this)(it.event)
        })
        // A back or close request that the screen shown asks to confirm (REQUEST_CONFIRMATION): carried
        // out once confirmed.
        flow.confirmations.observe(this, EventObserver { event ->
            AlertDialog.Builder(requireContext()).setMessage(R.string.yesno_leave_screen)
                .setPositiveButton(R.string.yesno_leave) { _, _ -> flow.post(FlowEventWrapper(event, reset = false)) }
                .setNegativeButton(android.R.string.cancel, null).show()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_yes_no_parent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(R.id.yesNoParent_container, CouponsFragment()).commit()
        }
        // A coupon played (CouponDialogs) opens its questions with the coupon as their arguments.
        childFragmentManager.setFragmentResultListener("yesNoCouponChosen", viewLifecycleOwner) { _, coupon ->
            childFragmentManager.beginTransaction().setReorderingAllowed(true)
                .replace(R.id.yesNoParent_container, QuestionsFragment::class.java, coupon)
                .addToBackStack("backStack_questions").commit()
        }
    }

    companion object {
        /** The primary action ends the game; back or closing the screen shown goes back a screen, or ends the game on the first. */
        fun handleFlowEvent(parent: GameListener, event: FlowEvent) {
            val screens = parent.childFragmentManager
            if (event != FlowEvent.Primary && screens.backStackEntryCount > 0) screens.popBackStack() else onFlowFinished(parent)
        }

        /** The game's host closes the game. */
        fun onFlowFinished(parent: GameListener) {
            (parent.requireActivity() as GameViewModelOwner).yesNoViewModel.closeEvents().value = Event(Unit)
        }
    }
}

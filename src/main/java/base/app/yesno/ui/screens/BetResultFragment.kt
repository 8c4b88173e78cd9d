/*
 * Hosts the bet placement screen. Its view model comes from ViewModelFactory, and a lifecycle
 * observer is given the stake kept on the activity's game view model. Each BetResultState is shown
 * as a message. Close and back requests from the activity-scoped FlowViewModel are routed through
 * FlowObservers, and one-off messages through an EventObserver.
 */
package base.app.yesno.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.feature.ui.flow.FlowEvent
import app.modules.yesno.GameViewModelOwner
import base.app.yesno.factory.ViewModelFactory
import base.app.yesno.flow.FlowContract
import base.app.yesno.flow.FlowViewModel
import base.app.yesno.ui.state.BetResultState
import com.tormebex.sports.android.R
import com.tormebex.yesno.presentation.fragments.BetResultFragmentFlowContractLambda1
import com.tormebex.yesno.presentation.fragments.BetResultFragmentFlowContractLambda2
import com.tormebex.yesno.presentation.fragments.BetResultFragmentInitViewModelLambda2
import com.tormebex.yesno.presentation.observers.BetResultLifecycleObserver
import com.tormebex.yesno.presentation.observers.FlowObserver
import com.tormebex.yesno.viewmodels.BetResultViewModel
import event.EventObserver

/**
 * The bet result screen: places the stake the game's host was given on the answered coupon, and
 * shows the betting server's answer.
 */
class BetResultFragment : Fragment() {

    internal lateinit var viewModel: BetResultViewModel
    lateinit var flowContract: FlowContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model survives configuration changes but is cleared
        // when the fragment is removed.
        viewModel = ViewModelProvider(this, ViewModelFactory())[BetResultViewModel::class.java]
        // The activity must implement GameViewModelOwner or this cast throws; betRequest is the
        // stake text the summary screen stored before this screen was shown.
        val stake = (requireActivity() as GameViewModelOwner).yesNoViewModel.betRequest
        // Added in onCreate, so the observer follows the fragment's lifecycle rather than the
        // view's, and it is given the view model's scope, which outlives the view.
        lifecycle.addObserver(BetResultLifecycleObserver(viewModel, viewModel.viewModelScope, stake))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bet_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The activity scope means one FlowViewModel is shared by the activity and all the game's
        // screens.
        val flowViewModel = ViewModelProvider(requireActivity())[FlowViewModel::class.java]
        flowContract = flowViewModel
        // Observed with viewLifecycleOwner, so these observers are dropped when the view is
        // destroyed and registered again on a new view.
        flowViewModel.closeEvents().observe(viewLifecycleOwner, FlowObserver(flowContract, FlowEvent.Item, BetResultFragmentFlowContractLambda1(this)))
        flowViewModel.backEvents().observe(viewLifecycleOwner, FlowObserver(flowContract, FlowEvent.Item, BetResultFragmentFlowContractLambda2(this)))
        val message = view.findViewById<TextView>(R.id.betResult_message)
        viewModel.state.observe(viewLifecycleOwner) {
            // The when is an expression, so it must cover every BetResultState; adding a state
            // breaks compilation until it is handled here.
            message.text = when (it) {
                BetResultState.Placing -> getString(R.string.yesno_bet_placing)
                is BetResultState.Placed -> getString(R.string.yesno_bet_placed, it.stake, it.betId)
                BetResultState.NotPlaced -> getString(R.string.yesno_bet_not_placed)
                BetResultState.Retry -> getString(R.string.yesno_bet_retry)
                BetResultState.Confirmed -> getString(R.string.yesno_bet_confirmed)
                BetResultState.Failed -> getString(R.string.yesno_bet_failed)
            }
        }
        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver(BetResultFragmentInitViewModelLambda2(this)))
    }
}

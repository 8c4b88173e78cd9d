/*
 * Shows the answered coupon's summary from its view model: the title, the total and the selection
 * rows. It checks the typed stake and hands a valid one to the activity's game view model, then
 * fires its betPlacedEvents. Close and back requests from the shared FlowViewModel go through the
 * view model's close strategy.
 */
package base.app.yesno.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.feature.ui.flow.FlowEvent
import app.modules.yesno.GameViewModelOwner
import base.app.yesno.factory.ViewModelFactory
import base.app.yesno.flow.FlowViewModel
import base.app.yesno.ui.adapters.SummaryAdapter
import com.tormebex.sports.android.R
import com.tormebex.yesno.domain.validators.MinimumStakeCheck
import com.tormebex.yesno.domain.validators.PositiveStakeCheck
import com.tormebex.yesno.presentation.observers.FlowObserver
import com.tormebex.yesno.viewmodels.CouponSummaryViewModel
import core.app.yesno.ui.state.Resource
import event.Event
import kotlinx.coroutines.launch
import modules.core.betting.presentation.formatting.ResultLabelFormatter

/** The coupon summary screen: the answered coupon's bet, its total odds and the stake to place. */
class CouponSummaryFragment : Fragment() {

    private lateinit var viewModel: CouponSummaryViewModel
    private val summaryAdapter = SummaryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_coupon_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment-scoped provider returns the same instance when the view is recreated.
        viewModel = ViewModelProvider(this, ViewModelFactory())[CouponSummaryViewModel::class.java]
        view.findViewById<RecyclerView>(R.id.couponSummary_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = summaryAdapter
        }
        viewModel.title.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.couponSummary_title).text = it }
        viewModel.totalText.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.couponSummary_total).text = getString(R.string.yesno_summary_total, it)
        }
        // Only Success updates the rows; any other state leaves the last list shown.
        viewModel.couponSummaryState.observe(viewLifecycleOwner) { if (it is Resource.Success) summaryAdapter.setItems(it.value) }
        val flowViewModel = ViewModelProvider(requireActivity())[FlowViewModel::class.java]
        // Close and back are both handled by the view model's closeStrategy.
        flowViewModel.closeEvents().observe(viewLifecycleOwner, FlowObserver(flowViewModel, FlowEvent.Item, viewModel.closeStrategy))
        flowViewModel.backEvents().observe(viewLifecycleOwner, FlowObserver(flowViewModel, FlowEvent.Item, viewModel.closeStrategy))
        view.findViewById<View>(R.id.couponSummary_placeBet).setOnClickListener { placeBet(view.findViewById(R.id.couponSummary_stake)) }
        // Launched in the view model's scope, so the fetch isn't cancelled when the view is
        // destroyed, and it runs again on each onViewCreated.
        viewModel.viewModelScope.launch { viewModel.getCouponSummary() }
    }

    /** A stake the game's rules take goes to the game's host, which places it; else the rule it breaks is shown. */
    private fun placeBet(stakeField: EditText) {
        val stake = stakeField.text.toString()
        // Empty or unparsable text becomes 0, which the positive check rejects; for example, "abc"
        // shows the not-positive error.
        val amount = stake.toFloatOrNull() ?: 0f
        val rule = ViewModelFactory.stakeRule
        // The positive check runs first, and only a positive amount is compared with stakeRule's
        // 0.10 minimum; for example, 0.05 fails the second check.
        stakeField.error = when {
            !PositiveStakeCheck(amount) -> getString(R.string.yesno_stake_not_positive)
            !MinimumStakeCheck(rule)(amount) ->
                getString(R.string.yesno_stake_too_low, ResultLabelFormatter().format(rule.minimumStake.toString(), true))
            else -> null
        }
        // The when sets the error to null when every check passes, which clears any earlier error
        // before this test.
        if (stakeField.error == null) {
            val game = (requireActivity() as GameViewModelOwner).yesNoViewModel
            // The raw text is stored, not the parsed float, so the bet screen gets the stake
            // exactly as typed, for example "2.50".
            game.betRequest = stake
            // Posted after betRequest is set, so observers of this event read the new stake.
            game.betPlacedEvents().value = Event(Unit)
        }
    }
}

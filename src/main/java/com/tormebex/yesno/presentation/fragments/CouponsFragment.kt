/*
 * Shows coupons in a swipe-to-refresh RecyclerView, with a full-size retry view laid over the list
 * when loading fails or stays idle. The root view is captured in onCreateView, the adapter and
 * decorations are built in onViewCreated, and the view models and observers are attached in
 * onActivityCreated. onResume then refreshes the coupons. State changes reach the screen through
 * handleCouponsState, which shares couponsRootView, retryView and couponsAdapter with
 * showLoadingState. Close and back events from an activity-wide flow view model are handled
 * together with this screen's close strategy.
 */
package com.tormebex.yesno.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import base.app.yesno.AppContainer
import com.tormebex.sports.android.R
import base.app.yesno.factory.ViewModelFactory
import base.app.yesno.flow.FlowContract
import base.app.yesno.flow.FlowViewModel
import app.modules.yesno.domain.model.summary.CouponSummary as CouponItem
import base.app.yesno.ui.adapters.CouponsAdapter
import base.app.yesno.ui.decorations.BackgroundHelper
import base.app.yesno.ui.decorations.StickyHeaderDecoration
import base.app.yesno.ui.layouts.CouponsLayout
import base.app.yesno.ui.listeners.CouponSelectionListener
import base.app.yesno.ui.listeners.RetryCallback
import base.app.yesno.ui.screens.CouponDialogs
import base.app.yesno.ui.screens.CouponsObserver
import base.app.yesno.ui.screens.ProgressObserver
import base.app.yesno.ui.state.CouponPickerRequest
import app.core.feature.ui.flow.FlowEvent
import base.app.yesno.ui.state.Resource

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.yesno.presentation.observers.FlowObserver
import com.tormebex.yesno.presentation.view.RetryView
import com.tormebex.yesno.viewmodels.CouponsViewModel

import kotlinx.coroutines.launch

/** Presents a list of available Coupons */
@Instrumented
class CouponsFragment : Fragment(), CouponSelectionListener, RetryCallback, SwipeRefreshLayout.OnRefreshListener, TraceFieldInterface {

    /**
     * Assigned in onActivityCreated; onResume, onPause and fetchCoupons read it and would throw if
     * run before that.
     */
    private lateinit var viewModel: CouponsViewModel
    private lateinit var couponsAdapter: CouponsAdapter
    /**
     * Set in onCreateView; parent for the retry view and the place the sticky header is looked up.
     */
    private lateinit var couponsRootView: FrameLayout
    /**
     * The most recently added retry view, or null before the first error or idle state.
     */
    private var retryView: RetryView? = null
    /**
     * Stays null unless the mobile boolean resource is true; onPause only reads it through safe
     * calls.
     */
    private var backgroundHelper: BackgroundHelper? = null
    /**
     * The activity-scoped FlowViewModel, so fragments in the same activity share one instance.
     */
    private lateinit var flowContract: FlowContract
    /**
     * Each access calls findViewById, and requireView throws while no view exists, so these
     * getters are only usable between onCreateView and onDestroyView.
     */
    private val couponsFragment_recyclerView get() = requireView().findViewById<RecyclerView>(R.id.couponsFragment_recyclerView)
    private val couponsFragment_swipeRefreshCoupons get() = requireView().findViewById<SwipeRefreshLayout>(R.id.couponsFragment_swipeRefreshCoupons)

    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun chooseCoupon(item: CouponItem, transitionView: View) {
        // The coupon, event and market ids are tracked before the dialog opens.
        viewModel.analytics.trackCouponChosen(item.couponId, item.eventId, item.marketId)
        CouponDialogs.show(
            requireFragmentManager(),
            CouponPickerRequest.Choice(item)
        ) {
            // The tapped view is paired with its own transition name. Reordering is allowed so the
            // shared element transition can run.
            val transitionName = transitionView.transitionName
            addSharedElement(transitionView, transitionName)
            setReorderingAllowed(true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observers use viewLifecycleOwner, so they detach when the view is destroyed.
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(CouponsViewModel::class.java)
        viewModel.coupons.observe(viewLifecycleOwner, CouponsObserver(this))
        viewModel.progress.observe(viewLifecycleOwner, ProgressObserver(this))
        viewModel.analytics.trackCouponsShown()
        val flowViewModel = ViewModelProvider(requireActivity()).get(FlowViewModel::class.java)
        flowContract = flowViewModel
        // Close and back events use the same observer setup: the Item event plus this view model's
        // close strategy.
        flowViewModel.closeEvents().observe(viewLifecycleOwner, FlowObserver(flowContract, FlowEvent.Item, viewModel.closeStrategy))
        flowViewModel.backEvents().observe(viewLifecycleOwner, FlowObserver(flowContract, FlowEvent.Item, viewModel.closeStrategy))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        TraceMachine.enterMethod(null, "CouponsFragment#onCreateView", null)
        val view = inflater.inflate(R.layout.fragment_coupons, container, false)
        // Captured here so that onViewCreated and the state handlers can use it later.
        couponsRootView = view.findViewById(R.id.couponsFragment_rootView)
        TraceMachine.exitMethod()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The layout comes from the enum ordinal: 0 gives Compact, 1 gives Regular and 2 gives the
        // Wide object. Any other ordinal throws.
        val couponsLayout = when (AppContainer.instance().config.layoutMode.ordinal) {
            0 -> CouponsLayout.Compact()
            1 -> CouponsLayout.Regular()
            2 -> CouponsLayout.Wide
            else -> throw NoWhenBranchMatchedException()
        }
        couponsAdapter = CouponsAdapter(this, couponsLayout)

        val recyclerView = couponsFragment_recyclerView

        // The sticky header and the background decoration are added only when the mobile resource
        // is true.
        if (recyclerView.context.resources.getBoolean(R.bool.mobile)) {
            val coupon = couponsRootView.findViewById<View>(R.id.couponsFragment_pickCouponHeader)
            coupon.setBackgroundResource(R.color.yesno_color_primary_500)
            // The header gets the primary colour and an elevation so it stays drawn above the
            // scrolling items.
            coupon.elevation = coupon.resources.getDimension(R.dimen.yesno_coupon_sticky_header_elevation)
            recyclerView.addItemDecoration(StickyHeaderDecoration(RecyclerView.VERTICAL, coupon))

            backgroundHelper = BackgroundHelper(couponsRootView.findViewById<View>(R.id.yes_no_parent_background))
            recyclerView.addItemDecoration(backgroundHelper!!)
        }
        recyclerView.adapter = couponsAdapter

        // Pulling to refresh calls onRefresh on this fragment.
        couponsFragment_swipeRefreshCoupons.setOnRefreshListener(this)
        couponsFragment_swipeRefreshCoupons.setColorSchemeResources(
            R.color.wh_palette_3,
            R.color.wh_palette_7,
            R.color.wh_palette_1
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. viewModelScope ties the coroutine to the view model, not to the
        // view.
        viewModel.viewModelScope.launch { viewModel.refreshCoupons() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Copies the helper's offset into the view model's progress. Nothing is written when the
        // helper or its offset is null.
        backgroundHelper?.offset?.let { viewModel.progress.value = it }
    }

    override fun onStart() {
        super.onStart()
    }

    private fun showLoadingState() {
        retryView?.let {
            // indexOfChild returns -1 once the view is detached, so removal only happens while it
            // is still attached.
            if (couponsRootView.indexOfChild(it) != -1) {
                couponsRootView.removeView(it)
            }
        }
        couponsFragment_swipeRefreshCoupons.isRefreshing = true
    }

    override fun fetchCoupons() {
        // Also called back by the retry view, since this fragment is the RetryCallback.
        viewModel.viewModelScope.launch { viewModel.fetchCoupons() }
    }

    override fun onRefresh() {
        // The spinner and retry-view removal come first, then the fetch starts.
        showLoadingState()
        fetchCoupons()
    }

    companion object {
        // Updates the list, the loading indicator and the retry view for the given coupons state.
        fun CouponsFragment.handleCouponsState(resource: Resource<List<CouponItem>>) {
            // Declared in the companion, this extension can reach the fragment's private views and
            // fields.
            when (resource) {
                is Resource.LoadedAll -> {
                    couponsFragment_swipeRefreshCoupons.isRefreshing = false
                    // The adapter receives the full loaded list in place of the old items.
                    couponsAdapter.setItems(resource.items)
                }
                is Resource.Loading -> {
                    showLoadingState()
                }

                is Resource.Error, Resource.Idle -> {
                    // Error and Idle are treated alike: the spinner stops, the list is emptied and
                    // a retry view is shown.
                    couponsFragment_swipeRefreshCoupons.isRefreshing = false
                    couponsAdapter.setItems(emptyList())

                    // The view fills its parent and its button is bound to this fragment as the
                    // retry callback.
                    retryView = RetryView(requireContext()).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        bindRetryButton(this@handleCouponsState)
                    }
                    // Added over the list inside the root view; showLoadingState removes it again.
                    couponsRootView.addView(retryView)
                }
            }
        }
    }
}

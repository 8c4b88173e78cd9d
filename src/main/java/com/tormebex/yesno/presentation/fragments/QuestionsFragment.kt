/*
 * Shows a coupon's questions as a swipeable card stack and sends each YES or NO answer to
 * QuestionsViewModel. onCreate postpones the shared-element entry. onViewCreated builds the
 * StackLayoutManager, binds the adapter and resumes the transition on pre-draw. onActivityCreated,
 * which the Fragment lifecycle runs after that, wires the view-model observers, the
 * activity-scoped flow events and the answer selector. An answer comes either from a user swipe or
 * from the selector, which starts a programmatic swipe, and both paths end in onSwipedRight or
 * onSwipedLeft, where hasPendingAnswer tells the view model which path was taken.
 */
package com.tormebex.yesno.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionInflater

import event.EventObserver
import com.tormebex.sports.android.R
import base.app.yesno.factory.ViewModelFactory
import base.app.yesno.flow.FlowContract
import base.app.yesno.flow.FlowViewModel
import base.app.yesno.presentation.adapter.QuestionsAdapter
import base.app.yesno.presentation.fragments.FragmentNavigator
import base.app.yesno.presentation.model.Destination
import app.core.feature.ui.flow.FlowEvent
import core.app.yesno.ui.state.ViewState as QuestionsViewState
import app.cards.swipe.presentation.view.stack.StackConfig
import app.cards.swipe.presentation.view.stack.StackListener

import com.tormebex.uicommon.widgets.TriStateViewAnimator
import com.tormebex.yesno.presentation.model.QuestionAnswer
import com.tormebex.yesno.presentation.observers.CouponLifecycleObserver
import com.tormebex.yesno.presentation.observers.FlowObserver
import com.tormebex.yesno.presentation.view.CouponNameView
import com.tormebex.yesno.presentation.view.QuestionAnswerSelector
import com.tormebex.yesno.presentation.view.stack.StackLayoutManager
import com.tormebex.yesno.viewmodels.QuestionsViewModel

import kotlinx.android.synthetic.main.fragment_questions.questions_answerSelector as answerSelector
import kotlinx.android.synthetic.main.fragment_questions.questions_cardContainer as gameCardContainer
import kotlinx.android.synthetic.main.fragment_questions.questions_event
import kotlinx.android.synthetic.main.fragment_questions.questions_retry
import kotlinx.android.synthetic.main.fragment_questions.questions_triState

class QuestionsFragment : Fragment(), QuestionAnswerSelector.OnAnswerListener, StackListener {

    // True while a card swipe was started by the answer selector rather than by the user
    private var hasPendingAnswer = false

    /**
     * Assigned in onViewCreated. onAnswer reads it, which works because the selector listener is
     * only attached later, in onActivityCreated.
     */
    private lateinit var cardLayoutManager: StackLayoutManager
    /**
     * Created on first access, in onViewCreated. As a fragment field, the same adapter is reused
     * if the view is recreated.
     */
    private val questionsAdapter by lazy { QuestionsAdapter() }
    private lateinit var viewModel: QuestionsViewModel
    private lateinit var flowContract: FlowContract
    /**
     * Built in onActivityCreated and handed to the retry button when the state becomes Failed.
     */
    private lateinit var couponLifecycleObserver: CouponLifecycleObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Wait for the coupon name view to be laid out before running the shared element transition
        postponeEnterTransition()
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_questions, container, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same QuestionsViewModel instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(QuestionsViewModel::class.java)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // returning from the back stack does not stack up duplicate observers.
        viewModel.state.observe(viewLifecycleOwner, Observer { handleViewState(it) })
        viewModel.answerProgress.observe(viewLifecycleOwner, Observer { handleAnswerProgress(it) })
        viewModel.questions.observe(viewLifecycleOwner, Observer { questionsAdapter.setItems(it) })

        // Each delivered event opens CouponSummary through FragmentNavigator under the back-stack
        // name "backStack_coupon_summary".
        viewModel.events.observe(viewLifecycleOwner, EventObserver<Unit> {
            FragmentNavigator.navigate(requireFragmentManager(), Destination.CouponSummary, "backStack_coupon_summary")
        })

        // A missing key yields "", but missing arguments yield null, because of the ?. call.
        viewModel.couponName.value = arguments?.getString("argCouponName", "")

        val scope = viewModel.viewModelScope

        // The `as String` cast throws if the fragment has no arguments, since the expression is
        // then null.
        couponLifecycleObserver =
                CouponLifecycleObserver(this, scope, viewModel, arguments?.getString("argCouponId", "") as String)

        // Scoped to the activity, so other fragments in the same activity share this
        // FlowViewModel. NewInstanceFactory needs a no-argument constructor.
        val flowViewModel = ViewModelProvider(
                requireActivity(), ViewModelProvider.NewInstanceFactory()).get(FlowViewModel::class.java)
        flowContract = flowViewModel

        // Close events map to FlowEvent.Primary and back events map to FlowEvent.Secondary, and
        // both use the view model's closeStrategy.
        flowViewModel.closeEvents().observe(viewLifecycleOwner,
                FlowObserver(flowContract, FlowEvent.Primary, viewModel.closeStrategy))

        flowViewModel.backEvents().observe(viewLifecycleOwner,
                FlowObserver(flowContract, FlowEvent.Secondary, viewModel.closeStrategy))

        (answerSelector as QuestionAnswerSelector).listener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cardLayoutManager = gameCardContainer.let { container ->
            val offset = resources.getDimension(R.dimen.yesno_stack_card_offset)
            val gravity = resources.getDimension(R.dimen.yesno_stack_card_gravity)
            val shadowColor = ContextCompat.getColor(requireContext(), R.color.yesno_stack_card_shadow_color)
            val config = StackConfig(cardOffset = offset, cardGravity = gravity, cardShadowColor = shadowColor)

            // Passing this as the StackListener routes stack swipes to onSwipedRight, onSwipedLeft
            // and onSwipeProgress.
            StackLayoutManager(container, this, config)
        }

        gameCardContainer.apply {
            adapter = questionsAdapter
            layoutManager = cardLayoutManager
        }

        with(questions_event as CouponNameView) {
            text = arguments?.getString("argCouponName")
            transitionName = getString(R.string.transition_coupon_name,
                    arguments?.getString("argCouponId"))
            (parent as? ViewGroup)?.doOnPreDraw {
                startPostponedEnterTransition()
            }
        }
    }

    private fun handleViewState(viewState: QuestionsViewState) {
        when (viewState) {
            // The answer selector is shown only in Loaded. Loading and Failed hide it.
            QuestionsViewState.Loaded -> {
                questions_triState.showContent()
                answerSelector.visibility = View.VISIBLE
            }
            QuestionsViewState.Loading -> {
                val animator: TriStateViewAnimator = questions_triState
                // If no child resolves for progressViewId (-1), the loop picks the first child
                // whose params flag progressView. If no child is flagged, the index stays 2.
                animator.currentIndex = animator.resolveChildIndex(animator.progressViewId, animator.currentIndex)
                if (animator.currentIndex == -1) {
                    // Fall back to the child flagged as progress view in its layout params
                    animator.currentIndex = 2
                    for (index in 0 until animator.childCount) {
                        if ((animator.getChildAt(index).layoutParams as TriStateViewAnimator.TriStateLayoutParams).progressView) {
                            animator.currentIndex = index
                            break
                        }
                    }
                }
                animator.displayedChild = animator.currentIndex
                answerSelector.visibility = View.GONE
            }
            QuestionsViewState.Failed -> {
                questions_triState.showError()
                answerSelector.visibility = View.GONE
                // couponLifecycleObserver is already set here, because this state is only observed
                // after onActivityCreated assigns it.
                questions_retry.bindRetryButton(couponLifecycleObserver)
            }
        }
    }

    private fun handleAnswerProgress(progress: Float) {
        // The ?. skips the update when the synthetic view lookup yields null.
        answerSelector?.progress = progress
    }

    /**
     * Example: tapping YES sets hasPendingAnswer true and swipes right, so this submits (YES,
     * true). Resetting the flag makes the next user drag report false.
     */
    override fun onSwipedRight(adapterPosition: Int) {
        viewModel.submitAnswer(QuestionAnswer.YES, hasPendingAnswer)
        hasPendingAnswer = false
    }

    override fun onSwipedLeft(adapterPosition: Int) {
        viewModel.submitAnswer(QuestionAnswer.NO, hasPendingAnswer)
        hasPendingAnswer = false
    }

    /**
     * The flag must be set before swiping, because the swipe callback reads it. Any answer other
     * than YES swipes left.
     */
    override fun onAnswer(answer: QuestionAnswer) {
        hasPendingAnswer = true

        if (answer == QuestionAnswer.YES) {
            cardLayoutManager.swipeRight(cardLayoutManager.scrollPosition)
        } else {
            cardLayoutManager.swipeLeft(cardLayoutManager.scrollPosition)
        }
    }

    /**
     * Drag progress feeds the same selector property that the view model's answerProgress updates.
     */
    override fun onSwipeProgress(progress: Float) {
        answerSelector?.progress = progress
    }
}

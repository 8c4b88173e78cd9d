/*
 * Lays out a RecyclerView's items as a stack of at most cardCount cards, starting at adapter
 * position topIndex, and drives the stack's animations. On the first layout, onLayoutChildren adds
 * the cards and updateChildTransform starts the drop-down of the top card. swipeLeft and
 * swipeRight start flingCard. When the fling ends, the thrown view is recycled, topIndex advances,
 * the remaining cards are moved up through animationQueue, a new back card is added when more
 * items remain, and stackListener is told the direction. animationState decides which of these
 * paths run, and stackRecycler must be captured by the first layout before any fling can end.
 */
package com.tormebex.yesno.presentation.view.stack

import android.os.Parcelable
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView
import app.cards.swipe.presentation.view.stack.EndActionListener
import app.cards.swipe.presentation.view.stack.SavedState
import app.cards.swipe.presentation.view.stack.StackConfig
import app.cards.swipe.presentation.view.stack.StackGeometry
import app.cards.swipe.presentation.view.stack.StackListener
import app.cards.swipe.presentation.view.stack.StackTouchCallback
import app.cards.swipe.presentation.view.stack.animations.AnimationQueue
import app.cards.swipe.presentation.view.stack.animations.PendingAnimation
import app.cards.swipe.presentation.view.stack.animations.ShadowUpdateListener
import com.tormebex.yesno.presentation.view.stack.animations.PendingAnimationsManager
import com.tormebex.yesno.presentation.view.stack.animations.StackAnimationProvider

/**
 * The animation provider defaults to one built from the same config, so both see the same
 * cardOffset and cardCount.
 */
internal class StackLayoutManager(
    private val recyclerView: RecyclerView,
    private val stackListener: StackListener,
    val config: StackConfig = StackConfig(),
    val animationQueue: AnimationQueue = PendingAnimationsManager(),
    private val animationProvider: StackAnimationProvider = StackAnimationProvider(config)
) : RecyclerView.LayoutManager() {

    /**
     * This is the adapter position of the card on top; stack slot n shows position topIndex + n.
     */
    private var topIndex: Int = 0
    /**
     * This is true from the start of a fling until its end listener runs, while the thrown card is
     * still child 0.
     */
    private var isSwiping: Boolean = false
    private lateinit var stackRecycler: RecyclerView.Recycler

    /**
     * FirstLayout blocks swipes and is the only state in which onLayoutChildren lays anything out;
     * Fling and AfterSwipe make updateChildTransform animate cards to their new slots.
     */
    var animationState = StackAnimationProvider.AnimationState.FirstLayout
        set(value) {
            field = value
        }

    /**
     * This spring follows a value along the x axis for the current top child, tilting it by the
     * clamped progress times rotationFactor and reporting that progress; flingCard cancels it and
     * resets it to zero.
     */
    private val translationSpring =
        animationProvider.createSpring().apply {
            spring = SpringForce().apply {
                stiffness = 500f
            }
            addUpdateListener { _, value, _ ->
                val dragProgress = getNormalizedOffset(value)
                getTopChild().apply {
                    translationX = value
                    rotation = dragProgress * config.rotationFactor
                }
                stackListener.onSwipeProgress(dragProgress)
            }
        }

    /**
     * The card's y offset is the spring value minus three view heights, so reaching the final
     * position of height * 3 leaves translationY at 0.
     */
    private val dropdownAnimation =
        animationProvider.createSpring().apply {
            spring = SpringForce().apply {
                stiffness = 300f
                dampingRatio = 0.75f
            }
            addUpdateListener { _, value, _ ->
                getTopChild().translationY = value - recyclerView.height * 3f
            }
        }

    val touchCallback = StackTouchCallback(this)

    /**
     * Only topIndex is restored; other state types are ignored.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) topIndex = state.topIndex
    }

    override fun onSaveInstanceState(): Parcelable? =
        SavedState().apply { topIndex = this@StackLayoutManager.topIndex }

    /**
     * Moves a card already in the stack to slot position by queueing spring animations for its
     * shadow, translation and scale under that slot's key.
     */
    private fun animateStackPosition(view: View, position: Int){
        // With cardCount 3, slot 1 gives 2 and animates the shadow, while slot 2 gives 2 and does
        // not, since the back card has no deeper slot to leave.
        val nextCardPosition = minOf(position + 1, config.cardCount - 1)
        if (nextCardPosition != position) {
            val shadowAnimation = SpringAnimation(FloatValueHolder(5000f)).apply {
                spring = SpringForce().apply {
                    dampingRatio = 1f
                    stiffness = 300f
                }
                addUpdateListener(
                    ShadowUpdateListener(
                        animationProvider,
                        view,
                        nextCardPosition
                    )
                )
            }
            val shadowAnimations = listOf(
                PendingAnimation(
                    shadowAnimation,
                    position.toFloat()
                )
            )
            // The animations are queued in every state, but they are only launched or postponed
            // when the state is not Cancelled.
            animationQueue.enqueue(position, shadowAnimations)
            if (animationState != StackAnimationProvider.AnimationState.Cancelled) {
                animationQueue.launchOrPostpone(position, shadowAnimations)
            }
        }

        // Cards shrink by two offsets per slot: a width of 1000 with cardOffset 20 at slot 2 gives
        // (1000 - 80) / 1000 = 0.92. A card not yet measured (width 0) keeps scale 1.
        val targetScale =
            view.width.toFloat().takeIf { it != 0f }?.let {
                (it - animationProvider.stackConfig.cardOffset.toFloat() * position * 2) / it
            } ?: 1f
        val targetTranslation =
            StackGeometry.translationY(
                animationProvider.stackConfig.cardOffset,
                position,
                view.height,
                view.width
            )

        val transformationSet = listOf(
            PendingAnimation(
                animationProvider.createViewAnimation(
                    view,
                    DynamicAnimation.TRANSLATION_Y
                ),
                targetTranslation
            ),
            PendingAnimation(
                animationProvider.createViewAnimation(
                    view,
                    DynamicAnimation.SCALE_X
                ), targetScale
            ),
            PendingAnimation(
                animationProvider.createViewAnimation(
                    view,
                    DynamicAnimation.SCALE_Y
                ), targetScale
            )
        )

        animationQueue.enqueue(position, transformationSet)
        if (animationState != StackAnimationProvider.AnimationState.Cancelled) {
            animationQueue.launchOrPostpone(position, transformationSet)
        }
    }

    /**
     * The card is snapped or animated to its slot depending on animationState. Idle and the other
     * remaining states leave it untouched.
     */
    private fun updateChildTransform(view: View, position: Int) {
        when (animationState) {
            StackAnimationProvider.AnimationState.FirstLayout -> {
                val targetScale =
                    view.width.toFloat().takeIf { it != 0f }?.let {
                        (it - animationProvider.stackConfig.cardOffset.toFloat() * position * 2) / it
                    } ?: 1f
                view.scaleX = targetScale
                view.scaleY = targetScale
                view.translationY = 0f
                view.translationX = 0f
                view.rotation = 0f
                animationProvider.showScrim(view, position.toFloat())
                // Every card starts invisible, and only the top card is faded in here.
                view.alpha = 0f

                // Only the top card fades in over 200 ms and starts the shared drop-down, which
                // moves that card along the y axis.
                if (position == 0) {
                    view.alpha = 0f
                    view.animate().alpha(1f).apply {
                        duration = 200L
                    }
                    dropdownAnimation.animateToFinalPosition(
                        recyclerView.height.toFloat() * 3f
                    )
                }
                // Every card, the top one too, takes its place once the drop-down has ended; the last
                // one ends the first layout, also in a stack of one card.
                dropdownAnimation.addEndListener(
                    EndActionListener(
                        this@StackLayoutManager,
                        position,
                        view
                    )
                )
            }
            // After a fling, each remaining card springs to its new slot rather than jumping
            // there.
            StackAnimationProvider.AnimationState.Fling,
            StackAnimationProvider.AnimationState.AfterSwipe -> {
                animateStackPosition(view, position)
            }
            else -> Unit
        }
    }

    /**
     * The card is attached, measured and laid out at the same place for every slot; slot depth
     * comes only from translation, scale and z.
     */
    private fun addAndLayoutCard(recycler: RecyclerView.Recycler, position: Int): View {
        val view = recycler.getViewForPosition(position)
        // Lower adapter positions get a higher z, so earlier cards draw above later ones.
        view.translationZ = -position.toFloat()
        // Each card is laid out one full stack depth down, which leaves room above it for the
        // upward translations of the deeper slots.
        val newTop = (config.cardCount - 1) * config.cardOffset.toInt()
        addView(view)
        measureChildWithMargins(
            view,
            0,
            newTop
        )
        layoutDecoratedWithMargins(
            view,
            paddingLeft,
            paddingTop + newTop,
            paddingLeft + getDecoratedMeasuredWidth(view),
            paddingTop + newTop + getDecoratedMeasuredHeight(view)
        )
        // A new card is laid out in the slot behind its final stack position.
        val nextCardIndex = minOf(position + 1, animationProvider.stackConfig.cardCount - 1)
        // A card at stack position 1 with cardCount 3 starts with the scale and offset of slot 2.
        // The back slot maps to itself, so a new back card does not move.
        val targetScale = view.width
            .toFloat()
            .takeIf { it != 0f }
            ?.let {
                ((it - animationProvider.stackConfig.cardOffset.toFloat() * nextCardIndex * 2) / it)
            } ?: 1f
        val targetPosition = StackGeometry.translationY(
            animationProvider.stackConfig.cardOffset,
            nextCardIndex,
            view.height,
            view.width
        )
        view.apply {
            scaleX = targetScale
            scaleY = targetScale
            translationY = targetPosition
            translationX = 0f
            rotation = 0f
        }
        animationProvider.showScrim(view, nextCardIndex.toFloat())
        return view
    }

    /**
     * This throws the view horizontally from its current x with the given velocity; reportProgress
     * decides whether the update listener reports swipe progress.
     */
    private fun flingCard(view: View, velocity: Float, reportProgress: Boolean) {
        animationState = StackAnimationProvider.AnimationState.Fling
        isSwiping = true
        // The drag spring is stopped and zeroed, so it cannot move the next top card while this
        // fling runs.
        with(translationSpring) {
            cancel()
            setStartValue(0f)
            setStartVelocity(0f)
        }
        val width = recyclerView.width
        // The fling stops on its own once friction slows it down, or at 1.5 view widths either
        // side, past the visible edge.
        val flingAnimation =
            FlingAnimation(FloatValueHolder()).apply {
                setStartValue(view.translationX)
                setStartVelocity(velocity)
                setMaxValue(width * 1.5f)
                setMinValue(-width * 1.5f)
                friction = 0.1f
            }

        flingAnimation.addUpdateListener(FlingEndListener(view, this, velocity, reportProgress))
        flingAnimation.addEndListener(
            { _, _, _, _ ->

                isSwiping = false
                // The sign of the starting velocity, not where the card stopped, picks the left or
                // right callback.
                val direction = velocity
                animationState = StackAnimationProvider.AnimationState.AfterSwipe
                // Animations still queued for the old slots are dropped before the cards are given
                // new slots.
                animationQueue.clear()
                topIndex++
                val recycler = stackRecycler
                if (recyclerView.childCount != 0) {
                    // Drops the swiped card and moves the remaining ones up the stack.
                    removeAndRecycleViewAt(0, recycler)
                    val lastVisibleIndex = getLastVisibleIndex()
                    // With cardCount 3, itemCount 10 and topIndex now 1, the loop covers positions
                    // 1 to 3, and only position 3 is newly added. With itemCount 3 the stack holds
                    // 2 cards, so no card is added.
                    for (i in topIndex until lastVisibleIndex) {
                        val view =
                            if (i == lastVisibleIndex - 1 && lastVisibleIndex - topIndex == config.cardCount) {
                                addAndLayoutCard(recycler, i)
                            } else {
                                findViewByPosition(i)
                            }
                        val childPosition = i - topIndex
                        view?.let { updateChildTransform(it, childPosition) }
                    }
                }
                // The progress is reset before the direction callback, which gets the new
                // topIndex.
                stackListener.onSwipeProgress(0f)
                if (direction > 0) {
                    stackListener.onSwipedRight(topIndex)
                } else {
                    stackListener.onSwipedLeft(topIndex)
                }
            }
        )
        flingAnimation.start()
    }

    /**
     * While swiping, child 0 is the card still flying out, so the next card is child 1.
     */
    private fun getTopChild(): View = recyclerView.getChildAt(if (isSwiping) 1 else 0)

    /** The top card, the one an answer throws out next; none while the stack is empty. */
    val scrollPosition: View? get() = recyclerView.getChildAt(if (isSwiping) 1 else 0)

    /**
     * This is one past the last stacked position: cardCount 3, itemCount 10 and topIndex 8 give
     * min(3, 2) + 8 = 10.
     */
    private fun getLastVisibleIndex(): Int = minOf(config.cardCount, itemCount - topIndex) + topIndex

    /**
     * The offset is scaled to swipeWidthFactor of the view width and clamped to -1..1: width 1000
     * and factor 0.5 turn 250 into 0.5 and 800 into 1.
     */
    private fun getNormalizedOffset(value: Float): Float =
        maxOf(minOf(value / (recyclerView.width * config.swipeWidthFactor), 1f), -1f)

    /**
     * This returns null for a null view and Unit otherwise, and ignores the request while the
     * first layout is still running.
     */
    fun swipeLeft(view: View?): Unit? {
        val direction = -1f * (config.flingDistance.toFloat())
        return view?.let {
            if (animationState != StackAnimationProvider.AnimationState.FirstLayout) {
                flingCard(view, direction, false)
            }
        }
    }

    fun swipeRight(view: View?): Unit? {
        val direction = config.flingDistance.toFloat()
        return view?.let {
            if (animationState != StackAnimationProvider.AnimationState.FirstLayout) {
                flingCard(view, direction, false)
            }
        }
    }

    /**
     * This listener moves and tilts the thrown card on each fling frame, so the card follows the
     * fling value directly.
     */
    private class FlingEndListener(
        private val view: View,
        private val manager: StackLayoutManager,
        initialValue: Float,
        private val reportProgress: Boolean
    ) : DynamicAnimation.OnAnimationUpdateListener {

        override fun onAnimationUpdate(animation: DynamicAnimation<*>, value: Float, velocity: Float) {

            val progress = manager.getNormalizedOffset(value)

            with(view) {
                translationX = value
                rotation = progress * manager.config.rotationFactor
            }

            // Progress is reported only when the caller asked for it; the button swipes above pass
            // false.
            if (reportProgress) {
                manager.stackListener.onSwipeProgress(manager.getNormalizedOffset(value))
            }
        }
    }

    /**
     * Children are measured at their own size.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

    /**
     * Layout passes after the first one change nothing, and the cards keep the places set by their
     * animations.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (animationState == StackAnimationProvider.AnimationState.FirstLayout) {
            // The first recycler is kept because the fling end listener needs one outside a layout
            // pass.
            if (!::stackRecycler.isInitialized) {
                stackRecycler = recycler
            }
            // Views from any earlier pass are scrapped so each position is added once.
            detachAndScrapAttachedViews(recycler)
            val lastVisibleIndex = getLastVisibleIndex()
            (topIndex until lastVisibleIndex).forEach { position ->
                updateChildTransform(
                    addAndLayoutCard(recycler, position),
                    position - topIndex
                )
            }
        }
    }
}

package app.cards.swipe.presentation.view.stack

import com.tormebex.yesno.presentation.view.stack.StackLayoutManager

/**
 * The card stack's drag handling, kept by its layout manager; nothing in the app attaches it (the
 * questions screen answers through its selector), so it has no members.
 */
internal class StackTouchCallback(private val manager: StackLayoutManager)

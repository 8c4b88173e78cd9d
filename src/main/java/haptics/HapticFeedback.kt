package haptics

import feedback2.Feedback

/**
 * The haptic feedback of a view, given through [feedback].
 */
class HapticFeedback(val feedback: Feedback)

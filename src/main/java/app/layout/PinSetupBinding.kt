/*
 * Holds the PIN setup screen's root layout, call-to-action button, numeric keypad and PIN entry
 * view together as one view binding.
 */
package app.layout

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.tormebex.pin.presentation.widgets.NumericKeyboardView
import com.tormebex.pin.presentation.widgets.PinView

/** The PIN setup screen's views (fragment_pin_setup). */
class PinSetupBinding(
    val pinSetup: ConstraintLayout,
    val pinCta: Button,
    val pinNumericKeyboard: NumericKeyboardView,
    val pinView: PinView
) : ViewBinding {
    /**
     * The constraint layout serves as the binding's root view.
     */
    override fun getRoot(): View = pinSetup
}

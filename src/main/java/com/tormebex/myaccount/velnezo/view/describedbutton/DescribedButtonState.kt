package com.tormebex.myaccount.velnezo.view.describedbutton

import com.tormebex.uikit.material.primarybutton.PrimaryButtonState

/**
 * Data for DescribedButton: optional description text and the required button state.
 */
data class DescribedButtonState(
    val description: String = String(),
    val buttonState: PrimaryButtonState
)

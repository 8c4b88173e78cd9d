package theme

import androidx.compose.ui.graphics.Color

/** The tint of the store finder's current-location icon. */
val CurrentLocationIconColor = Color(0xFF1A73E8)

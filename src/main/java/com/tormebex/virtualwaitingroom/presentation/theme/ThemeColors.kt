package com.tormebex.virtualwaitingroom.presentation.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The waiting room's colours. The Kotlin form of ThemeColors.java.
 */
object ThemeColors {
    val brandRed = Color(4278195260L)
    val brandYellow = Color(4294178815L)
    val brandBlue = Color(4289579519L)
    val brandGreen = Color(4293652991L)
    val overlay = Color(871100927)
    val background = Color(4294639365L)
    val textDark = Color(4280759120L)
}

/** The progress line behind the horse. */
val ColorScheme.backgroundPrimary: Color get() = ThemeColors.brandRed

/** The progress line ahead of the horse. */
val ColorScheme.textDark: Color get() = ThemeColors.textDark

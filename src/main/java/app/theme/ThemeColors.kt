package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The app's Compose colour scheme, built from the brand colours of AppColors, and the text colour
 * that screens read from a scheme.
 */
object ThemeColors {
    val colorScheme: ColorScheme = lightColorScheme(
        primary = Color(AppColors.primary.toULong()),
        secondary = Color(AppColors.secondary.toULong()),
        surface = Color(AppColors.white.toULong()),
        surfaceVariant = Color(AppColors.surfaceVariant.toULong()),
        background = Color(AppColors.white.toULong()),
        error = Color(AppColors.error.toULong()),
        scrim = Color(AppColors.scrim.toULong()),
    )

    fun textColor(colorScheme: ColorScheme): Color = colorScheme.onSurface
}

/** The colour of list dividers and of the alert dialog's buttons. */
val ColorScheme.dividerColor: Color get() = outlineVariant

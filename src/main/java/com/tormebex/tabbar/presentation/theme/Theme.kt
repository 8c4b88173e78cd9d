package com.tormebex.tabbar.presentation.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** M3 [ColorScheme] used as the bottom bar colour scheme: primary and onPrimary are set. */
val tabBarColorScheme: ColorScheme = lightColorScheme(Color(TabBarColors.primaryColor.toULong()), Color.White)

/** Label colour of the selected tab, and of the others (dimmed). */
val ColorScheme.tabBarSelectedColor: Color get() = onSurface
val ColorScheme.tabBarUnselectedColor: Color get() = onSurface.copy(alpha = 0.5f)

@Composable
fun BottomTabBarTheme(content: @Composable () -> Unit) {
  // Shapes and Typography are default-constructed, so the colour scheme is the only thing here
  // that differs from Material 3 defaults.
  MaterialTheme(
      colorScheme = tabBarColorScheme,
      shapes = Shapes(),
      typography = Typography(),
      content = content)
}

/*
 * Holds the tab bar's theme colours as packed Compose colour values, computed once when the class
 * loads.
 */
package com.tormebex.tabbar.presentation.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class TabBarColors {

   public static final long overlayColor = ColorKt.Color(1728053247);
   public static final long primaryColor = ColorKt.Color(4278195260L);
   public static final long errorColor = ColorKt.Color(4294065214L);
   public static final long textColor = ColorKt.Color(2583691263L);
}

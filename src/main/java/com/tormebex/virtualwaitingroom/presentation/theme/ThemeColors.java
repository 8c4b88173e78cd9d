/*
 * Seven color values held as longs. Each is computed once when the class loads, by passing a fixed
 * number to d1_2. overlay is built through b with an int argument, while the others go through c
 * with a long.
 */
package com.tormebex.virtualwaitingroom.presentation.theme;

import androidx.compose.ui.graphics.d1_2;

public final class ThemeColors {
    public static final long brandRed = d1_2.c(4278195260L);
    public static final long brandYellow = d1_2.c(4294178815L);
    public static final long brandBlue = d1_2.c(4289579519L);
    public static final long brandGreen = d1_2.c(4293652991L);
    public static final long overlay = d1_2.b(871100927);
    public static final long background = d1_2.c(4294639365L);
    public static final long textDark = d1_2.c(4280759120L);
}

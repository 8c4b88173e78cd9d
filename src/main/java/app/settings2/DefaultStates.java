/*
 * Holds a reassignable static Translations default, which starts as Translations.EMPTY.
 */
package app.settings2;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class DefaultStates {
  @JvmField @NotNull
  public static Translations defaultState = Translations.EMPTY;
}

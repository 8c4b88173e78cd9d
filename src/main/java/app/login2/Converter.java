/*
 * Declares one mapping from a PrefSpecs value and a PreferenceAction, both non-null, to a non-null
 * PreferenceDecision.
 */
package app.login2;

import org.jetbrains.annotations.NotNull;

import auth.login.PreferenceAction;
import auth.login.PrefSpecs;
import auth.login.PreferenceDecision;

public interface Converter {
    @NotNull
    PreferenceDecision convert(@NotNull PrefSpecs authenticationStatus, @NotNull PreferenceAction preferenceAction);
}

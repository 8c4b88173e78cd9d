/*
 * Contract deciding, as a boolean, whether a given AppVersionConfig applies.
 */
package validation;

import com.tormebex.config.model.AppVersionConfig;

import org.jetbrains.annotations.NotNull;

public interface VersionMatcher {
    boolean matches(@NotNull AppVersionConfig version);
}

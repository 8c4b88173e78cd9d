/*
 * Decides whether a configured app version is newer than the installed one. matches takes the
 * first dotted number from each version string and pads the shorter part list with zeros. It then
 * compares the parts numerically and returns true only when the configured version is greater.
 * Unparsable or null input is reported through ErrorReporter and yields false.
 */
package validation;

import config.provider.ConfigSource;

import com.tormebex.config.model.AppVersionConfig;

import error.ErrorReporter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public final class VersionChecker implements VersionMatcher {
    /**
     * Expands to \d+(?:\.\d+)*; find takes the first such run, so "2.10.1-beta" yields "2.10.1"
     * and a string without a digit has no match.
     */
    public static final Pattern VERSION_PATTERN = Pattern.compile(String.format("\\d+(?:%s\\d+)*", "\\."));
    public final ConfigSource configSource;
    public final ErrorReporter logger;

    public VersionChecker(ConfigSource configSource, ErrorReporter errorReporter) {
        this.configSource = configSource;
        this.logger = errorReporter;
    }

    @Override
    public final boolean matches(@NotNull AppVersionConfig config) {
        try {
            String installedVersionString = this.configSource.getAppConfig().getVersionName();
            Matcher installedMatcher = VERSION_PATTERN.matcher(installedVersionString);
            String[] installedVersION = installedMatcher.find() ? installedMatcher.group().split("\\.") : null;
            Matcher configMatcher = VERSION_PATTERN.matcher(config.getConfigVersion());
            String[] configVersion = configMatcher.find() ? configMatcher.group().split("\\.") : null;


            boolean installedVersionNonNull = installedVersION != null;

            if (!installedVersionNonNull) {
                this.logger.reportException("d", "Could not parse version as an Int", new IllegalArgumentException());
            }
            // Without a numeric part there is nothing to compare, so the check answers false after
            // reporting instead of throwing.
            if (!installedVersionNonNull) return false;

            boolean configVersionNonNull = configVersion != null;

            if (!configVersionNonNull) {
                logger.reportException("d", "Could not parse version as an Int", new IllegalArgumentException());
            }
            if (!configVersionNonNull) return false;


            // the shorter version is padded with zeros to the length of the longer one
            String[] configParts = configVersion;
            // Example: installed 1.2.3 against config 1.3 turns the config parts into [1, 3, 0];
            // equal lengths are left as they are.
            if (installedVersION.length > configVersion.length) {
                int length = installedVersION.length;
                String[] padded = new String[length];

                for (int i = 0; i < length; ++i) {
                    padded[i] = i < configVersion.length ? configVersion[i] : "0";
                }

                configParts = padded;
            } else {
                configParts = configVersion;
                if (configVersion.length > installedVersION.length) {
                    int length = configVersion.length;
                    String[] padded = new String[length];

                    for (int i = 0; i < length; ++i) {
                        padded[i] = i < installedVersION.length ? installedVersION[i] : "0";
                    }

                    installedVersION = padded;
                }
            }

            boolean isOlder = false;

            // Example: installed 1.9 against config 2.0 sets isOlder false at index 1 (0 < 9),
            // then true at index 0 (2 > 1), so the result is true; equal versions leave it false.
            int i = installedVersION.length - 1;

            // walks from the least to the most significant part, so the most significant difference decides
            for (; i >= 0; --i) {
                // A part above Integer.MAX_VALUE makes parseInt throw NumberFormatException, which
                // the catch below does not handle.
                int configInt = Integer.parseInt(configParts[i]);
                int installedInt = Integer.parseInt(installedVersION[i]);


                if (configInt != installedInt) {
                    isOlder = configInt > installedInt;
                }
            }

            boolean shouldUpdate = isOlder;
            return shouldUpdate;
        } catch (NullPointerException e) {
            // A null app config, version name or config version throws here via getVersionName or
            // matcher, and the check answers false.
            logger.reportMessage("d", e);
            return false;
        }
    }
}

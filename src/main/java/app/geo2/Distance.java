/*
 * Carries a fixed miles-to-meters factor of 1609, which is the mile rounded to whole meters.
 * Default is one shared instance built in a static initializer.
 */
package app.geo2;

import org.jetbrains.annotations.NotNull;

public abstract class Distance {
    public final double metersPerMile = 1609;

    public Distance() {
    }

    public static final class Default
            extends Distance {
        @NotNull
        public static final Default INSTANCE;

        public Default() {
        }

        static {
            Default instance = new Default();
            INSTANCE = instance;
        }
    }
}

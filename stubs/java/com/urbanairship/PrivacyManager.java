package com.urbanairship;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Holds the enabled features as a bit set; none are enabled until the app enables them.
 */
public class PrivacyManager {

    private int enabledFeatures;

    /** The given feature flags ORed into one value. */
    public static int combine(int... features) {
        int combined = 0;
        for (int feature : features) {
            combined |= feature;
        }
        return combined;
    }

    public int getEnabledFeatures() {
        return enabledFeatures;
    }

    /** Whether all the given features are enabled. */
    public boolean isEnabled(int... features) {
        int wanted = combine(features);
        return (enabledFeatures & wanted) == wanted;
    }

    public void setEnabledFeatures(int enabledFeatures) {
        this.enabledFeatures = enabledFeatures;
    }
}

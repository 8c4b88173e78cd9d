/*
 * Builds a CompositeValidator from two checks: a RangeValidator given the device's Android SDK
 * level, and a VersionChecker given the current device info and the app's provider.
 */
package app.di;

import android.os.Build;

import device.DeviceInfo;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import app.config6.AppProviders;

import validation.RangeValidator;
import validation.CompositeValidator;
import validation.VersionChecker;

public final class ReporterFactory {

    @JvmStatic
    @NotNull
    public static final CompositeValidator create() {
        // A new validator and both checks are created on every call; nothing is cached.
        return new CompositeValidator(new RangeValidator(Build.VERSION.SDK_INT), new VersionChecker(DeviceInfo.current, AppProviders.provider));
    }
}

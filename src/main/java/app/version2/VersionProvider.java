/*
 * Reads the version name from the PackageManager entry for the app's own package, using the
 * application context from AppContextHolder.
 */
package app.version2;

import android.content.Context;
import android.content.pm.PackageManager;
import appcontext.AppContextHolder;
import platform.PlatformInfo;

import org.jetbrains.annotations.NotNull;

/**
 * The app's version name, as its manifest gives it.
 */
public final class VersionProvider implements PlatformInfo {

    @NotNull
    @Override
    public String version() {
        Context context = AppContextHolder.INSTANCE.getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

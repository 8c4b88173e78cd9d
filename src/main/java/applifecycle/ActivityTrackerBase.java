/*
 * Empty bodies for the seven Application.ActivityLifecycleCallbacks methods, so a subclass
 * registered through registerActivityLifecycleCallbacks overrides only the events it tracks.
 */
package applifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Activity lifecycle callbacks that do nothing, so a subclass overrides only the ones it needs.
 */
public abstract class ActivityTrackerBase implements Application.ActivityLifecycleCallbacks {
    /**
     * savedInstanceState is null on a fresh start and holds the saved bundle when the activity is
     * recreated.
     */
    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
    }
}

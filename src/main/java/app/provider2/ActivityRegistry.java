/*
 * Two shared, mutable lists of activity classes, one for registered and one for skipped classes,
 * both empty at start.
 */
package app.provider2;

import android.app.Activity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class ActivityRegistry {

    @NotNull
    public static final ArrayList<Class<? extends Activity>> registeredActivities = new ArrayList<>();

    @NotNull
    public static final ArrayList<Class<? extends Activity>> skippedActivities = new ArrayList<>();
}

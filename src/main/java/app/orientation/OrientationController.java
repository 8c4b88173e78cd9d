/*
 * Locks a weakly held activity into sensor landscape, releases that lock, and hides or restores
 * the system bars. Every method does nothing, or returns false, once the activity has been
 * collected. Locking starts an AutoRotateListener that writes lastOrientation. Teardown, whether
 * by that listener or by unlockOrientation, disables the listener, resets lastOrientation to -1
 * and then nulls the field. isLandscape prefers the last sensor angle and falls back to the
 * configuration.
 */
package app.orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * Controls the screen orientation and the system ui of a weakly referenced activity.
 */
public final class OrientationController implements OrientationControl {

    public AutoRotateListener listener;
    /**
     * -1 means no sensor angle is known, and isLandscape then uses the configuration instead.
     */
    public int lastOrientation = -1;
    public final WeakReference<Activity> activityRef;

    public OrientationController(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Maps a sensor angle to the screen orientation within 15 degrees of it and accepts only the
     * two landscape results. Example: 270 falls in 255..285 and gives 0, so true. 90 gives 8,
     * true. 10 gives 1, false. 45 matches no band and gives -1, false.
     */
    public static boolean isLandscapeAngle(int angle) {
        final int orientation;
        if (angle == -1) {
            orientation = -1;
        } else if (angle <= 15 && angle >= -15) {
            orientation = 1;
        } else if (angle <= 105 && angle >= 75) {
            orientation = 8;
        } else if (angle <= 285 && angle >= 255) {
            orientation = 0;
        } else if (angle <= 195 && angle >= 165) {
            orientation = 9;
        } else {
            orientation = -1;
        }

        return orientation == 0 || orientation == 8;
    }

    @Override
    public void showSystemUi() {
        final Activity activity = activityRef.get();
        if (activity != null) {
            final View decorView = activity.getWindow().getDecorView();
            // 0x1000 is SYSTEM_UI_FLAG_IMMERSIVE_STICKY, which hideSystemUi sets, so the flags are
            // reset only after a hide.
            if ((decorView.getSystemUiVisibility() & 0x1000) != 0) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * Succeeds only while the configuration is portrait (1). Already in landscape, it changes
     * nothing and returns false.
     */
    @Override
    public boolean lockToLandscape() {
        boolean idk = false;
        Activity activity = activityRef.get();
        if (activity != null) {
            Configuration configuration = activity.getResources().getConfiguration();
            boolean z = configuration.orientation == 1;
            if (z) {
                activity.setRequestedOrientation(6);
                listener = new AutoRotateListener(this, activity, activity);
                // Without a usable orientation sensor, the listener is torn down at once, yet the
                // lock still reports success.
                if (listener.canDetectOrientation()) {
                    listener.enable();
                } else {
                    OrientationEventListener orientationEventListener = listener;
                    if (orientationEventListener != null) {
                        orientationEventListener.disable();
                        lastOrientation = -1;
                        listener = null;
                    }
                }
                idk = true;
            }
        }
        return idk;
    }

    @Override
    public boolean unlockOrientation() {
        boolean idk = false;
        Activity activity = activityRef.get();
        if (activity != null) {
            // Releases only the lock lockToLandscape sets (6). Any other requested orientation is
            // left alone and false is returned.
            boolean z = activity.getRequestedOrientation() == 6;
            if (z) {
                OrientationEventListener orientationEventListener = listener;
                if (orientationEventListener != null) {
                    orientationEventListener.disable();
                    lastOrientation = -1;
                    listener = null;
                }
                // UNSPECIFIED hands the orientation choice back to the system.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                idk = true;
            }
        }
        return idk;
    }

    /**
     * Replaces all flags with sticky immersive, hidden navigation and fullscreen, which
     * showSystemUi detects through the immersive-sticky bit.
     */
    @Override
    public void hideSystemUi() {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }

    @Override
    public boolean isLandscape() {
        if (lastOrientation != -1) {
            return isLandscapeAngle(lastOrientation);
        }
        // Configuration orientation 2 is landscape. A collected activity yields false.
        return (activityRef.get() != null) && activityRef.get().getResources().getConfiguration().orientation == 2;
    }

    @Override
    public boolean isLocked() {
        // Locked while lockToLandscape's sensor landscape request (6) stands.
        Activity activity = activityRef.get();
        return activity != null && activity.getRequestedOrientation() == 6;
    }
}

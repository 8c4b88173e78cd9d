/*
 * Orientation sensor listener started by OrientationController.lockToLandscape. Each reading is
 * stored in the controller's lastOrientation. Once sensor landscape is requested and the angle
 * counts as landscape, it disables the controller's listener, resets lastOrientation and nulls the
 * reference.
 */
package app.orientation;

import android.app.Activity;
import android.view.OrientationEventListener;

/**
 * Stops listening once the device is turned to a landscape angle while landscape is requested.
 */
public final class AutoRotateListener extends OrientationEventListener {

    public final OrientationController controller;
    public final Activity activity;

    public AutoRotateListener(OrientationController controller, Activity context, Activity activity) {
        // A rate of 3 is SensorManager.SENSOR_DELAY_NORMAL.
        super(context, 3);
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        OrientationController orientationController = this.controller;
        orientationController.lastOrientation = orientation;

        // Requested orientation 6 is the sensor-landscape lock that lockToLandscape sets.
        if (activity.getRequestedOrientation() == 6 && OrientationController.isLandscapeAngle(orientation)) {
            OrientationEventListener listener = this.controller.listener;
            if (listener != null) {
                listener.disable();
                this.controller.lastOrientation = -1;
                this.controller.listener = null;
            }
        }
    }
}

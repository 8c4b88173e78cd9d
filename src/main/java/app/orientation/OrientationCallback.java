/*
 * Receives a lock state as a boolean and a separate reset notification.
 */
package app.orientation;

public interface OrientationCallback {

    void onLockChanged(boolean locked);

    void onOrientationReset();}

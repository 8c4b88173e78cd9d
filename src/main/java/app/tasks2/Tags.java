/*
 * Holds TAG, which is set to the simple class name of RadioNotificationController.
 */
package app.tasks2;

public final class Tags {

    public static final String TAG = RadioNotificationController.class.getSimpleName();
}

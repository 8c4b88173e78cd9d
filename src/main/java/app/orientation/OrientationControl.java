package app.orientation;

/**
 * Screen orientation management for activities.
 */
@SuppressWarnings({"SameReturnValue", "BooleanMethodIsAlwaysInverted"})
public interface OrientationControl {

    /**
     * Restores the temporarily hidden system ui if any otherwise does nothing.
     *
     * @see #hideSystemUi
     */
    void showSystemUi();

    /**
     * Locks the attached activity to landscape orientation and returns whether
     * the locking succeeded.
     *
     * @return true if the locking succeeded otherwise false
     */
    boolean lockToLandscape();

    /**
     * Releases a previously set landscape orientation lock.
     * @return true if any changes where applied otherwise false
     */
    boolean unlockOrientation();

    /**
     * Hides the system ui like the navigation bar temporarily.
     * @see #showSystemUi
     */
    void hideSystemUi();

    /**
     * @return true if the device is currently in landscape orientation otherwise false
     */
    boolean isLandscape();

    boolean isLocked();
}

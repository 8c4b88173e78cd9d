/*
 * Runnable that BackgroundDetector schedules on pause; when it runs, it sets activityFlag before
 * calling the LogoutListener's onAppBackgrounded.
 */
package lifecycle;

public final class DelayedResetTask implements Runnable {
    public final BackgroundDetector owner;

    public DelayedResetTask(BackgroundDetector newManager) {
        owner = newManager;
    }

    @Override
    public final void run() {
        BackgroundDetector detector = owner;
        detector.activityFlag.set();
        detector.resetter.onAppBackgrounded();
    }

}

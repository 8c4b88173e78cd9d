/*
 * Runs when a permission status arrives and decides whether to prompt for notification permission,
 * then finishes by running the completion directly or by handing it to the prompt's consumer.
 */
package app.push.permission;

import com.urbanairship.permission.Permission;

import callback.ValueConsumer;
import core.PreferenceStore;

public final class PermissionRequestCallback implements ValueConsumer {
    public final com.urbanairship.push.PushManager pushManager;
    public final Runnable completion;

    public PermissionRequestCallback(com.urbanairship.push.PushManager pushManager, RegistrationRefresher completion) {
        this.pushManager = pushManager;
        this.completion = completion;
    }

    @Override
    public void accept(Object permissionStatus) {
        PreferenceStore preferenceDataStore = pushManager.preferenceDataStore;
        // The request flag defaults to true, so the first eligible status can trigger a prompt.
        boolean requestAllowed = preferenceDataStore.getBoolean("com.urbanairship.push.REQUEST_PERMISSION_KEY", true);
        if (requestAllowed && pushManager.m.c() && pushManager.preferenceDataStore.getBoolean("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", false)) {
            pushManager.i.d(Permission.DISPLAY_NOTIFICATIONS, false, new CompletionConsumer(completion));
            // Clearing the flag after issuing the request stops later statuses from prompting
            // again.
            preferenceDataStore.putBoolean("com.urbanairship.push.REQUEST_PERMISSION_KEY", false);
            return;
        }
        // Reached when any condition fails; completion may be null because the constructor does
        // not check it.
        if (completion != null) {
            completion.run();
        }
    }

}

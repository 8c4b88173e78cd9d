/*
 * Consumes a Permission value; for display notifications it enables privacy feature 4, records
 * user notifications as enabled and calls x.j(), ignoring other permissions.
 */
package app.push.permission;

import com.urbanairship.permission.Permission;

import callback.ValueConsumer;
import core.FeatureManager;

public final class PermissionResultHandler implements ValueConsumer {
    public final com.urbanairship.push.PushManager pushManager;

    public PermissionResultHandler(com.urbanairship.push.PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void accept(Object o) {
        Permission permission = (Permission) o;
        pushManager.getClass();

        if (permission == Permission.DISPLAY_NOTIFICATIONS) {
            // ORing the combined flag into the current features keeps every other enabled feature
            // on.
            pushManager.privacyManager.setEnabledFeatures(pushManager.privacyManager.enabledFeatures | FeatureManager.combine(new int[]{4}));
            pushManager.preferenceDataStore.putBoolean("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", true);
            pushManager.x.j();
        }
    }

}

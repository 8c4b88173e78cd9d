/*
 * Reacts to permission changes, acting only when the display-notifications permission is the one
 * that changed.
 */
package app.push.permission;

import com.urbanairship.permission.Permission;

import permissions.OnPermissionChangedListener;

public final class PermissionChangeListener implements OnPermissionChangedListener {
    public final com.urbanairship.push.PushManager pushManager;

    public PermissionChangeListener(com.urbanairship.push.PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void onPermissionChanged(Permission permission) {
        if (permission == Permission.DISPLAY_NOTIFICATIONS) {
            pushManager.x.j();
        } else {
            // Other permissions do nothing here; getClass() only throws if the push manager is
            // null.
            pushManager.getClass();
        }
    }
}

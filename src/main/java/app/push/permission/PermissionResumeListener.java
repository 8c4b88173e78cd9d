/*
 * On an activity resume, reports the current notifications-enabled state to the result callback as
 * a GRANTED or DENIED permission result, with false as its second field.
 */
package app.push.permission;

import android.app.Activity;

import com.urbanairship.permission.PermissionStatus;

import callback.ValueConsumer;
import lifecycle.ActivityLifecycleAdapter;
import permissions.PermissionResult;
import permissions.PermissionResultCallback;

public final class PermissionResumeListener extends ActivityLifecycleAdapter {
    public final com.urbanairship.push.c_2 pushManager;
    public final ValueConsumer resultCallback;

    public PermissionResumeListener(com.urbanairship.push.c_2 pushManager, PermissionResultCallback resultCallback) {
        this.pushManager = pushManager;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The d field must be an a_2 for this cast, or ClassCastException is thrown before any
        // result is reported.
        if (((com.urbanairship.push.a_2) pushManager.d).a.b.areNotificationsEnabled()) {
            resultCallback.accept(new PermissionResult(PermissionStatus.GRANTED, false));
        } else {
            resultCallback.accept(new PermissionResult(PermissionStatus.DENIED, false));
        }

        // Passes this listener to f.e() only after the result has been delivered.
        pushManager.f.e(this);
    }
}

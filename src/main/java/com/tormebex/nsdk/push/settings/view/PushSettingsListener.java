/*
 * Callback raised when push settings change; it carries no detail about what changed.
 */
package com.tormebex.nsdk.push.settings.view;

public interface PushSettingsListener {
    void onSettingsChanged();
}

package com.urbanairship.push;

import android.content.Context;

import provider.NotificationArguments;
import provider.NotificationResult;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * What the app sets on the push manager to build its notifications.
 */
public interface NotificationProvider {

    /** Builds the notification for a received push, or a result that cancels it. */
    NotificationResult onCreateNotification(Context context, NotificationArguments arguments);
}

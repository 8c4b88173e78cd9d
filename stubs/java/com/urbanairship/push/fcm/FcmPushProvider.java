package com.urbanairship.push.fcm;

import com.urbanairship.push.PushProvider;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Delivery over Firebase Messaging: its messages reach AirshipFirebaseMessagingService.
 */
public class FcmPushProvider implements PushProvider {
}

package com.urbanairship.push;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * What the app sets on the push manager to build its notifications.
 */
public interface NotificationProvider {
}

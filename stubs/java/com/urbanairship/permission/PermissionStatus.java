package com.urbanairship.permission;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 */
public enum PermissionStatus {
    GRANTED,
    DENIED,
    NOT_DETERMINED
}

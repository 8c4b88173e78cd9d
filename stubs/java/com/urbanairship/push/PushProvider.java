package com.urbanairship.push;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * A push delivery service that the push manager registers with.
 */
public interface PushProvider {
}

package com.urbanairship.messagecenter;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Told when the inbox's messages change.
 */
public interface InboxListener {
    void onInboxChanged();
}

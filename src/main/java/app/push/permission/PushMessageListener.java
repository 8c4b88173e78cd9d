/*
 * Callback receiving a push message through a single onMessage method.
 */
package app.push.permission;

import com.urbanairship.push.PushMessage;

/**
 * Push messages listener
 */
public interface PushMessageListener {

    void onMessage(PushMessage message);
}

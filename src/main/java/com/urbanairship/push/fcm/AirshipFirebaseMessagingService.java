/*
 * Firebase messaging service that hands incoming pushes and refreshed tokens to Airship.
 * onMessageReceived turns the message payload into a PushMessage, runs an IncomingPushRunnable for
 * it on PushManager.PUSH_EXECUTOR, and waits for it to finish. onNewToken starts Airship if
 * needed, then runs or queues a provider check for the new token.
 */
package com.urbanairship.push.fcm;

import android.content.Context;
import android.os.BaseBundle;

import androidx.collection.ArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;
import com.urbanairship.push.IncomingPushRunnable;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;

import core.AppLogger;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

import app.push.permission.FcmProviderChecker;

import java.util.Objects;

public class AirshipFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Builds a PushMessage from the message data and blocks this callback until the job submitted
     * to PushManager.PUSH_EXECUTOR has finished.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Context applicationContext = getApplicationContext();
        // The data map is built from the bundle only once; a message whose map is already filled
        // reuses it. Example: a bundle holding google.x, from and title=Hi yields {title=Hi}, and
        // entries whose values are not strings are dropped too.
        if (remoteMessage.data == null) {
            // Keep only the developer-defined string entries of the payload
            ArrayMap compactMap = new ArrayMap<>();
            BaseBundle bundle = remoteMessage.bundle;
            for (String key : bundle.keySet()) {
                Object obj = bundle.get(key);
                if (obj instanceof String) {
                    String value = (String) obj;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        compactMap.put(key, value);
                    }
                }
            }
            remoteMessage.data = compactMap;
        }
        ArrayMap data = remoteMessage.data;
        PushMessage pushMessage = new PushMessage(data);
        CountDownLatch countDownLatch = new CountDownLatch(1);
        IncomingPushRunnable.Builder builder = new IncomingPushRunnable.Builder(applicationContext);
        builder.message = pushMessage;
        String providerClass = builder.providerClass = FcmPushProvider.class.toString();
        ExecutorService executor = PushManager.PUSH_EXECUTOR;
        // Both values are checked for null before submission, so a missing one fails here on the
        // calling thread rather than inside the executor.
        Objects.requireNonNull(providerClass, "Provider class missing");
        Objects.requireNonNull(builder.message, "Push Message missing");
        Future<?> submit = executor.submit(new IncomingPushRunnable(builder));
        try {
            if (false) {
                throw (TimeoutException) null;
            }
            // get has no time limit, so this thread is held until the runnable ends; a failure
            // inside the runnable is logged here, not rethrown.
            submit.get();
        } catch (TimeoutException unused) {
            AppLogger.logWarning("Application took too long to process push. App may get closed.");
        } catch (Exception e) {
            AppLogger.logError(e, "Failed to wait for notification");
        }
        countDownLatch.countDown();
        try {
            countDownLatch.await();
        } catch (InterruptedException e2) {
            AppLogger.logError(e2, "Failed to wait for push.");
            // Restores the interrupt flag cleared by the InterruptedException so code higher up
            // the stack can still see it.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void onNewToken(String str) {
        // Automatic takeoff is attempted first. The token is handled only when Airship is then
        // flying or taking off; otherwise this method does nothing with it.
        Autopilot.automaticTakeOff(getApplicationContext());
        if (UAirship.isFlying || UAirship.isTakingOff) {
            FcmProviderChecker fcmProviderChecker = new FcmProviderChecker(str);
            Runnable pendingOperation = new com.urbanairship.ReadyCallbackOperation(fcmProviderChecker);
            ArrayList arrayList = UAirship.pendingAirshipRequests;
            // Holding the list's lock makes the queuePendingAirshipRequests check and the add one
            // step for any other code that locks the same list.
            synchronized (arrayList) {
                // While the queuing flag is set, the check is only added to
                // pendingAirshipRequests. Otherwise it runs at once on this thread while the lock
                // is still held.
                if (UAirship.queuePendingAirshipRequests) {
                    arrayList.add(pendingOperation);
                } else {
                    pendingOperation.run();
                }
            }
        }
    }
}

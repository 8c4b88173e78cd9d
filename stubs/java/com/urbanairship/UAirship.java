package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.actions.ActionRegistry;
import com.urbanairship.push.PushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Take-off keeps the application and config options in memory and hands the one shared instance
 * to the ready callback. Nothing is sent to Airship's servers.
 */
public class UAirship {

    private static Application application;
    private static UAirship instance;

    /** Whether take-off has finished (isFlying) or is running (isTakingOff). */
    public static volatile boolean isFlying;
    public static volatile boolean isTakingOff;
    /** Whether operations handed in (pendingAirshipRequests) wait for take-off to finish. */
    public static volatile boolean queuePendingAirshipRequests;
    /** Operations waiting for take-off to finish; run in order once it has. */
    public static final ArrayList<Runnable> pendingAirshipRequests = new ArrayList<>();

    private final AirshipConfigOptions configOptions;
    private final PrivacyManager privacyManager = new PrivacyManager();
    /** The push manager. */
    public final PushManager pushManager = new PushManager(privacyManager);
    private final ActionRegistry actionRegistry = new ActionRegistry();
    private final Map<Class<?>, Object> components = new HashMap<>();

    /** The named user the app identifies with (AirshipManager.setNamedUser). */
    public final NamedUser namedUser = new NamedUser();

    private UAirship(AirshipConfigOptions configOptions) {
        this.configOptions = configOptions;
    }

    /** An operation on the instance once it is ready. */
    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    /**
     * Keeps the application and options, makes the shared instance with FCM as its push provider,
     * calls the callback with it and then runs the operations that waited for take-off.
     */
    public static void takeOff(Application app, AirshipConfigOptions options, OnReadyCallback callback) {
        synchronized (pendingAirshipRequests) {
            isTakingOff = true;
            queuePendingAirshipRequests = true;
        }
        application = app;
        instance = new UAirship(options);
        instance.pushManager.pushProvider = new com.urbanairship.push.fcm.FcmPushProvider();
        callback.onAirshipReady(instance);
        ArrayList<Runnable> waiting;
        synchronized (pendingAirshipRequests) {
            isFlying = true;
            isTakingOff = false;
            queuePendingAirshipRequests = false;
            waiting = new ArrayList<>(pendingAirshipRequests);
            pendingAirshipRequests.clear();
        }
        for (Runnable operation : waiting) {
            operation.run();
        }
    }

    /** The shared instance made by takeOff. */
    public static UAirship shared() {
        return instance;
    }

    /** The application given to takeOff. */
    public static Context getApplicationContext() {
        return application;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public ActionRegistry getActionRegistry() {
        return actionRegistry;
    }

    /**
     * The component of the given class. Each is made once, by its no-argument constructor, on the
     * first request and kept for later ones.
     */
    public synchronized <T> T getComponent(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create component " + type.getName(), e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}

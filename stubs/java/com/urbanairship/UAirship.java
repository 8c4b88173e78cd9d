package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.actions.ActionRegistry;
import com.urbanairship.push.PushManager;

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

    private final AirshipConfigOptions configOptions;
    private final PushManager pushManager = new PushManager();
    private final PrivacyManager privacyManager = new PrivacyManager();
    private final ActionRegistry actionRegistry = new ActionRegistry();
    private final Map<Class<?>, Object> components = new HashMap<>();

    /** The named user the app identifies with (AirshipManager.setNamedUser). */
    public final NamedUser s = new NamedUser();

    private UAirship(AirshipConfigOptions configOptions) {
        this.configOptions = configOptions;
    }

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    /** Keeps the application and options, makes the shared instance and calls the callback with it. */
    public static void takeOff(Application app, AirshipConfigOptions options, OnReadyCallback callback) {
        application = app;
        instance = new UAirship(options);
        callback.onAirshipReady(instance);
    }

    /** The shared instance made by takeOff. */
    public static UAirship shared() {
        return instance;
    }

    /** The shared instance made by takeOff (the name some callers use). */
    public static UAirship h() {
        return instance;
    }

    /** The application given to takeOff. */
    public static Context a() {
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
    public synchronized <T> T g(Class<T> type) {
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

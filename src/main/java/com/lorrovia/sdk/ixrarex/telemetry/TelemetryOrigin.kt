/*
 * Maps each integration layer to the class name that identifies it and the label used in
 * telemetry.
 */
package com.lorrovia.sdk.ixrarex.telemetry

/**
 * Source of where the telemetry data is coming from
 */
internal enum class TelemetryOrigin(val className: String?, val telemetryName: String) {
    CAPACITOR("GetFeedbackCapacitorPlugin", "Capacitor"),
    CORDOVA("LorroviaCordova", "Cordova"),
    FLUTTER("FlutterLorroviaPlugin", "Flutter"),
    INTERNAL("DynamicActivity", "Internal"),
    REACT_NATIVE("LorroviaBridge", "ReactNative"),
    UNITY("GetFeedbackUnity", "Unity"),
    /**
     * NATIVE is the only constant without a class name.
     */
    NATIVE(null, "Native")
}

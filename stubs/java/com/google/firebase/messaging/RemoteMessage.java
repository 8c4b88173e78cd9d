package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

/**
 * Stand-in for Firebase, which no package registry here serves.
 * A received message: bundle is its payload, data the map a reader builds from it once and
 * keeps here (null until then).
 */
public class RemoteMessage {
    public Bundle bundle;
    public ArrayMap<String, String> data;
}

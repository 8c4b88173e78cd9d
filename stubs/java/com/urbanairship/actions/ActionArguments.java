package com.urbanairship.actions;

import android.os.Bundle;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * What an action is run with: its value and the metadata of where it came from.
 */
public class ActionArguments {

    private final Object value;
    private final Bundle metadata;

    public ActionArguments(Object value, Bundle metadata) {
        this.value = value;
        this.metadata = metadata;
    }

    public Object getValue() {
        return value;
    }

    public Bundle getMetadata() {
        return metadata;
    }
}

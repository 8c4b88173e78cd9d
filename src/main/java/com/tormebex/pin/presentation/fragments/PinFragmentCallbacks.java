/*
 * Declares one no-argument onCancel callback for implementers to handle cancellation.
 */
package com.tormebex.pin.presentation.fragments;

public interface PinFragmentCallbacks {
    void onCancel();
}

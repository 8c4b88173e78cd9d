/*
 * Stand-in (not the vendor's code) for the Xiaomi GetApps store's install referrer client, which
 * no package registry here serves: the AppsFlyer SDK, given a conversion listener, asks it for the
 * install referrer. Only the members the SDK calls. The referrer is a service of the device's
 * store, which is not here: every connection answers SERVICE_UNAVAILABLE and the client is never
 * ready.
 */
package com.miui.referrer.api;

import android.content.Context;

public class GetAppsReferrerClient {

    /** The setup answer when the device has no store service to ask. */
    public static final int SERVICE_UNAVAILABLE = 1;

    public static final Companion Companion = new Companion();

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public boolean isReady() {
        return false;
    }

    /** Only a connected client has a referrer to give. */
    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("GetApps referrer service not connected");
    }

    public void endConnection() {
    }

    public static final class Companion {
        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}

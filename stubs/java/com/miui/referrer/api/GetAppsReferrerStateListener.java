/*
 * Stand-in (not the vendor's code) for the Xiaomi GetApps store's install referrer listener, which
 * no package registry here serves (see GetAppsReferrerClient): the AppsFlyer SDK implements it.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {

    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}

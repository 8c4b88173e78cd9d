package app.push.permission;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushProvider;
import com.urbanairship.push.fcm.FcmPushProvider;

/**
 * Acts only when feature 4 is enabled and a push provider is set; otherwise the call does nothing.
 */
public final class FcmProviderChecker implements UAirship.OnReadyCallback {
    public final Class<FcmPushProvider> providerClass = FcmPushProvider.class;
    public final String token;

    public FcmProviderChecker(String token) {
        this.token = token;
    }

    @Override
    public void onAirshipReady(UAirship airship) {
        com.urbanairship.push.PushManager pushManager = airship.pushManager;
        pushManager.getClass();
        if (pushManager.privacyManager.isEnabled(new int[]{4})) {
            PushProvider provider = pushManager.pushProvider;
            if (provider != null) {
                // Compare the given token with the stored one when the FCM provider is active
                if (providerClass != null && provider.getClass().equals(providerClass)) {
                    String currentToken = pushManager.preferenceDataStore.getString("com.urbanairship.push.REGISTRATION_TOKEN_KEY", null);
                    // A null token never triggers clearRegistrationToken(); updateRegistration()
                    // runs for any non-null provider, whether or not the tokens matched.
                    if (token != null && !java.util.Objects.equals(token, currentToken)) {
                        pushManager.clearRegistrationToken();
                    }
                }
                pushManager.updateRegistration();
            }
        }
    }

}

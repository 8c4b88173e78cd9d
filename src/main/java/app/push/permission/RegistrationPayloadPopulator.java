/*
 * Fills push fields into a channel registration payload builder when d() is true and privacy
 * feature 4 is enabled, otherwise returns the builder untouched.
 */
package app.push.permission;

import com.urbanairship.push.PushProvider;

import channel.ChannelRegistrar;
import channel.RegistrationPayload;

public final class RegistrationPayloadPopulator implements ChannelRegistrar.PayloadExtender {
    public final com.urbanairship.push.PushManager pushManager;

    public RegistrationPayloadPopulator(com.urbanairship.push.PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public RegistrationPayload.Builder populate(RegistrationPayload.Builder payload) {
        if (pushManager.d() && pushManager.privacyManager.isEnabled(new int[]{4})) {
            String token = pushManager.preferenceDataStore.getString("com.urbanairship.push.REGISTRATION_TOKEN_KEY", null);
            // With no stored token, q(false) is called before the token is read again.
            if (token == null) {
                pushManager.q(false);
            }

            // The token is read a second time, after any q(false) call, and the address can still
            // be null here.
            payload.pushAddress = pushManager.preferenceDataStore.getString("com.urbanairship.push.REGISTRATION_TOKEN_KEY", null);

            PushProvider provider = pushManager.pushProvider;
            // Delivery type is set only with a non-null address and a provider whose platform is
            // 2.
            if (payload.pushAddress != null && provider != null && provider.getPlatform() == 2) {
                payload.deliveryType = provider.getDeliveryType();
            }

            payload.optIn = pushManager.n();

            payload.backgroundEnabled = pushManager.o();
        }

        return payload;
    }

}

/*
 * Supplies non-null auth request details to act as the API client.
 */
package com.tormebex.oauth2.networking;

import oauth.model.AuthRequestDetails;

import org.jetbrains.annotations.NotNull;

public interface ApiClientProvider {
	@NotNull
	AuthRequestDetails getApiClient();
}

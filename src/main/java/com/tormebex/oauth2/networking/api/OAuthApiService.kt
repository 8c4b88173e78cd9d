/*
 * Retrofit declarations for the OAuth endpoints; each method takes its full URL at call time
 * through @Url, and all but logout take the Authorization value from the caller.
 */
package com.tormebex.oauth2.networking.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import app.auth3.TgtResult.TgtCasResult
import app.auth3.TokenResult.TokenSuccessResult
import app.auth3.UserResult.UserSuccessResult
import retrofit2.Response

internal interface OAuthApiService {

    /**
     * Returns the raw Response so the caller can read its headers and see a non-2xx reply, while
     * the other calls yield only the decoded body and throw on non-2xx.
     */
    @GET
    suspend fun share(
        @Url url: String,
        @Header("Authorization") token: String
    ): Response<TgtCasResult>

    @GET
    suspend fun getUser(
        @Url url: String,
        @Header("Authorization") token: String,
    ): UserSuccessResult

    /**
     * The access token travels as the form field token in the request body.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    suspend fun revoke(
        @Url url: String,
        @Header("Authorization") token: String,
        @Field("token") accessToken: String
    ): TokenSuccessResult

    @POST
    suspend fun logout(@Url url: String): TokenSuccessResult

}

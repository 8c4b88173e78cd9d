package com.tormebex.oauth2.networking.api

import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.Url as y_2
import app.auth3.TgtResult.TgtCasResult
import app.auth3.TokenResult.TokenSuccessResult
import app.auth3.UserResult.UserSuccessResult
import retrofit2.Response

internal interface OAuthApiService {

    /**
     * Returns the raw Response so the caller can read the headers as well as the body.
     */
    @f_2
    suspend fun share(
        @y_2 url: String,
        @i_2("Authorization") token: String
    ): Response<TgtCasResult>

    @f_2
    suspend fun getUser(
        @y_2 url: String,
        @i_2("Authorization") token: String,
    ): UserSuccessResult

    /**
     * The access token goes in the "token" form field, while the client credentials go in the
     * Authorization header.
     */
    @e_2
    @k_2("Content-Type: application/x-www-form-urlencoded")
    @o_2
    suspend fun revoke(
        @y_2 url: String,
        @i_2("Authorization") token: String,
        @c_2("token") accessToken: String
    ): TokenSuccessResult

    /**
     * No Authorization header is sent with this request.
     */
    @o_2
    suspend fun logout(@y_2 url: String): TokenSuccessResult

}

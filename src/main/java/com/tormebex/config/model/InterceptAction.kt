/*
 * Enumerates actions, each identified by two strings: a JSON name in @SerializedName and a
 * nativeAction value. The class-level @JsonAdapter makes Gson ask KnownEnumTypeAdapterFactory for
 * this type's adapter instead of using its built-in enum adapter. That factory therefore decides
 * how incoming names map to constants and what happens when a name matches none.
 */
package com.tormebex.config.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.tormebex.config.gson.adapters.KnownEnumTypeAdapterFactory

@JsonAdapter(KnownEnumTypeAdapterFactory::class)
enum class InterceptAction(val nativeAction: String) {
    /**
     * The JSON names are camelCase and do not follow the constant names; for example, logout maps
     * to LOG_OUT. Editing an annotation string changes the input that names that constant.
     */
    @SerializedName("authentication") AUTHENTICATION("com.example.app.account.AUTHENTICATION"),
    @SerializedName("userRegistered") USER_REGISTERED("com.example.app.account.USER_REGISTERED"),
    @SerializedName("closeWebActivity") CLOSE_WEB_ACTIVITY("com.example.app.webview.CLOSE_WEBVIEW"),
    @SerializedName("startLoginFlow") START_LOGIN_FLOW("com.example.app.account.START_LOGIN_FLOW"),
    @SerializedName("startLoginFlowIfRequired") START_LOGIN_FLOW_IF_REQUIRED("com.example.app.account.START_LOGIN_FLOW_IF_REQUIRED"),
    @SerializedName("logout") LOG_OUT("com.example.app.account.LOG_OUT"),
    @SerializedName("fetchBalance") FETCH_BALANCE("com.example.app.account.FETCH_BALANCE"),
    @SerializedName("updateBalance") UPDATE_BALANCE("com.example.app.account.UPDATE_BALANCE"),
    @SerializedName("checkGeolocation") CHECK_GEOLOCATION("com.example.app.geo.CHECK_GEOLOCATION"),
    @SerializedName("showDeposit") SHOW_DEPOSIT("com.example.app.webview.SHOW_DEPOSIT"),
    @SerializedName("showWithdraw") SHOW_WITHDRAW("com.example.app.webview.SHOW_WITHDRAW"),
    @SerializedName("openPromotions") OPEN_PROMOTIONS("com.example.app.webview.OPEN_PROMOTIONS"),
    @SerializedName("showWebActivity") SHOW_WEB_ACTIVITY("com.example.app.webview.SHOW_WEB_ACTIVITY"),
    @SerializedName("showFullScreenWeb") SHOW_FULLSCREEN_WEB("com.example.app.webview.SHOW_FULL_SCREEN_WEB"),
    /**
     * DO_NOTHING and DELEGATE_TO_WEB_VIEW (below) carry plain strings as nativeAction, unlike the
     * dotted, namespaced strings of the other constants.
     */
    @SerializedName("doNothing") DO_NOTHING("noAction"),
    @SerializedName("external") EXTERNAL("com.example.app.webview.EXTERNAL"),
    @SerializedName("openInHome") OPEN_IN_HOME("com.example.app.webview.OPEN_URL_IN_MAIN_ACTIVITY"),
    @SerializedName("fullPageNavigationInHome") FULL_PAGE_NAVIGATION_IN_HOME("com.example.app.webview.FULL_PAGE_NAVIGATION_IN_HOME"),
    @SerializedName("delegateToWebView") DELEGATE_TO_WEB_VIEW("delegateToWebView"),
    @SerializedName("native") NATIVE("com.example.app.NATIVE"),
    @SerializedName("openLiveTV") OPEN_LIVE_TV("com.example.app.tv.OPEN_LIVE_TV"),
    @SerializedName("closeLiveTV") CLOSE_LIVE_TV("com.example.app.tv.CLOSE_LIVE_TV"),
    @SerializedName("betslipShown") BETSLIP_SHOWN("com.example.app.webview.BETSLIP_SHOWN"),
    @SerializedName("betslipPlaceBetSuccess") BETSLIP_PLACE_BET_SUCCESS("com.example.app.webview.BETSLIP_PLACE_BET_SUCCESS"),
    @SerializedName("startLoginFlowWithNextAction") START_LOGIN_FLOW_WITH_NEXT_ACTION("com.example.app.account.START_LOGIN_FLOW_WITH_NEXT_ACTION"),
    @SerializedName("firstDeposit") FIRST_DEPOSIT("com.example.app.account.FIRST_DEPOSIT"),
    @SerializedName("subsequentDeposit") SUBSEQUENT_DEPOSIT("com.example.app.account.SUBSEQUENT_DEPOSIT"),
    @SerializedName("registrationLogin") REGISTRATION_LOGIN("com.example.app.account.REGISTRATION_LOGIN"),
    @SerializedName("gameLauncher") GAME_LAUNCHER("com.example.app.webview.GAME_LAUNCHER"),
    /**
     * This constant's nativeAction sits under the webview namespace, while the other login-flow
     * constants use the account namespace.
     */
    @SerializedName("startLoginFlowWithNextActionWithoutFullScreen") START_LOGIN_FLOW_WITH_NEXT_ACTION_WITHOUT_FULLSCREEN("com.example.app.webview.START_LOGIN_FLOW_WITH_NEXT_ACTION_WITHOUT_FULLSCREEN"),
    @SerializedName("externalApp") EXTERNAL_APP("com.example.app.EXTERNAL_APP"),
    @SerializedName("openNews") OPEN_NEWS("com.example.app.OPEN_NEWS");

    /**
     * The empty companion object gives InterceptAction.Companion a receiver that extension
     * functions can be declared on.
     */
    companion object
}

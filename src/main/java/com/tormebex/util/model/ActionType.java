/*
 * Lists the action kinds, each tied to one wire string. Gson's @SerializedName value and the text
 * returned by getText are the same literal, so JSON parsing and code that reads getText agree.
 * Strings mix snake_case and camelCase and must match the payload exactly, character for
 * character. For example, "openNews" maps to OPEN_NEWS, while "open_news" matches no constant. To
 * add a kind, give the annotation and the constructor the same string.
 */
package com.tormebex.util.model;

import com.google.gson.annotations.SerializedName;

public enum ActionType {

    @SerializedName("native_navigation")         NATIVE_NAVIGATION         ("native_navigation"),
    @SerializedName("feedback")                  FEEDBACK                  ("feedback"),
    @SerializedName("radio")                     RADIO                     ("radio"),
    @SerializedName("live_tv")                   LIVE_TV                   ("live_tv"),
    @SerializedName("contact")                   CONTACT                   ("contact"),
    @SerializedName("osa")                       OSA                       ("osa"),
    @SerializedName("openPromotions")            OPEN_PROMOTIONS           ("openPromotions"),
    @SerializedName("openNews")                  OPEN_NEWS                 ("openNews"),
    @SerializedName("web_view_navigation")       WEB_VIEW_NAVIGATION       ("web_view_navigation"),
    /**
     * Still listed even though deprecated, so payloads carrying this string still map to a
     * constant; Java code that names it gets deprecation warnings.
     */
    @Deprecated
    @SerializedName("full_screen_web_view_navigation")
                                            FULL_SCREEN_WEB_VIEW_NAVIGATION("full_screen_web_view_navigation"),
    @SerializedName("main_web_view")             MAIN_WEB_VIEW             ("main_web_view"),
    @SerializedName("publish_message")           PUBLISH_MESSAGE           ("publish_message"),
    @SerializedName("message_bus_callback")      MESSAGE_BUS_CALLBACK      ("message_bus_callback"),
    @SerializedName("externalNavigationWithConfirmation")
                                            EXTERNAL_NAVIGATION_WITH_CONFIRMATION
                                                                      ("externalNavigationWithConfirmation"),
    /**
     * The constant name does not mirror the wire string here ("navigateExternal"), so search by
     * string when tracing payloads.
     */
    @SerializedName("navigateExternal")          EXTERNAL_NAVIGATION       ("navigateExternal"),
    @SerializedName("authorization_required")    AUTHORIZATION_REQUIRED    ("authorization_required"),
    @SerializedName("authentication")            AUTHENTICATION            ("authentication"),
    @SerializedName("user_registered")           USER_REGISTERED           ("user_registered"),
    @SerializedName("start_login_flow")          START_LOGIN_FLOW          ("start_login_flow"),
    @SerializedName("start_login_flow_if_required")
                                            START_LOGIN_FLOW_IF_REQUIRED
                                                                      ("start_login_flow_if_required"),
    @SerializedName("native_view")               NATIVE_VIEW               ("native_view"),
    @SerializedName("logout")                    LOGOUT                    ("logout"),
    @SerializedName("gameLauncher")              GAME_LAUNCHER             ("gameLauncher"),
    @SerializedName("start_login_flow_if_required_without_fullscreen")
                                   START_LOGIN_FLOW_IF_REQUIRED_WITHOUT_FULLSCREEN
    ("start_login_flow_if_required_without_fullscreen"),
    @SerializedName("findStore")                 FIND_STORE                ("findStore"),
    @SerializedName("sideMenuItem")              SIDE_MENU_ITEM            ("sideMenuItem"),
    @SerializedName("openPeltedor")               OPEN_PELTEDOR              ("openPeltedor"),
    /**
     * Last constant; the semicolon sits on its own line, so a new entry needs a comma added after
     * this one.
     */
    @SerializedName("subsequentDeposit")         SUBSEQUENT_DEPOSIT        ("subsequentDeposit")
    ;

    /**
     * Holds the same string as the annotation and is set once per constant by the constructor.
     */
    private final String text;

    private ActionType(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }
}

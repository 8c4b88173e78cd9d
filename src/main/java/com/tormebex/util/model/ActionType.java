package com.tormebex.util.model;

import json.JsonField;

/**
 * Each constant's text matches its JsonField name exactly, so both must change together.
 */
public enum ActionType {

    /**
     * Wire values mix snake_case and camelCase and must be kept as written.
     */
    @JsonField("native_navigation")         NATIVE_NAVIGATION         ("native_navigation"),
    @JsonField("feedback")                  FEEDBACK                  ("feedback"),
    @JsonField("radio")                     RADIO                     ("radio"),
    @JsonField("live_tv")                   LIVE_TV                   ("live_tv"),
    @JsonField("contact")                   CONTACT                   ("contact"),
    @JsonField("osa")                       OSA                       ("osa"),
    @JsonField("openPromotions")            OPEN_PROMOTIONS           ("openPromotions"),
    @JsonField("openNews")                  OPEN_NEWS                 ("openNews"),
    @JsonField("web_view_navigation")       WEB_VIEW_NAVIGATION       ("web_view_navigation"),
    /**
     * Still parsed from JSON despite being deprecated, so removing it breaks old payloads.
     */
    @Deprecated
    @JsonField("full_screen_web_view_navigation")
                                            FULL_SCREEN_WEB_VIEW_NAVIGATION("full_screen_web_view_navigation"),
    @JsonField("main_web_view")             MAIN_WEB_VIEW             ("main_web_view"),
    @JsonField("publish_message")           PUBLISH_MESSAGE           ("publish_message"),
    @JsonField("message_bus_callback")      MESSAGE_BUS_CALLBACK      ("message_bus_callback"),
    @JsonField("externalNavigationWithConfirmation")
                                            EXTERNAL_NAVIGATION_WITH_CONFIRMATION
                                                                      ("externalNavigationWithConfirmation"),
    /**
     * The constant name differs from its wire value, so search by the string.
     */
    @JsonField("navigateExternal")          EXTERNAL_NAVIGATION       ("navigateExternal"),
    @JsonField("authorization_required")    AUTHORIZATION_REQUIRED    ("authorization_required"),
    @JsonField("authentication")            AUTHENTICATION            ("authentication"),
    @JsonField("user_registered")           USER_REGISTERED           ("user_registered"),
    @JsonField("start_login_flow")          START_LOGIN_FLOW          ("start_login_flow"),
    @JsonField("start_login_flow_if_required")
                                            START_LOGIN_FLOW_IF_REQUIRED
                                                                      ("start_login_flow_if_required"),
    @JsonField("native_view")               NATIVE_VIEW               ("native_view"),
    @JsonField("logout")                    LOGOUT                    ("logout"),
    @JsonField("gameLauncher")              GAME_LAUNCHER             ("gameLauncher"),
    @JsonField("start_login_flow_if_required_without_fullscreen")
                                   START_LOGIN_FLOW_IF_REQUIRED_WITHOUT_FULLSCREEN
    ("start_login_flow_if_required_without_fullscreen"),
    @JsonField("findStore")                 FIND_STORE                ("findStore"),
    @JsonField("sideMenuItem")              SIDE_MENU_ITEM            ("sideMenuItem"),
    @JsonField("openPeltedor")               OPEN_PELTEDOR              ("openPeltedor"),
    @JsonField("subsequentDeposit")         SUBSEQUENT_DEPOSIT        ("subsequentDeposit")
    ;

    /**
     * Holds the same value as the JsonField annotation.
     */
    private final String text;

    private ActionType(String text) {
        this.text = text;
    }

    /**
     * Returns the JSON name, not the constant name.
     */
    public final String getText() {
        return text;
    }
}

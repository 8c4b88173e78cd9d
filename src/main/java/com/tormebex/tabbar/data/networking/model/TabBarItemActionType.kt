package com.tormebex.tabbar.data.networking.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Each constant is mapped from the exact string in its JsonField annotation.
 */
enum class TabBarItemActionType {

    @JsonField("TOGGLE_ACTION")
    TOGGLE_ACTION,

    @JsonField(value = "SELECT_DESELECT_ACTION")
    SELECT_DESELECT_ACTION

}

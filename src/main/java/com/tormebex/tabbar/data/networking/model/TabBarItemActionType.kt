package com.tormebex.tabbar.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Each constant is mapped from the exact string in its SerializedName annotation.
 */
enum class TabBarItemActionType {

    @SerializedName("TOGGLE_ACTION")
    TOGGLE_ACTION,

    @SerializedName(value = "SELECT_DESELECT_ACTION")
    SELECT_DESELECT_ACTION

}

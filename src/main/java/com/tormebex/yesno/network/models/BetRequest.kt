package com.tormebex.yesno.network.models

import com.google.gson.annotations.SerializedName

/** A bet of the betting server: the stake on legs, one group a leg. */
class BetRequest(
    @SerializedName("lines") val lines: Int,
    @SerializedName("betType") val betType: String,
    @SerializedName("stake") val stake: String,
    @SerializedName("legGroups") val legGroups: List<LegGroup>
)

class LegGroup(
    @SerializedName("legSort") val legSort: String,
    @SerializedName("selections") val selections: ArrayList<LegSelection>
)

class LegSelection(
    @SerializedName("eventId") val eventId: String,
    @SerializedName("marketId") val marketId: String,
    @SerializedName("priceTaken") val priceTaken: Boolean,
    @SerializedName("priceType") val priceType: String,
    @SerializedName("outcomeId") val outcomeId: String
)

/** The betting server's answer to an accepted request. */
class BetResponse(@SerializedName("items") val items: List<BetItem>)

class BetItem(@SerializedName("id") val id: String)

/** The betting server's answer to a refused request. */
class BetErrors(@SerializedName("errors") val errors: List<BetError>)

class BetError(@SerializedName("code") val code: String)

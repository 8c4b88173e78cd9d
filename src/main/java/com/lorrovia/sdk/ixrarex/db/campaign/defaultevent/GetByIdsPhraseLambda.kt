package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

/**
 * Quotes a campaign id as a SQL string literal.
 */
internal object GetByIdsPhraseLambda : (String) -> String {
    /**
     * Doubles single quotes, so ab'c becomes 'ab''c'.
     */
    override fun invoke(campaignId: String) = "'${campaignId.replace("'", "''")}'"
}

/*
 * Supplies the push notification templates, mapping each template key to a title, an icon
 * drawable, a primary action button and an optional secondary button. Each call to getTemplates
 * builds a new map and resolves every title and button label from string resources at that moment,
 * so a change in the app context's configuration, such as its locale, shows up on the next call.
 * Keys are exact, case-sensitive strings, and a key that is not in the map gives null on lookup.
 * Several templates share drawables, and some share button ids such as "goRace", "addToSlip",
 * "betHere" and "noThanks", so handlers that act on a button id treat them the same across
 * templates.
 */
package zenvalix

import androidx.annotation.StringRes
import com.tormebex.nsdk.push.template.PushActionButton
import com.tormebex.nsdk.push.template.PushTemplate
import com.tormebex.sports.android.R
import appcontext.AppContextHolder
import app.push4.ZenvaLix

/**
 * Provider for push templates
 *
 * @constructor Create empty Push template provider
 */
internal class PushTemplateProvider : ZenvaLix {

    /**
     * A Map of [PushTemplate]s
     */
    override fun getTemplates(): Map<String, PushTemplate> =
        mapOf(
            "Generic-betNowWithMoreInfo" to PushTemplate(
                title = "",
                imageResId = R.drawable.ic_generic_bet_now_with_more_info,
                primaryActionButton = betHereButton(),
                secondaryActionButton = null,
            ),
            "Enhanced_Odds" to PushTemplate(
                title = loadString(R.string.ua_enhanced_odds),
                imageResId = R.drawable.ic_enhanced_odds,
                primaryActionButton = betHereButton(),
                secondaryActionButton = noThanksButton(),
            ),
            "Enhanced_Odds_Live" to PushTemplate(
                title = loadString(R.string.ua_enhanced_odds_live),
                imageResId = R.drawable.ic_enhanced_odds,
                primaryActionButton = betHereButton(),
                secondaryActionButton = noThanksButton(),
            ),
            "Half_Time_Special" to PushTemplate(
                title = loadString(R.string.ua_half_time_enhanced_odds),
                imageResId = R.drawable.ic_enhanced_odds,
                primaryActionButton = betHereButton(),
                secondaryActionButton = noThanksButton(),
            ),
            "Countdown_to_Kick-Off" to PushTemplate(
                title = loadString(R.string.ua_countdown_to_kick_off),
                imageResId = R.drawable.ic_countdown_to_kickoff,
                primaryActionButton = PushActionButton(
                    id = "goMatch",
                    label = loadString(R.string.ua_button_go_match),
                ),
                secondaryActionButton = noThanksButton(),
            ),
            "Countdown_to_the_Race" to PushTemplate(
                title = loadString(R.string.ua_countdown_to_race),
                imageResId = R.drawable.ic_countdown_to_race,
                primaryActionButton = PushActionButton(
                    id = "goRace",
                    label = loadString(R.string.ua_button_go_race),
                ),
                secondaryActionButton = noThanksButton(),
            ),
            "Free_Bet" to PushTemplate(
                title = loadString(R.string.ua_free_bet),
                imageResId = R.drawable.ic_free_bet,
                primaryActionButton = PushActionButton(
                    id = "gotIt",
                    label = loadString(R.string.ua_button_got_it),
                ),
                secondaryActionButton = null,
            ),
            "High_5_Race" to PushTemplate(
                title = loadString(R.string.ua_high_5_race),
                imageResId = R.drawable.ic_high_five,
                primaryActionButton = PushActionButton(
                    id = "goRace",
                    label = loadString(R.string.ua_button_go_race),
                ),
                secondaryActionButton = noThanksButton(),
            ),
            "High_5" to PushTemplate(
                title = loadString(R.string.ua_high_5),
                imageResId = R.drawable.ic_high_five,
                primaryActionButton = PushActionButton(
                    id = "goMeeting",
                    label = loadString(R.string.ua_button_go_meeting),
                ),
                secondaryActionButton = noThanksButton(),
            ),
            "Bet_In-Play" to PushTemplate(
                title = loadString(R.string.ua_bet_in_play),
                imageResId = R.drawable.ic_bet_in_play,
                primaryActionButton = betHereButton(),
                secondaryActionButton = noThanksButton(),
            ),
            "2_Clear_Meeting" to PushTemplate(
                title = loadString(R.string.ua_2_clear_today),
                imageResId = R.drawable.ic_2_clear,
                primaryActionButton = PushActionButton(
                    id = "goMeeting",
                    label = loadString(R.string.ua_button_go_meeting),
                ),
                secondaryActionButton = noThanksButton(),
            ),
            "2_Clear_Race" to PushTemplate(
                title = loadString(R.string.ua_2_clear_race),
                imageResId = R.drawable.ic_2_clear,
                primaryActionButton = PushActionButton(
                    id = "goRace",
                    label = loadString(R.string.ua_button_go_race),
                ),
                secondaryActionButton = noThanksButton(),
            ),
            "YourOdds_Racing" to PushTemplate(
                title = loadString(R.string.ua_your_odds_racing),
                imageResId = R.drawable.ic_yourodds,
                primaryActionButton = betHereButton(),
                secondaryActionButton = noThanksButton(),
            ),
            "YourOdds_Football" to PushTemplate(
                title = loadString(R.string.ua_your_odds_football),
                imageResId = R.drawable.ic_yourodds,
                primaryActionButton = betHereButton(),
                secondaryActionButton = noThanksButton(),
            ),
            "YourOdds" to PushTemplate(
                title = loadString(R.string.ua_your_odds),
                imageResId = R.drawable.ic_yourodds,
                primaryActionButton = betHereButton(),
                secondaryActionButton = noThanksButton(),
            ),
            "Bet_Boost_Event" to PushTemplate(
                title = loadString(R.string.ua_bet_boost_event),
                imageResId = R.drawable.ic_bet_boost,
                primaryActionButton = betHereButton(),
                secondaryActionButton = noThanksButton(),
            ),
            "Bet_Boost_Add_to_Slip" to PushTemplate(
                title = loadString(R.string.ua_bet_boost_add_to_slip),
                imageResId = R.drawable.ic_bet_boost,
                primaryActionButton = PushActionButton(
                    id = "addToSlip",
                    label = loadString(R.string.ua_button_add_to_slip),
                ),
                secondaryActionButton = noThanksButton(),
            ),
            "Bet_Boost_More_Info" to PushTemplate(
                title = loadString(R.string.ua_bet_boost_add_to_slip),
                imageResId = R.drawable.ic_bet_boost,
                primaryActionButton = PushActionButton(
                    id = "moreInfo",
                    label = loadString(R.string.ua_button_more_info),
                ),
                secondaryActionButton = noThanksButton(),
            ),
            "Flash_Odds" to PushTemplate(
                title = loadString(R.string.ua_flash_odds),
                imageResId = R.drawable.ic_flash_odds,
                primaryActionButton = PushActionButton(
                    id = "addToSlip",
                    label = loadString(R.string.ua_button_add_to_slip),
                ),
                secondaryActionButton = noThanksButton(),
            ),
            "Super_Odds" to PushTemplate(
                title = loadString(R.string.ua_super_odds),
                imageResId = R.drawable.ic_super_odds,
                primaryActionButton = PushActionButton(
                    id = "addToSlip",
                    label = loadString(R.string.ua_button_add_to_slip),
                ),
                secondaryActionButton = noThanksButton(),
            ),
            "Race_coming_up" to PushTemplate(
                title = loadString(R.string.ua_race_coming_up),
                imageResId = R.drawable.ic_countdown_to_race,
                primaryActionButton = PushActionButton(
                    id = "viewBetting",
                    label = loadString(R.string.ua_button_view_betting),
                ),
                secondaryActionButton = noThanksButton(),
            ),
            "Extra_Places_Each_Way" to PushTemplate(
                title = loadString(R.string.ua_extra_places),
                imageResId = R.drawable.ic_countdown_to_race,
                primaryActionButton = betHereButton(),
                secondaryActionButton = noThanksButton(),
            ),
            "Promotion" to PushTemplate(
                title = loadString(R.string.ua_promotion),
                imageResId = R.drawable.ic_envelope,
                primaryActionButton = PushActionButton(
                    id = "moreInfo",
                    label = loadString(R.string.ua_button_more_info),
                ),
                secondaryActionButton = noThanksButton(),
            ),
            "Breaking_News" to PushTemplate(
                title = loadString(R.string.ua_breaking_news),
                imageResId = R.drawable.ic_envelope,
                primaryActionButton = betHereButton(),
                secondaryActionButton = noThanksButton(),
            ),
            "Boost_Your_Acca" to PushTemplate(
                title = loadString(R.string.ua_boost_your_acca),
                imageResId = R.drawable.ic_bet_boost_blue,
                primaryActionButton = betHereButton(),
                secondaryActionButton = noThanksButton(),
            ),
            "Starting_Soon" to PushTemplate(
                title = loadString(R.string.ua_starting_soon),
                imageResId = R.drawable.ic_bet_in_play,
                primaryActionButton = betHereButton(),
                secondaryActionButton = noThanksButton(),
            ),
            "WHTV" to PushTemplate(
                title = loadString(R.string.ua_whtv),
                imageResId = R.drawable.ic_whtv,
                primaryActionButton = PushActionButton(
                    id = "watchBetHere",
                    label = loadString(R.string.ua_button_watch_bet_here),
                ),
                secondaryActionButton = noThanksButton(),
            ),
            "Betting_TV" to PushTemplate(
                title = loadString(R.string.ua_betting_tv),
                imageResId = R.drawable.ic_betting_tv,
                primaryActionButton = PushActionButton(
                    id = "watchHere",
                    label = loadString(R.string.ua_button_watch_here),
                ),
                secondaryActionButton = noThanksButton(),
            ),
            "Scratch_of_the_day" to PushTemplate(
                title = loadString(R.string.ua_scratch_of_the_day),
                imageResId = R.drawable.ic_scratch_of_the_day,
                primaryActionButton = PushActionButton(
                    id = "scratchHere",
                    label = loadString(R.string.ua_button_scratch_here),
                ),
                secondaryActionButton = noThanksButton(),
            ),
        )

    /**
     * Bet here button
     *
     * @return A [PushActionButton]
     */
    private fun betHereButton() = PushActionButton(
        id = "betHere",
        label = loadString(R.string.ua_button_bet_here),
    )

    /**
     * No thanks button
     *
     * @return A [PushActionButton]
     */
    private fun noThanksButton() = PushActionButton(
        id = "noThanks",
        label = loadString(R.string.ua_button_no_thanks),
    )

    /**
     * Convenience function to load a String from resources
     *
     * @param resId The resource id used to load a string
     * @return A String loaded from resources
     */
    private fun loadString(@StringRes resId: Int): String {
        // Strings are resolved through the global app context, so AppContextHolder.context must be
        // available before any template is built. An unknown resource id makes getString throw
        // Resources.NotFoundException, which would abort the whole getTemplates call, not just one
        // entry.
        return AppContextHolder.context.getString(resId)
    }
}

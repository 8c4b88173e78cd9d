/*
 * Declares the five bottom tab bar items: Sports, Betslip, Vegas, My Bets and Roulette. Each has
 * an id from TabBarItemId, a localized label, a drawable, a boolean flag and an action bound to an
 * ExposedActions entry. Four tabs wrap a single action in a toggle action. Vegas alone takes a
 * pair of actions.
 */
package app.config

import app.exposed.ExposedActions
import com.tormebex.config.model.LocalizedString
import com.tormebex.sports.android.R
import com.tormebex.tabbar.presentation.model.TabBarItemId
import tabbar3.TabBarItem
import tabbar3.TabBarItemSelectDeselectAction
import tabbar3.TabBarItemToggleAction

object TabBarConfig {
    /**
     * Each label sets a default string plus entries keyed by the lowercase tags en-gb, ja-jp,
     * ru-ru and de-de, so adding a language means a putLocalizedString call on every tab. The
     * boolean argument is true here and for Vegas and Roulette, and false for Betslip and My Bets.
     */
    val sportsTab =
        TabBarItem(
            TabBarItemId.SPORTS.value,
            LocalizedString.LocalizedStringBuilder()
                .setDefaultString("Sports")
                .putLocalizedString("en-gb", "Sports")
                .putLocalizedString("ja-jp", "スポーツ")
                .putLocalizedString("ru-ru", "А-Я Спорт")
                .putLocalizedString("de-de", "A-Z Sport")
                .build(),
            R.drawable.whui_a_z,
            true,
            TabBarItemToggleAction(ExposedActions.sideMenuAzSports)
        )

    val betslipTab =
        TabBarItem(
            TabBarItemId.BETSLIP.value,
            LocalizedString.LocalizedStringBuilder()
                .setDefaultString("Betslip")
                .putLocalizedString("en-gb", "Betslip")
                .putLocalizedString("ja-jp", "ベット詳細")
                .putLocalizedString("ru-ru", "Купон")
                .putLocalizedString("de-de", "Wettschein")
                .build(),
            R.drawable.whui_bet_slip,
            false,
            TabBarItemToggleAction(ExposedActions.openBetslipDrawer)
        )

    /**
     * The select/deselect action receives two actions in a fixed order, hashChangeTopGames first
     * and hashChangeHome second, so swapping them changes which action goes in which slot.
     */
    val vegasTab =
        TabBarItem(
            TabBarItemId.VEGAS.value,
            LocalizedString.LocalizedStringBuilder()
                .setDefaultString("Vegas")
                .putLocalizedString("en-gb", "Vegas")
                .putLocalizedString("ja-jp", "ゲーム")
                .putLocalizedString("ru-ru", "игр")
                .putLocalizedString("de-de", "Vegas")
                .build(),
            R.drawable.whui_slot,
            true,
            TabBarItemSelectDeselectAction(ExposedActions.hashChangeTopGames, ExposedActions.hashChangeHome)
        )

    val myBetsTab =
        TabBarItem(
            TabBarItemId.MYBETS.value,
            LocalizedString.LocalizedStringBuilder()
                .setDefaultString("My Bets")
                .putLocalizedString("en-gb", "My Bets")
                .putLocalizedString("ja-jp", "未決済ベット")
                .putLocalizedString("ru-ru", "Ваши ставки")
                .putLocalizedString("de-de", "Offene Wetten")
                .build(),
            R.drawable.whui_open_bets,
            false,
            TabBarItemToggleAction(ExposedActions.openOpenBetsDrawer)
        )

    /**
     * Toggles the exposed authorizationRequiredMayfairRoulette action.
     */
    val rouletteTab =
        TabBarItem(
            TabBarItemId.ROULETTE.value,
            LocalizedString.LocalizedStringBuilder()
                .setDefaultString("Roulette")
                .putLocalizedString("en-gb", "Roulette")
                .putLocalizedString("ja-jp", "ルーレット")
                .putLocalizedString("ru-ru", "Рулетка")
                .putLocalizedString("de-de", "Roulette")
                .build(),
            R.drawable.whui_roulette,
            true,
            TabBarItemToggleAction(ExposedActions.authorizationRequiredMayfairRoulette)
        )
}

/*
 * Describes one tab bar entry; the shorter constructor covers the common case of no badge (0) and
 * a visible tab, leaving id, title, icon, enabled state and action to the caller.
 */
package tabbar3

import com.tormebex.config.model.LocalizedString

data class TabBarItem(
    val id: String,
    val title: LocalizedString,
    val iconRes: Int,
    val badgeValue: Int,
    val enabled: Boolean,
    val visible: Boolean,
    val action: NavigationAction
) {
    constructor(
        id: String,
        title: LocalizedString,
        iconRes: Int,
        enabled: Boolean,
        action: NavigationAction
    ) : this(id, title, iconRes, badgeValue = 0, enabled, visible = true, action)
}

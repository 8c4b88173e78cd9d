package shortcutinjection

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.net.Uri
import appconfig.AppConfigProvider
import appcontext.AppContextHolder
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.RadioActivity

/**
 * The app's shortcuts, read afresh on each call: the radio player (whAppShortcut://radio, which
 * the player reports to analytics) while the config lists radio stations.
 */
object ShortcutRepositoryInjector {

    @JvmStatic
    fun get(): () -> List<ShortcutInfo> = {
        val context = AppContextHolder.context
        if (AppConfigProvider.instance.radio.stations.isNullOrEmpty()) {
            emptyList()
        } else {
            listOf(
                ShortcutInfo.Builder(context, "radio")
                    .setShortLabel(context.getString(R.string.shortcut_radio))
                    .setIntent(
                        Intent("com.tormebex.radio.OPEN_PLAYER", Uri.parse("whAppShortcut://radio"))
                            .setClass(context, RadioActivity::class.java)
                    )
                    .build()
            )
        }
    }
}

package app.text3

import com.tormebex.util.model.ActionType

/**
 * revert undoes convert; every occurrence of either prefix is swapped, not just a leading one.
 */
class PeltedorDeeplinkConverter : ReversibleConverter<String, String> {
    val nativePrefix = "appNative://${ActionType.OPEN_PELTEDOR.text}"

    override fun convert(deeplink: String): String = deeplink.replace(nativePrefix, "appscheme://peltedor")

    override fun revert(deeplink: String): String = deeplink.replace("appscheme://peltedor", nativePrefix)
}

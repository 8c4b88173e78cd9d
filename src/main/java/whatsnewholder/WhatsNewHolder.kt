package whatsnewholder

import whatsnewmodel.WhatsNewFeature
import whatsnewmodel.WhatsNewItemGroup

/** The What's new features of this app version and how to show them. */
data class WhatsNewData(val features: List<WhatsNewFeature>, val kind: WhatsNewItemGroup.Kind)

/** Set by WhatsNewConfigModule. */
object WhatsNewHolder {
    lateinit var value: WhatsNewData

    val defaultStrategy: WhatsNewItemGroup.Kind
        get() = value.kind
}

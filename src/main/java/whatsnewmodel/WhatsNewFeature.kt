package whatsnewmodel

/** One line of the What's new dialog. */
data class WhatsNewFeature(val text: String)

package whatsnewmodel

/** A group of What's new items; its kind decides when the dialog shows them. */
object WhatsNewItemGroup {
    enum class Kind {
        /** Shown once for each app version that has features. */
        DEFAULT
    }
}

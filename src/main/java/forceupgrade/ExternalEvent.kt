package forceupgrade

/**
 * The force upgrade screen as ForceUpgradePresenter drives it (ForceUpgradeFragment).
 */
interface ExternalEvent {
    /** The screen's own upgrade message, shown when the config's nag text is "true". */
    fun getDefaultUpdateText(): String

    /** The APK is saved: the user can install it. */
    fun showDownloadComplete()

    /** The APK is not saved (yet): the user can download it. */
    fun showReadyToDownload(updateText: String?)
}

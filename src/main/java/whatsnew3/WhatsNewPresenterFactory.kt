package whatsnew3

import app.time.TimeLogger
import repository.WhatsNewRepository
import whatsnewholder.WhatsNewHolder
import whatsnewmodel.WhatsNewItemGroup

/** Makes the presenter that decides whether the What's new dialog shows. */
class WhatsNewPresenterFactory(
    private val whatsNewRepository: WhatsNewRepository,
    private val appLogger: TimeLogger
) {
    fun createPresenter(strategy: WhatsNewItemGroup.Kind) = WhatsNewPresenter(whatsNewRepository, appLogger, strategy)
}

/**
 * DEFAULT: the dialog shows when this app version has features and they were not seen on it yet.
 */
class WhatsNewPresenter(
    private val repository: WhatsNewRepository,
    private val appLogger: TimeLogger,
    private val strategy: WhatsNewItemGroup.Kind
) {
    val hasNewFeatures: Boolean
        get() = when (strategy) {
            WhatsNewItemGroup.Kind.DEFAULT ->
                WhatsNewHolder.value.features.isNotEmpty() && !repository.wasSeen(appLogger.versionCode)
        }

    fun markAsSeen() = repository.markAsSeen(appLogger.versionCode)
}

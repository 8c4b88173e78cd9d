package installation

import android.content.Context
import app.storage.PrimitivesPreferenceRepository
import appcontext.AppContextHolder
import identity.AppGuidProvider
import uuid.UuidSupplier

/** This installation's id: the app guid, made once and kept in the "app_guid" preferences. */
object InstallationInjector {
    class Installation(private val guidProvider: AppGuidProvider) {
        fun uuid(): String = guidProvider.getGuid()
    }

    @JvmStatic
    fun get(): Installation = Installation(
        AppGuidProvider(
            UuidSupplier(),
            PrimitivesPreferenceRepository(
                AppContextHolder.application.getSharedPreferences("app_guid", Context.MODE_PRIVATE), "guid", ""
            )
        )
    )
}

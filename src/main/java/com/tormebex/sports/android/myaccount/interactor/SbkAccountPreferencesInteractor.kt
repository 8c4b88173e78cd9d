/*
 * Supplies the account preferences screen from the view config: the section layout converted as a
 * whole, and the navigation section's components converted into image list items. Each method
 * reads the repository once per call and returns a single-value flow.
 */
package com.tormebex.sports.android.myaccount.interactor

import accountpreferences.AccountPreferencesInteractor
import com.tormebex.myaccount.accountpreferences.presentationmodel.AccountPreferencesSection
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState
import com.tormebex.viewconfig.repository.DefaultingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import myaccount.mapping.EnumListConverter
import myaccount.mapping.ImageListItemConverter
import viewconfig.ViewConfig
import reporting.reportFailure
import results.getOrNull
import viewconfig.Component as ViewConfigComponent

internal class SbkAccountPreferencesInteractor (
    private val viewConfigRepository: DefaultingRepository<ViewConfig>,
    private val viewConfigToAccountPreferencesLayoutConfigConverter: EnumListConverter<AccountPreferencesSection>,
    private val componentToImageListItemStateConverter: ImageListItemConverter
) : AccountPreferencesInteractor {

  /**
   * Uses only the first section with the navigation preferences id. A missing section or a null
   * component list gives an empty list.
   */
  private fun getNavigationComponents(): List<ViewConfigComponent> =
      viewConfigRepository.get().sections.firstOrNull { it.sectionId == AccountPreferencesSection.NAVIGATION_ACCOUNT_PREFERENCES_SECTION.value }?.components?: listOf()

  override fun getAccountPreferencesSections():
      Flow<List<AccountPreferencesSection>> =
      flowOf(viewConfigRepository.get()
          .let(viewConfigToAccountPreferencesLayoutConfigConverter::convert)
      )

  override fun getAccountPreferencesNavigationComponents():
      Flow<List<ImageListItemState>> =
      flowOf(
          getNavigationComponents().mapNotNull {
            // A failed conversion is reported and then dropped through getOrNull, so the list
            // holds only the items that converted, in their original order.
            componentToImageListItemStateConverter.convert(it)
                .also { result -> reportFailure(result) }
                .getOrNull()
          }
      )

}

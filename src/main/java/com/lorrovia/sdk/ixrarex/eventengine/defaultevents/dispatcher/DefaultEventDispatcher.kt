/*
 * Turns stored default events into campaign banners. onEventCreated saves an event unless a record
 * named "CampaignShown:<campaignId>" already exists. onEventDisplay later clears and deletes the
 * pending events and keeps those whose campaign ID matches a campaign from the manager. It passes
 * each kept event to show, which loads the campaign form, applies banner position, store info and
 * theme, and on the main thread attaches a BannerFragment. When a show succeeds, the event is
 * marked as shown in the DAO.
 */
package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.dispatcher

import android.os.Bundle
import com.lorrovia.sdk.ixrarex.Logger
import com.lorrovia.sdk.ixrarex.LorroviaInternal
import com.lorrovia.sdk.ixrarex.LorroviaInternalAccess
import com.lorrovia.sdk.ixrarex.db.campaign.defaultevent.DefaultEventDao
import com.lorrovia.sdk.ixrarex.sdk.banner.BannerFragment
import com.lorrovia.sdk.ixrarex.sdk.banner.BannerPosition
import com.lorrovia.sdk.ixrarex.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ixrarex.sdk.campaign.CampaignService
import campaign.EventResult
import defaultevent.DefaultEvent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DefaultEventDispatcher(
  private val campaignService: CampaignService,
  private val campaignManager: CampaignManager,
  private val coroutineScope: CoroutineScope,
  private val defaultEventDao: DefaultEventDao
) : EventDispatcher {

  /**
   * Read once from the singleton when the dispatcher is built; it supplies the store-info flag,
   * the theme and the event result callback.
   */
  private val lorroviaInternal: LorroviaInternalAccess = LorroviaInternal.instance
  override suspend fun refreshEvents() {
    // Timestamp of the first stored event, in milliseconds, compared against the current
    // wall-clock time.
    val timeStamp = defaultEventDao.getFirstEvent().first()

    // Check if 12 hours has passed since the first creation.
    if (System.currentTimeMillis() - timeStamp > 43200000L) {
      // Poll campaigns
      val s = campaignManager.getCampaigns().first()
    }
  }

  override suspend fun onEventCreated(event: DefaultEvent) {
    // Awaiting the async block makes the caller suspend until the lookup and save on IO have
    // finished.
    coroutineScope.async(Dispatchers.IO) {
      val savedEvent = defaultEventDao.getEventByName("CampaignShown:${event.campaignId}")
      if (savedEvent.first() == null) {
        // Runs only when no shown record exists for the campaign; a null campaignId or eventData
        // then throws through the double-bang operators.
        defaultEventDao.saveSetting(event.campaignId!!, event.eventData!!).first()
      }
    }.await()
  }

  override fun onEventDisplay() {
    // Fire-and-forget: onEventDisplay returns at once and the work runs later in the supplied
    // scope.
    coroutineScope.launch(Dispatchers.IO) {
      val clearedEvents = defaultEventDao.clearEvents().first()
      // With nothing cleared, campaigns are never fetched.
      if (clearedEvents.isEmpty()) {
        return@launch
      }

      val campaigns = campaignManager.getCampaigns().first()
      val savedSettings = defaultEventDao.deleteEvents(clearedEvents).first()

      savedSettings.forEach { event ->
        val eventList = campaigns.filter { campaign -> campaign.campaignId == event.campaignId }
        // Events whose campaign is missing from the fetched list are skipped.
        if (eventList.isNotEmpty()) {
          val showSuccessful = show(this@DefaultEventDispatcher, event)
          if (showSuccessful) {
            // Records "CampaignShown:<id>", the same name onEventCreated checks, so later events
            // for this campaign are not saved again.
            defaultEventDao.updateEvent("CampaignShown:${event.campaignId}", true, true).first()
            val r = defaultEventDao.getSettings().first()
          }
        }
      }
    }
  }

  /**
   * Returns false when the form flow throws or yields null, when no fragment manager is available,
   * or when a banner is already attached; formId must be non-null.
   */
  private suspend fun show(dispatcher: DefaultEventDispatcher, event: DefaultEvent): Boolean {
    // Ready form
    val id = event.formId!!
    // The form request gets a new, empty attribute map.
    val attributes = ConcurrentHashMap<String, Any?>()
    val formFlow = dispatcher.campaignService.getCampaignForm(id, attributes)
    return runCatching { formFlow.first() }.getOrNull()?.let { f ->
      val showStoreInfo = dispatcher.lorroviaInternal.shouldShowStoreInfo()
      val formModel = f.copy(bannerPosition = BannerPosition.fromString(event.bannerPosition), showStoreInfo = showStoreInfo)

      // Show
      dispatcher.lorroviaInternal.getTheme()?.let { formModel.mergeTheme(it) }
      // Fragment and bundle work switches to the main thread.
      return@let withContext(Dispatchers.Main) {
        // Unity builds hand over an event result instead of showing the banner
        if ("sdk" == "unity") {
          if(dispatcher.lorroviaInternal.getEventResultCallback() != null) {
            EventResult(formModel, event.campaignId!!)
          } else {}
          true
        } else {
          val campaignId = event.campaignId!!
          val manager = dispatcher.campaignManager
          // The campaign ID is set on the shared submission manager before the fragment is
          // created.
          manager.submissionManager.campaignId = campaignId
          val fragment = BannerFragment()
          fragment.campaignManager = manager
          val bundle = Bundle()
          bundle.putString("campaign ID", campaignId)
          bundle.putBoolean("playstore info", manager.playStoreInfo)
          bundle.putParcelable("form model", formModel)
          fragment.arguments = bundle
          val fm = manager.fragmentManagerReference?.get()
          if (fm != null) {
            // Looking up the fixed tag lets only one campaign banner be attached at a time.
            val existing = fm.fragments.firstOrNull { it.tag == "LORROVIA_CAMPAIGN_BANNER_FRAGMENT_TAG" }
            if (existing == null) {
              Logger.logInfo("Fragment not present, we can show it")
              fragment.showBanner(fm)
              true
            } else {
              false
            }
          } else {
            false
          }
        }
      }
    } ?: false
  }
}

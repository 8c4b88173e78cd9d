/*
 * Evaluates the stored campaign rules whenever the tracker reports a system event, and hands
 * campaigns that pass to the banner dispatcher. initialize wires the tracker's listener to
 * onSystemEventReceived, and each event then runs in a coroutine on the given scope. Inside it, an
 * APP_LAUNCH event first releases pending banners, and the event is passed to the DAO's
 * countEvents. Every stored campaign is then evaluated condition by condition, addToQueue
 * dispatches those ending in NEXT_TRUE, and an APP_LAUNCH event finally stops the dispatcher.
 */
package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.engine

import com.lorrovia.sdk.ixrarex.LorroviaInternal
import com.lorrovia.sdk.ixrarex.db.campaign.defaultevent.DefaultEventDao
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.dispatcher.EventDispatcher
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.eventtrackers.SystemEventTracker
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.model.DefaultEvent
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.model.SystemEventData
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.EvaluationResult
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.SystemEvent
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.ActionEvaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.AttributeEvaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.ConditionEvaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.CustomVariableEvaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.DateEvaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.Evaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.ExposureEvaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.FirstLaunchEvaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.FrequencyEvaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.OccurrenceEvaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.TargetingEvaluation
import eventengine.DefaultEventsContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.k
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0_2

/**
 * The tracker, DAO and dispatcher are the engine's shared state; evaluationDataFactory separately
 * supplies the app info, DAO and scope that the per-condition evaluations are built with.
 */
class DefaultEventEngine(
    private val systemEventTracker: SystemEventTracker,
    private val evaluationDataFactory: DefaultEventsContext,
    private val dao: DefaultEventDao,
    private val bannerDispatcher: EventDispatcher,
    private val scope: CoroutineScope
) {

    /**
     * Nothing is evaluated until this is called, and it overwrites whatever listener the tracker
     * held before.
     */
    fun initialize() {
        systemEventTracker.listener = ::onSystemEventReceived
    }

    private fun onSystemEventReceived(systemEventData: SystemEventData) {
        // The listener call returns before any evaluation starts, because all the work below runs
        // in a coroutine launched on the scope.
        scope.launch(n0_2.b) {
            // Null when no system event is set
            val systemEvent = if (systemEventData.values.containsKey("systemEvent") &&
                systemEventData.values["systemEvent"] is SystemEvent
            ) {
                systemEventData.values["systemEvent"] as SystemEvent
            } else {
                null
            }
            // For APP_LAUNCH, pending banners are dispatched before any campaign is evaluated;
            // this pairs with the stop call at the end of the coroutine.
            if (systemEvent == SystemEvent.APP_LAUNCH) {
                bannerDispatcher.dispatchPending()
            }
            // countEvents is called before getAll and before any condition is evaluated for this
            // event.
            dao.countEvents(systemEventData).k()
            // Campaigns are evaluated and dispatched one at a time, in the order getAll returns
            // them.
            for (campaign in dao.getAll().k()) {
                // Reset for each campaign; a campaign with no conditions leaves it null and is
                // never dispatched.
                var result: EvaluationResult? = null
                for (condition in campaign.conditions) {
                    // Each campaign with at least one condition needs a non-null campaignId, or !!
                    // throws, the remaining campaigns for this event are skipped and the stop call
                    // below is not reached.
                    val campaignId = campaign.campaignId!!
                    // Picks the evaluation by the ordinal of the condition's module type
                    val evaluation: Evaluation? = when (condition.type.ordinal) {
                        2 ->
                            ActionEvaluation(
                                campaignId,
                                systemEventData,
                                evaluationDataFactory.appInfo
                            )
                        3 ->
                            DateEvaluation(
                                campaignId,
                                systemEventData
                            )
                        9 ->
                            ConditionEvaluation(
                                campaignId,
                                systemEventData,
                                evaluationDataFactory.defaultEventDao,
                                evaluationDataFactory.coroutineScope
                            )
                        4 ->
                            FirstLaunchEvaluation(
                                campaignId,
                                systemEventData,
                                evaluationDataFactory.defaultEventDao,
                                evaluationDataFactory.coroutineScope
                            )
                        7 ->
                            TargetingEvaluation(
                                campaignId,
                                systemEventData,
                                evaluationDataFactory.defaultEventDao,
                                evaluationDataFactory.coroutineScope
                            )
                        1 ->
                            FrequencyEvaluation(
                                campaignId,
                                systemEventData,
                                evaluationDataFactory.defaultEventDao
                            )
                        6 ->
                            OccurrenceEvaluation(
                                campaignId,
                                systemEventData,
                                evaluationDataFactory.defaultEventDao,
                                evaluationDataFactory.coroutineScope
                            )
                        10 ->
                            CustomVariableEvaluation(
                                campaignId,
                                systemEventData,
                                LorroviaInternal.getInstance()
                            )
                        8 ->
                            AttributeEvaluation(
                                campaignId,
                                systemEventData
                            )
                        5 ->
                            ExposureEvaluation(
                                campaignId,
                                systemEventData
                            )
                        else ->
                            null
                    }
                    // Ordinal 0, or any ordinal not listed, gives a null evaluation, which sets
                    // result to null and overwrites earlier results, so only the last condition
                    // evaluated decides. Example: a NEXT_TRUE condition followed by an unlisted
                    // type leaves null, and the campaign is not dispatched.
                    result = evaluation?.let { condition.evaluate(it) }
                    // A fast fail stops evaluating the remaining conditions of this campaign
                    if (result == EvaluationResult.FAST_FAIL) {
                        break
                    }
                }
                addToQueue(result, campaign)
            }
            // The type is read from the values map again here instead of reusing systemEvent, and
            // only APP_LAUNCH stops the dispatcher.
            val systemEventAfterEvaluation = if (systemEventData.values.containsKey("systemEvent") &&
                systemEventData.values["systemEvent"] is SystemEvent
            ) {
                systemEventData.values["systemEvent"] as SystemEvent
            } else {
                null
            }
            if (systemEventAfterEvaluation == SystemEvent.APP_LAUNCH) {
                bannerDispatcher.stop()
            }
        }
    }

    /**
     * Only NEXT_TRUE dispatches the campaign; null, FAST_FAIL and any other result drop it for
     * this event.
     */
    private suspend fun addToQueue(result: EvaluationResult?, defaultEvent: DefaultEvent) {
        if (result == EvaluationResult.NEXT_TRUE) {
            bannerDispatcher.dispatchEvent(defaultEvent)
        }
    }
}

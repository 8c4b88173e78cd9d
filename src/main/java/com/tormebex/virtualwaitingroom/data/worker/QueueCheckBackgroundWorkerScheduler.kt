/*
 * Runs the waiting room state observation as background work through WorkManager, keeping it going
 * until the observed flow completes. start enqueues one uniquely named, tagged request. Calling
 * start again replaces any earlier request, so only one observation is queued or running at a
 * time. stop cancels whatever carries the tag. The nested worker collects the use case's state
 * flow. When WorkManager needs to run that work in the foreground, it supplies the notification
 * channel, the notification and the service type.
 */
package com.tormebex.virtualwaitingroom.data.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.tormebex.sports.android.R
import com.tormebex.virtualwaitingroom.data.injector.VirtualWaitingRoomUseCaseFactory
import kotlinx.coroutines.flow.collect

internal class QueueCheckBackgroundWorkerScheduler(
    workManager: WorkManagerImpl,
) : WorkerControl {

    /**
     * Held as the WorkManager interface, because only the enqueue and cancel calls are used.
     */
    private val workManager: WorkManager = workManager

    companion object {
        /**
         * The tag is what stop cancels by, and the name is what keeps the enqueued work unique.
         */
        private const val WORKER_TAG = "WhQueueCheckBackgroundWorkerTag"
        private const val WORKER_NAME = "WhQueueCheckBackgroundWorkerName"
    }

    override fun stop() {
        workManager.cancelAllWorkByTag(WORKER_TAG)
    }

    override fun start() {
        // If the app's expedited quota is used up, RUN_AS_NON_EXPEDITED_WORK_REQUEST lets the
        // request run as ordinary work instead of being refused.
        val worker = OneTimeWorkRequestBuilder<QueueCheckBackgroundWorker>()
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .addTag(WORKER_TAG)
            .build()
        // REPLACE cancels any pending or running work under this name, so a repeated start
        // restarts the observation from the beginning.
        workManager.enqueueUniqueWork(WORKER_NAME, ExistingWorkPolicy.REPLACE, worker)
    }

    class QueueCheckBackgroundWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {

        override suspend fun doWork(): Result {
            // collect() drains the flow to completion, so success is only returned once
            // the queue checking finishes; an exception from the flow fails the work.
            VirtualWaitingRoomUseCaseFactory.createUseCase().observeState().collect()
            return Result.success()
        }

        override suspend fun getForegroundInfo(): ForegroundInfo {
            val context = applicationContext
            val name = context.getString(R.string.virtual_waiting_room_queue_notification_channel_name)
            val descriptionText = context.getString(R.string.virtual_waiting_room_queue_notification_channel_desc)
            // The same literal channel id is passed to the builder below, so the two strings must
            // stay identical or the notification targets a different channel.
            val channel = NotificationChannel("waiting_room_channel_id", name, NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = descriptionText
            }
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            val notification = NotificationCompat.Builder(context, "waiting_room_channel_id")
                .setContentTitle(context.getString(R.string.virtual_waiting_room_queue_background_check))
                .setSmallIcon(R.drawable.ic_notification_icon_small)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build()

            // The three-argument ForegroundInfo with a foreground service type is only used from
            // Android Q on; older versions get the two-argument form.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The notification id is fixed at 1, so each foreground run reuses the same
                // notification slot.
                ForegroundInfo(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                ForegroundInfo(1, notification)
            }
        }
    }
}

/*
 * Builds one tracker each for battery charging, battery-not-low, network state and
 * storage-not-low, all sharing the given task executor.
 */
package constraints2

import android.content.Context
import constraints.NetworkState
import executor.TaskExecutor

class ConstraintTrackers @JvmOverloads constructor(context: Context, taskExecutor: TaskExecutor) {
    val batteryChargingTracker: ConstraintTracker<Boolean>
    val batteryNotLowTracker: BatteryNotLowTracker
    val networkStateTracker: ConstraintTracker<NetworkState>
    val storageNotLowTracker: ConstraintTracker<Boolean>

    init {
        // Every tracker gets the application context, not the passed context, so no tracker holds
        // a shorter-lived context such as an activity.
        val appContext = context.applicationContext
        batteryChargingTracker = BatteryChargingTracker(appContext,taskExecutor)
        batteryNotLowTracker = BatteryNotLowTracker(context.applicationContext, taskExecutor)
        networkStateTracker = NetworkStateTracker(context.applicationContext, taskExecutor)
        storageNotLowTracker = StorageNotLowTracker(context.applicationContext, taskExecutor)
    }
}

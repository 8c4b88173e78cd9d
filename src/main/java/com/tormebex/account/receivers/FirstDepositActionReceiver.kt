/*
 * Broadcast receiver that passes every broadcast it gets to the shared first-deposit handler.
 */
package com.tormebex.account.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.modules.account.deposit.DepositActionHandler
import app.modules.account.injection.DepositActionProvider

class FirstDepositActionReceiver : BroadcastReceiver() {

    val firstDepositAction: DepositActionHandler =
        DepositActionProvider.instance

    /**
     * Context and intent go unused, so any delivery triggers handleFirstDeposit.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        firstDepositAction.handleFirstDeposit()
    }
}

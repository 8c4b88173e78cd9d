package com.tormebex.yesno.presentation.fragments

import androidx.fragment.app.FragmentTransaction

// Default transaction setup that leaves the transaction unchanged.
object FragmentTransactionsTransactionToLambda : (FragmentTransaction)->Unit  {

    /**
     * Adds nothing, so callers without their own setup get the transaction as built.
     */
    override fun invoke(transaction: FragmentTransaction){

    }
}

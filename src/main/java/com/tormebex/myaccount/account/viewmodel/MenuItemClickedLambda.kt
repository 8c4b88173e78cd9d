/*
 * When invoked, returns whatever the view model's interactor get() call yields.
 */
package com.tormebex.myaccount.account.viewmodel

class MenuItemClickedLambda(
    private val accountViewModel: AccountViewModel
) : () -> Any? {
    override fun invoke(): Any? = accountViewModel.interactor.get()
}

package balanceinformationcontract

import com.tormebex.core.arch.Event

/** Loads the balance card groups. */
object LoadBalanceCardListIntent : Event

/** Loads the promotions button. */
object LoadViewPromotionsIntent : Event

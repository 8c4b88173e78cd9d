/*
 * Converts each upstream layout map into a layout reducer for the downstream collector. It also
 * dispatches registered view-model intents for the layout's sections and blocks, in a separately
 * launched coroutine, so emission does not wait on them.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountLayoutReducer
import androidx.lifecycle.viewModelScope
import com.tormebex.myaccount.account.presentationmodel.AccountBlock
import com.tormebex.myaccount.account.presentationmodel.AccountSection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LoadViewConfigCollector(
    private val collector: FlowCollector<AccountLayoutReducer>,
    private val viewModel: AccountViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only the Map type is checked at runtime; null or a non-map value throws.
        val layoutMap = value as Map<AccountSection, List<AccountBlock>>
        // Sends the intent registered for every section and block of the layout
        viewModel.viewModelScope.launch {
            val sections = layoutMap.keys
            val blocks = ArrayList<AccountBlock>()
            for ((_, sectionBlocks) in layoutMap) {
                blocks.addAll(sectionBlocks)
            }
            // Sections are visited before blocks; for example, one section holding two blocks
            // gives up to three intents.
            for (item in sections + blocks) {
                val intent = AccountViewModel.blockIntentMap[item]
                if (intent != null) {
                    viewModel.processIntent(intent)
                }
            }
        }
        AccountLayoutReducer(layoutMap).also {
            collector.emit(it)
        }
    }
}

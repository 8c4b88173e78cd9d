/*
 * Maps each section of a view config whose id matches an AccountSection to the AccountBlocks named
 * by its components. Sections, components without a name, and names that findByValue cannot match
 * are dropped.
 */
package myaccount.mapping

import app.enums.findByValue
import com.tormebex.common.util.Converter
import com.tormebex.myaccount.account.presentationmodel.AccountBlock
import com.tormebex.myaccount.account.presentationmodel.AccountSection
import viewconfig.ViewConfig

class AccountSectionsConverter : Converter<ViewConfig, Map<AccountSection, List<AccountBlock>>> {
    override fun convert(value: ViewConfig): Map<AccountSection, List<AccountBlock>> {
        val sections = value.sections.mapNotNull { section ->
            findByValue(AccountSection::class.java, section.sectionId)?.let {
                val blocks = section.components.mapNotNull { component ->
                    component.name?.let { name ->
                        findByValue(AccountBlock::class.java, name)
                    }
                }

                it to blocks
            }
        }

        // If two sections resolve to the same AccountSection, toMap keeps the block list of the
        // later one.
        return sections.toMap()
    }
}

/*
 * Observable list property. After every assignment, it hands the holder's view a fresh mutable
 * copy of the new list rather than the assigned list object itself.
 */
package app.ui.tasks

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StoryGroupItemsObserver(
    val peltedorGroupList: ArrayList<PeltedorGroupItem>,
    initialValue: ArrayList<PeltedorGroupItem>,
    val owner: PeltedorHolder
) : ObservableProperty<List<PeltedorGroupItem>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<PeltedorGroupItem>,
        newValue: List<PeltedorGroupItem>
    ) {
        owner.peltedorView().setPeltedorGroupItems(newValue.toMutableList())
    }
}

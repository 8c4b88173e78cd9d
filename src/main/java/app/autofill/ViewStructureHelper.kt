/*
 * Thin wrappers over ViewStructure for describing virtual children to autofill: reserve child
 * slots, create a child at an index, then set its bounds and id.
 */
package app.autofill

import android.os.Build
import android.view.ViewStructure
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
object ViewStructureHelper {

    /**
     * Returns the index of the first slot added; pass it and the following indices to
     * newChildStructure.
     */
    fun addChildren(structure: ViewStructure, count: Int): Int = structure.addChildCount(count)


    fun newChildStructure(structure: ViewStructure, index: Int): ViewStructure? =
        structure.newChild(index)


    fun applyDimens(
        structure: ViewStructure,
        left: Int,
        top: Int,
        scrollX: Int,
        scrollY: Int,
        width: Int,
        height: Int
    ) {
        structure.setDimens(left, top, scrollX, scrollY, width, height)
    }


    fun applyAutofillId(
        structure: ViewStructure,
        id: Int,
        idPackage: String?,
        idType: String?,
        idEntry: String?
    ) {
        structure.setId(id, idPackage, idType, idEntry)
    }
}

/*
 * On click, runs k(false), removes the holder's f view from the footer's parent, calls e.end(),
 * then calls l(false).
 */
package app.peltedor.footer

import android.view.View
import android.widget.RelativeLayout
import com.fentavio.peltedor.storylypresenter.storylyfooter.a_2

internal class DismissClickListener(
	private val holder: a_2.b_2,
	private val footer: a_2
) : View.OnClickListener {
	override fun onClick(view: View) {
		holder.k(false)
		// If the parent is any other type, the removal is skipped and the other calls still run.
		val parent = footer.a.parent as? RelativeLayout
		parent?.removeView(holder.f)
		holder.e.end()
		holder.l(false)
	}
}

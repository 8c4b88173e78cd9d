/*
 * Sends every click on the attached view to the owner's onReport().
 */
package app.peltedor.footer

import android.view.View

internal class ReportClickListener(
	private val owner: FooterView
) : View.OnClickListener {
	override fun onClick(view: View) {
		owner.onReport()
	}
}

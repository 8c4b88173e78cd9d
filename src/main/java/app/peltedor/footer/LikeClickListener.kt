/*
 * The branch is chosen by the like status held before the click. Unliked runs m, p and l(true);
 * liked removes f, calls e.end() and l(false). The status is then flipped and likeStats reloaded.
 */
package app.peltedor.footer

import android.view.View
import android.widget.RelativeLayout
import com.fentavio.peltedor.storylypresenter.storylyfooter.a_2

internal class LikeClickListener(
	private val holder: a_2.b_2,
	private val footer: a_2
) : View.OnClickListener {
	override fun onClick(view: View) {
		if (!holder.n().likeStatus) {
			holder.m()
			holder.p()
			holder.l(true)
		} else {
			val parent = footer.a.parent as? RelativeLayout
			parent?.removeView(holder.f)
			holder.e.end()
			holder.l(false)
		}

		holder.n().likeStatus = !holder.n().likeStatus
		
		val likeView = holder.n()
		val idx = holder.o()
		// A null index or one past the list's end gives null stats; for example, index 5 on a
		// 3-item list gives null.
		val likeStats = idx?.let { index ->
			footer.e?.f?.getOrNull(index.toInt())?.likeStats
		}
		likeView.likeStats = likeStats
	}
}

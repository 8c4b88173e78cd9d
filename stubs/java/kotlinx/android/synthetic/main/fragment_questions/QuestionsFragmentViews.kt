// Stand-in for the Kotlin Android Extensions' synthetic view properties of the layout
// fragment_questions (that compiler plugin is not served for this Kotlin version): each property
// finds the view of its id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_questions

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tormebex.sports.android.R
import com.tormebex.uicommon.widgets.TriStateViewAnimator
import com.tormebex.yesno.presentation.view.CouponNameView
import com.tormebex.yesno.presentation.view.QuestionAnswerSelector
import com.tormebex.yesno.presentation.view.RetryView

val Fragment.questions_answerSelector: QuestionAnswerSelector get() = requireView().findViewById(R.id.questions_answerSelector)
val Fragment.questions_cardContainer: RecyclerView get() = requireView().findViewById(R.id.questions_cardContainer)
val Fragment.questions_event: CouponNameView get() = requireView().findViewById(R.id.questions_event)
val Fragment.questions_retry: RetryView get() = requireView().findViewById(R.id.questions_retry)
val Fragment.questions_triState: TriStateViewAnimator get() = requireView().findViewById(R.id.questions_triState)

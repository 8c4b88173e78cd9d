/*
 * Implements PageHandler for passive forms: leaving an END page is refused, and moving into an END
 * page calls PassiveSubmissionManager.a with the form and client models.
 */
package app.form.pages

import com.lorrovia.sdk.ixrarex.sdk.field.model.common.g_2
import com.lorrovia.sdk.ixrarex.sdk.form.model.FormModel
import com.lorrovia.sdk.ixrarex.sdk.page.PageType
import com.lorrovia.sdk.ixrarex.sdk.passiveForm.PassiveSubmissionManager
import page.FormPage

internal class PassivePageHandler(
    private val pages: List<FormPage>,
    private val passiveSubmissionManager: PassiveSubmissionManager
) : PageHandler {
    override fun canNavigate(currentPageType: String, nextPageType: String): Boolean =
        currentPageType != PageType.END.e()

    override fun onPageChanged(
        currentPageType: String,
        nextPageType: String,
        formModel: FormModel,
        clientModel: g_2
    ) = when {
        nextPageType == PageType.END.e() -> passiveSubmissionManager.a(formModel, clientModel)
        else -> Unit
    }

    override fun mapIndex(index: Int): Int = index + 1

    /**
     * Banners are not filtered here. For example, [FORM, FORM, END] has its last FORM at 1, and
     * adding 2 gives 3; with no FORM page the result is 1.
     */
    override fun getProgressIndex() = pages.indexOfLast {
        it.pageType == PageType.FORM.e()
    } + 2
}

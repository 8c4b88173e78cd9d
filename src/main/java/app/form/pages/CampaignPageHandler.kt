/*
 * Implements PageHandler for campaign forms: any move into a TOAST page is refused, and a
 * transition may trigger a CampaignSubmissionManager call chosen by page type.
 */
package app.form.pages

import com.lorrovia.sdk.ixrarex.sdk.campaign.CampaignSubmissionManager
import com.lorrovia.sdk.ixrarex.sdk.field.model.common.g_2
import com.lorrovia.sdk.ixrarex.sdk.form.model.FormModel
import com.lorrovia.sdk.ixrarex.sdk.page.PageType
import page.FormPage

internal class CampaignPageHandler(private val pages: List<FormPage>, private val campaignSubmissionManager: CampaignSubmissionManager) : PageHandler {
    override fun canNavigate(currentPageType: String, nextPageType: String): Boolean =
            nextPageType != PageType.TOAST.e()

    override fun onPageChanged(
        currentPageType: String,
        nextPageType: String,
        formModel: FormModel,
        clientModel: g_2
    ) = when {
        // TOAST is tested first, so leaving a BANNER page for a TOAST page calls b only, not d.
        nextPageType == PageType.TOAST.e() -> campaignSubmissionManager.b(formModel)
        currentPageType == PageType.BANNER.e() -> campaignSubmissionManager.d(formModel)
        currentPageType == PageType.FORM.e() -> campaignSubmissionManager.c(formModel)
        else -> Unit
    }

    override fun mapIndex(index: Int): Int = index

    /**
     * Banners are dropped before searching. For example, [BANNER, FORM, FORM, END] becomes [FORM,
     * FORM, END], the last FORM is at 1, and the result is 2. With no FORM page the result is 0.
     */
    override fun getProgressIndex() = pages.filter { it.pageType != PageType.BANNER.e() }.indexOfLast {
        it.pageType == PageType.FORM.e()
    } + 1
}

/*
 * Drives a paged form. render builds one page presenter per page and pushes colors, theme, pages
 * and position to the attached FormView. navigateTo and onSubmit either move between pages or end
 * the form through formFragment. The injected PageHandler is told about every transition before it
 * decides whether the move is allowed. Both ending paths may go through submitResult, and each
 * position change sends the current page's button text to the SDK callback.
 */
package app.form.pages

import app.model.ParcelableState
import com.lorrovia.sdk.ixrarex.sdk.field.model.common.g_2
import com.lorrovia.sdk.ixrarex.sdk.form.model.FormModel
import com.lorrovia.sdk.ixrarex.sdk.page.PageType
import contract.FormView
import contract.PresenterContract
import screen.FormListener

internal class FormPresenter(
        private val formFragment: com.lorrovia.sdk.ixrarex.sdk.form.a_2,
        private val formModel: FormModel,
        private val pageHandler: PageHandler,
        private val clientModel: g_2,
        private val inviteForReview: Boolean
) : PresenterContract {
    /**
     * Forms with this many pages or fewer hide the progress bar, so a two-page form never shows
     * it.
     */
    private val progressThreshold = 2
    private val pagePresenters = ArrayList<com.lorrovia.sdk.ixrarex.sdk.page.presenter.a_2>()

    var listener: FormView? = null

    override fun applyTheme(sdkFormListener: FormListener?) {
        val formTheme = formModel.theme
        formFragment.W(formTheme, sdkFormListener)
    }

    override fun render() {
        listener?.apply {
            setColors(
                colorHexBackground = formModel.theme.colors.background,
                colorHexAccent = formModel.theme.colors.accent,
                pageType = pageHandler.getProgressIndex()
            )
            reset()
            setTheme(formModel.theme)
            // Each render rebuilds pagePresenters with one presenter per page.
            pagePresenters.clear()
            formModel.pages.forEachIndexed { _, page ->
                pagePresenters.add(com.lorrovia.sdk.ixrarex.sdk.page.presenter.a_2(this@FormPresenter, page))
            }
            setPages(pagePresenters)
        }
        // This runs after setPages and hides the bar when the page count is at most
        // progressThreshold or the model disables it.
        if (formModel.pages.size <= progressThreshold || !formModel.isProgressBarVisible) listener?.hideProgressBar()
        val currentIndex = formModel.currentPageIndex
        formModel.setCurrentPageIndex(index = currentIndex)
        listener?.setCurrentPage(currentIndex)
        // Progress is the index mapped by the handler: campaign forms report the raw index, and
        // passive forms report index + 1.
        listener?.setProgress(pageHandler.mapIndex(currentIndex))
        notifySdkCallback()
    }

    /**
     * Starts submission first. Only an END page goes through submitResult and may invite a review;
     * any other page shows its result directly.
     */
    override fun onSubmit() {
        formFragment.startSubmission()
        val page = formModel.pages[formModel.currentPageIndex]
        val formResult = formModel.generateFeedbackResultFromPage()
        if (page.pageType == PageType.END.e()) {
            submitResult(formResult, formModel.generateEntriesString())
        } else {
            formFragment.setEntries(formModel.generateEntriesString())
            formFragment.showResult(formResult)
        }
    }

    override fun navigateTo(nameNextPage: String) {
        val currentPageIndex = formModel.currentPageIndex
        // indexOfFirst gives -1 for an unknown name, and the page after the current one is used
        // instead. Past the last page, the next type is an empty string.
        val nextPageIndex = formModel.pages.indexOfFirst { it.name == nameNextPage }
        val defaultIndex =
            if (nextPageIndex == -1) formModel.currentPageIndex + 1 else nextPageIndex

        val currentPageType = formModel.pages[currentPageIndex].pageType
        val nextPageType = if (defaultIndex < formModel.pages.size) formModel.pages[defaultIndex].pageType else ""

        // This is called before canNavigate, so submission-manager side effects happen even when
        // the move is then refused.
        pageHandler.onPageChanged(
            currentPageType = currentPageType,
            nextPageType = nextPageType,
            formModel = formModel,
            clientModel = clientModel
        )

        val isValid = pageHandler.canNavigate(
            currentPageType = formModel.pages[currentPageIndex].pageType,
            nextPageType = nextPageType
        )
        // A refused move ends the form. Toward a TOAST page it submits the toast result and shows
        // that page's toast message; otherwise it submits the current page's result.
        if (!isValid) {
            when (nextPageType == PageType.TOAST.e()) {
                true -> {
                    val toastMessage = formModel.pages[defaultIndex].toastMessage()
                    val formResult = formModel.generateFeedbackResultFromToast()
                    formFragment.startSubmission()
                    submitResult(formResult, formModel.generateEntriesString())
                    formFragment.showToast(toastMessage)
                }
                else -> {
                    val formResult = formModel.generateFeedbackResultFromPage()
                    formFragment.startSubmission()
                    submitResult(formResult, formModel.generateEntriesString())
                }
            }
        } else {
            formModel.setCurrentPageIndex(index = defaultIndex)
            listener?.setCurrentPage(defaultIndex)
            listener?.setProgress(pageHandler.mapIndex(defaultIndex))
            notifySdkCallback()
        }
    }

    override fun getFormModel(): FormModel = formModel

    private fun submitResult(formResult: ParcelableState, entriesString: String) {
        // A review invitation is offered only when the constructor flag and the model both allow
        // it; otherwise entries and result go straight to formFragment.
        when (inviteForReview && formModel.shouldInviteForPlayStoreReview()) {
            true -> formFragment.invite(formResult, entriesString)
            else -> {
                formFragment.setEntries(formModel.generateEntriesString())
                formFragment.showResult(formResult)
            }
        }
    }

    private fun notifySdkCallback() {
        val text = formModel.getButtonTextForIndex(formModel.currentPageIndex)
        val sdkCallback = formModel.sdkCallbackReference
        // Nothing is sent when the button text is blank, the reference is null or its get()
        // returns null.
        if (text.isNotBlank() && sdkCallback != null) sdkCallback.get()?.b(text)
    }
}

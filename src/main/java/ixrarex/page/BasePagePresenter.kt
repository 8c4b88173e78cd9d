/*
 * Keeps a form page model that is swapped for an edited copy on each value change, then re-runs
 * the other fields' triggers to hide the fields they target; persistPage renders the content and
 * runs that hiding pass over all fields.
 */
package ixrarex.page

import android.util.Log
import android.view.View
import com.lorrovia.sdk.ixrarex.sdk.field.presenter.common.FieldPresenter
import com.lorrovia.sdk.ixrarex.sdk.form.model.UbInternalTheme
import com.lorrovia.sdk.ixrarex.sdk.page.PageType
import form.PresenterContract
import org.json.JSONException
import pagecontract.PagePresenter
import pagecontract.PageRenderer
import pagemodel.FormPage
import pagerules.MatchedTrigger
import pagerules.PageRule

internal abstract class BasePagePresenter(
    private var pageModel: FormPage,
    protected val themeConfig: UbInternalTheme
) :
    PagePresenter {

    protected var pageRenderer: PageRenderer? = null

    protected val fieldPresenters = mutableListOf<FieldPresenter>()

    protected var errorCallback: PresenterContract? = null

    override fun getFieldValues(): Map<String, List<String>> {
        return pageModel.values
    }

    override fun getPageFields(): Map<String, List<String>> {
        return pageModel.fieldMap()
    }

    override fun setFieldValues(fieldValues: List<String>, fieldId: String) {
        // An empty list removes the key instead of storing it, so setting [] for "q1" drops q1
        // from the values.
        if (fieldValues.isEmpty()) {
            pageModel = pageModel.copy(values = pageModel.values.filter { it.key != fieldId })
        } else {
            val newValues = pageModel.values.toMutableMap()
            newValues[fieldId] = fieldValues
            pageModel = pageModel.copy(values = newValues.toMap())
        }

        // Runs after the copy so triggers see the new value; the changed field's own triggers are
        // skipped.
        updateFieldVisibility(fieldId)

        fieldPresenters.forEach {
            if (it.a.c == fieldId) {
                it.d?.setErrorVisible(false)
            }
        }
    }

    /**
     * Only hides fields, and a field hit by several matched triggers is processed once per
     * trigger.
     */
    protected fun updateFieldVisibility(excludeId: String) {
        val matchedTriggers = mutableListOf<MatchedTrigger>()

        //Evaluate triggers on all fields except the one passed as arg
        fieldPresenters.filter { it.a.c != excludeId }.forEach { presenter ->
            matchedTriggers.addAll(presenter.o(pageModel.values, pageModel.fieldMap()))
        }

        //Iterate through matched triggers to perform actions
        matchedTriggers.forEach { matchedTrigger ->

            val fieldPresentersToHide =
                fieldPresenters.filter { presenter ->
                    presenter.a.h?.let { it.targetFieldId == matchedTrigger.targetFieldId } == true
                }

            //Hide target fields
            fieldPresentersToHide.forEach {
                // Presenters with no view are skipped entirely, so their a.d() is not called.
                val fieldView = it.d ?: return@forEach
                fieldView.e()
                it.a.d()
                fieldView.setVisibility(View.GONE)
            }
        }
    }

    // A multi-value answer matches when any of its values is in the rule;
    // otherwise the rule matches when any of its values is in the answer.
    protected fun findMatchingRule(): PageRule? =
        pageModel.rules.firstOrNull { rule ->
            pageModel.values.any { pageValue ->
                rule.field == pageValue.key && if (pageValue.value.size > 1) {
                    // E.g. answer [A, B] and rule [B] match since B is in the rule.
                    pageValue.value.any { rule.value.contains(it) }
                } else {
                    // E.g. answer [A] and rule [A, C] match; rules are tried in list order and the
                    // first hit wins.
                    rule.value.any { pageValue.value.contains(it) }
                }
            }
        }

    protected fun persistPage() {
        try {
            pageRenderer?.render(pageModel.content, pageModel.type == PageType.BANNER.e())

            // Still runs when pageRenderer is null; a JSONException from render skips it and calls
            // errorCallback instead.
            updateFieldVisibility("")
        } catch (je: JSONException) {
            Log.getStackTraceString(je)

            errorCallback?.onError()
        }
    }
}

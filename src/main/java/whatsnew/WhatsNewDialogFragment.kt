/*
 * Shows a dialog that lists new features and is driven by WhatsNewViewModel. onCreateDialog builds
 * the view with an empty adapter. onActivityCreated then gets the view model and subscribes the
 * observers. It either sends Dismiss when there are no features or publishes them to featureList,
 * which FeatureListObserver copies into the adapter. The OK button marks the features as seen,
 * tracks the dismissal and sends the same Dismiss event.
 */
package whatsnew

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.tormebex.sports.android.R
import whatsnewevent.ExternalEvent
import whatsnewadapter.FeatureAdapter
import whatsnewdecoration.SpacingItemDecoration
import whatsnewviewmodel.WhatsNewViewModel
import whatsnewviewmodel.WhatsNewViewModelFactory

@Instrumented
class WhatsNewDialogFragment : DialogFragment() {
    lateinit var featureAdapter: FeatureAdapter
    lateinit var viewModel: WhatsNewViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model comes from this fragment's own store, so it is scoped to the fragment
        // rather than to the activity.
        viewModel = ViewModelProvider(viewModelStore, WhatsNewViewModelFactory()).get(WhatsNewViewModel::class.java)
        // Both observers use the activity as their lifecycle owner, so they stay registered for
        // the activity's lifetime, not the fragment's.
        viewModel.events.observe(requireActivity(), ExternalEventObserver(this))
        viewModel.featureList.observe(requireActivity(), FeatureListObserver(this))
        when {
            // With no features, nothing is shown or tracked; only the Dismiss event goes out to
            // ExternalEventObserver.
            viewModel.features.isEmpty() -> viewModel.events.value = ExternalEvent.Dismiss
            else -> {
                viewModel.featureList.value = viewModel.features
                viewModel.tracker.trackShown()
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.whatsnew_fragment, null, false)

        // The adapter starts empty so the list can be wired up before data arrives; it must exist
        // before onActivityCreated posts features to featureList.
        featureAdapter = FeatureAdapter(features = emptyList())
        view.findViewById<RecyclerView>(R.id.whatsnew_new_items_recycler).apply {
            adapter = this@WhatsNewDialogFragment.featureAdapter

            layoutManager = LinearLayoutManager(context)
            val verticalItemSpace = resources.getDimensionPixelSize(R.dimen.whatsnew_item_padding_vertical)
            val horizontalItemSpace = resources.getDimensionPixelSize(R.dimen.whatsnew_item_padding_horizontal)
            val itemDecoration = SpacingItemDecoration(verticalItemSpace, horizontalItemSpace)
            addItemDecoration(itemDecoration)
            setHasFixedSize(true)
        }
        // Only this handler calls markAsSeen; a Dismiss sent because the list is empty leaves the
        // storage untouched.
        view.findViewById<Button>(R.id.wn_ok_button).setOnClickListener {
            viewModel.storage.markAsSeen()
            viewModel.tracker.trackDismissed()
            viewModel.events.value = ExternalEvent.Dismiss
        }
        // Touches outside the dialog do not close it, so the OK button is the only dismiss path
        // this code provides.
        return AlertDialog
            .Builder(requireContext(), R.style.WhatsNewTheme_Dialog)
            .setView(view)
            .create()
            .apply { setCanceledOnTouchOutside(false) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

package fragmentlifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The name of each fragment the screen shows, as it resumes. */
class FragmentLifecycleHelper {
    private val mutableEvents = MutableLiveData<String>()

    val events: LiveData<String> get() = mutableEvents

    fun onFragmentResumed(name: String) = mutableEvents.postValue(name)
}

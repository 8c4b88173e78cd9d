package fragmentcallbacks

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Logs each fragment the screen's fragment manager resumes (recursively, child fragments too). */
class FragmentCallbacksRegistrar(context: Context, fragmentManager: FragmentManager) {
    init {
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                Log.d(context.packageName, "fragment resumed: ${f.javaClass.simpleName}")
            }
        }, true)
    }
}

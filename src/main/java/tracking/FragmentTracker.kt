/*
 * Logs three fragment lifecycle events, view creation, resume and destroy, under the fragment's
 * simple class name at the SYSTEM level.
 */
package tracking

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bramenia.android.leo.auto.track.LeoTrackManager
import com.bramenia.android.leo.auto.track.log.LogLevel

class FragmentTracker : FragmentManager.FragmentLifecycleCallbacks() {

    private fun logFragmentEvent(fragment: Fragment, event: String) {
        // Log lines carry only the class name, so two instances of the same fragment class cannot
        // be told apart.
        LeoTrackManager.logger.log(LogLevel.SYSTEM, "${fragment.javaClass.simpleName}:${event}")
    }

    override fun onFragmentViewCreated(fragmentManager: FragmentManager, fragment: Fragment, view: View, savedInstanceState: Bundle?) {
        logFragmentEvent(fragment, "onViewCreated")
    }

    override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
        logFragmentEvent(fragment, "onResume")
    }

    override fun onFragmentDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
        logFragmentEvent(fragment, "onDestroy")
    }

}

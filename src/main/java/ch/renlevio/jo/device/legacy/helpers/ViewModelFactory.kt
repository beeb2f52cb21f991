/*
 * Obtains a view model of one fixed type, scoped to either a fragment or an activity.
 */
package ch.renlevio.jo.device.legacy.helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

interface ViewModelFactory<VM: ViewModel> {

    fun get(fragment: Fragment): VM

    fun get(fragmentActivity: FragmentActivity): VM
}

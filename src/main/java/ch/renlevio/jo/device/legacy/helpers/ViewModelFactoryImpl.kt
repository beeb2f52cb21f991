/*
 * Builds a ViewModelProvider on the given owner with the stored factory and requests the stored
 * class. The instance lives in that owner's ViewModelStore, so repeated calls for the same owner
 * return the same object.
 */
package ch.renlevio.jo.device.legacy.helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryImpl<VM : ViewModel> (
    private val factory: ViewModelProvider.Factory,
    private val type: Class<VM>
) : ViewModelFactory<VM> {

    override fun get(fragment: Fragment): VM = ViewModelProvider(fragment, factory).get(type)

    override fun get(fragmentActivity: FragmentActivity): VM = ViewModelProvider(fragmentActivity, factory).get(type)
}

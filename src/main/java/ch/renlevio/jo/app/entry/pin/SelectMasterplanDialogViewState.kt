/*
 * Holds the masterplan dialog's observable visibility, title and list, which the pin manager posts
 * to from any thread.
 */
package ch.renlevio.jo.app.entry.pin

import androidx.lifecycle.MutableLiveData
import ch.renlevio.jo.app.projectinfo.MasterplanListItemModel

class SelectMasterplanDialogViewState {
    /**
     * Starts false, so the dialog stays hidden until a pin click posts true.
     */
    val dialogVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val dialogTitle: MutableLiveData<String> = MutableLiveData()
    internal val masterplanListItems: MutableLiveData<List<MasterplanListItemModel>> = MutableLiveData()
}

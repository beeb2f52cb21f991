/*
 * Holds the state for the contact details screen: it loads ContactDetails in the background and
 * turns button taps into one-shot events for calling, messaging or emailing. Every action reads
 * the contactData of the last loaded details, so each does nothing until loadContactDetails has
 * posted a value. Calling shows a chooser dialog when both numbers exist; otherwise it calls the
 * only number there is. initializeContactOptionButtonsState sets each button's enabled state
 * separately from whether a device app can handle it.
 */
package ch.renlevio.jo.app.contact.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ContactDetailsViewModel(
    private val contactDetailsProvider: ContactDetailsProvider,
    private val appAvailabilityChecker: AppAvailabilityChecker,
    private val coroutineContext: CoroutineContext = Dispatchers.Default,
) : ViewModel() {

    val contactDetails: MutableLiveData<ContactDetails> = MutableLiveData()
    val callContact: MutableLiveData<LiveDataEvent<String>> = MutableLiveData()
    val messageContact: MutableLiveData<LiveDataEvent<String>> = MutableLiveData()
    val emailContact: MutableLiveData<LiveDataEvent<String>> = MutableLiveData()
    val displayNumberChooserDialogState: MutableLiveData<NumberChooserDialogState> = MutableLiveData()
    val contactOptionButtonsState: MutableLiveData<ContactOptionButtonsState> = MutableLiveData()

    /**
     * Runs on coroutineContext, Dispatchers.Default unless injected, so the provider's storage
     * work stays off the main thread. If the provider throws for a missing contact, nothing is
     * posted.
     */
    fun loadContactDetails(contactUid: String, projectUid: String?): Job = viewModelScope.launch(coroutineContext) {
        val details =
            if (projectUid != null) {
                contactDetailsProvider.getContactDetailsForProject(contactUid, projectUid)
            } else {
                contactDetailsProvider.getContactDetails(contactUid)
            }
        // postValue is needed because this runs off the main thread.
        details.let { contactDetails.postValue(it) }
    }

    /**
     * Mobile "079" plus phone "044" opens the chooser; only "079" calls it directly; neither
     * number does nothing.
     */
    fun callContact() {
        val contactData = contactDetails.value?.contactData ?: return
        if (contactData.mobile.isNotEmpty() && contactData.phone.isNotEmpty()) {
            displayNumberChooserDialogState.postValue(
                NumberChooserDialogState.Displayed(
                    contactData.mobile,
                    contactData.phone
                )
            )
        } else if (contactData.mobile.isNotEmpty()) {
            callContact.postValue(LiveDataEvent(contactData.mobile))
        } else if (contactData.phone.isNotEmpty()) {
            callContact.postValue(LiveDataEvent(contactData.phone))
        }
    }

    fun callMobile() {
        val contactData = contactDetails.value?.contactData ?: return
        if (contactData.mobile.isNotEmpty()) {
            callContact.postValue(LiveDataEvent(contactData.mobile))
        }
    }

    fun callPhone() {
        val contactData = contactDetails.value?.contactData ?: return
        if (contactData.phone.isNotEmpty()) {
            callContact.postValue(LiveDataEvent(contactData.phone))
        }
    }

    /**
     * SMS only goes to the mobile number; the office phone is never used.
     */
    fun messageContact() {
        val contactData = contactDetails.value?.contactData ?: return
        if (contactData.mobile.isNotEmpty()) {
            messageContact.postValue(LiveDataEvent(contactData.mobile))
        }
    }

    fun emailContact() {
        val contactData = contactDetails.value?.contactData ?: return
        if (contactData.email.isNotEmpty()) {
            emailContact.postValue(LiveDataEvent(contactData.email))
        }
    }

    fun dismissNumberChooser() {
        displayNumberChooserDialogState.postValue(NumberChooserDialogState.Hidden)
    }

    /**
     * Call is enabled if either number has a handling app. SMS checks only mobile and email checks
     * only the address, matching what the action methods use.
     */
    fun initializeContactOptionButtonsState(contactData: ContactData) {
        val callEnabled =
            appAvailabilityChecker.hasAppToHandleCall(contactData.mobile)
                    || appAvailabilityChecker.hasAppToHandleCall(contactData.phone)
        val messageEnabled = appAvailabilityChecker.hasAppToHandleSms(contactData.mobile)
        val emailEnabled = appAvailabilityChecker.hasAppToHandleEmail(contactData.email)
        contactOptionButtonsState.postValue(
            ContactOptionButtonsState(
                callEnabled,
                messageEnabled,
                emailEnabled
            )
        )
    }
}

/*
 * Shows one contact's details screen. It wires a list and three action buttons to
 * ContactDetailsViewModel, then observes that view model's LiveData to fill the header text,
 * enable or disable the buttons, show or hide a number chooser dialog and start call, SMS or email
 * activities. User taps go to the view model first, and the activity only starts an outgoing
 * intent and reports a usage event when the view model emits on one of its action streams. The
 * view model and adapter are created lazily, so contactDetailsViewModelFactory must be injected
 * before onCreate reaches them, or the lateinit access throws.
 */
package ch.renlevio.jo.app.contact.details

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.contact.ContactsDividerDecoration
import ch.renlevio.jo.app.contact.StickyHeaderDecoration
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.events.UseContactFunctionEvent
import ch.renlevio.jo.device.reporting.events.ViewContactDetailsEvent
import kotlinx.android.synthetic.main.activity_contact_details.*
import javax.inject.Inject

class ContactDetailsActivity : DefaultHeaderActivity() {

    @Inject
    lateinit var contactDetailsViewModelFactory: ViewModelFactory<ContactDetailsViewModel>

    @Inject
    lateinit var eventReporter: EventReporter

    private val contactDetailsViewModel: ContactDetailsViewModel by lazy {
        contactDetailsViewModelFactory.get(this)
    }

    private val contactInfoAdapter: ContactInfoAdapter by lazy {
        // The adapter gets a reference to onContactOptionSelected, so taps on list rows come back
        // through the same view-model calls as the buttons.
        ContactInfoAdapter(::onContactOptionSelected)
    }

    /**
     * Read from the intent on every access, so it is null whenever the extra is absent, and that
     * null is passed on to loadContactDetails unchanged.
     */
    private val projectUid: String?
        get() = intent.getStringExtra("ch.renlevio.jo.extras.EXTRA_PROJECT_UID")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_details)

        initContactInfoList()
        initContactButtons()

        connectContactDetailsViewModel()
        trackViewContactsDetailEvent()
    }

    override fun onResume() {
        super.onResume()
        // Details are reloaded on every resume, including after returning from the dialer or mail
        // app. A missing contact uid throws instead of showing an empty screen.
        val contactUid = ContactDetailsIntentHandler.getContactUid(intent)
                ?: throw IllegalStateException("Contact uid required")

        contactDetailsViewModel.loadContactDetails(contactUid, projectUid)
    }

    private fun initContactInfoList() {
        contact_info_list.adapter = contactInfoAdapter
        // The sticky header decoration takes its header data from the same adapter instance that
        // the list displays.
        contact_info_list.addItemDecoration(createHeaderDecoration())
        contact_info_list.addItemDecoration(createListSeparator())
    }

    private fun initContactButtons() {
        // The buttons start no intents themselves; the view model answers through callContact,
        // messageContact, emailContact or displayNumberChooserDialogState.
        call_contact.setOnClickListener {
            contactDetailsViewModel.callContact()
        }
        message_contact.setOnClickListener {
            contactDetailsViewModel.messageContact()
        }
        email_contact.setOnClickListener {
            contactDetailsViewModel.emailContact()
        }
    }

    private fun onCallContact(phone: String) {
        // The event is reported before startActivity, so it is recorded even if starting the
        // activity fails.
        trackUseContactFunctionEvent("call")
        startActivity(ContactDetailsIntentHandler.getCallNumberIntent(phone))
    }

    private fun onMessageContact(phone: String) {
        trackUseContactFunctionEvent("message")
        startActivity(ContactDetailsIntentHandler.getSendSmsIntent(phone))
    }

    private fun onEmailContact(email: String) {
        trackUseContactFunctionEvent("mail")
        startActivity(ContactDetailsIntentHandler.getComposeEmailIntent(email))
    }

    private fun updateNumberChooserDialog(displayNumberChooserDialogState: NumberChooserDialogState) {
        // Any dialog already showing is dismissed first, so a repeated Displayed state does not
        // stack a second dialog, and any other state leaves none shown.
        hideNumberChooserDialog()
        if (displayNumberChooserDialogState is NumberChooserDialogState.Displayed) {
            showNumberChooserDialog(displayNumberChooserDialogState)
        }
    }

    private fun showNumberChooserDialog(dialogState: NumberChooserDialogState.Displayed) {
        NumberChooserDialog().apply {
            mobile = dialogState.mobile
            phone = dialogState.phone
            onMobileSelected = contactDetailsViewModel::callMobile
            onPhoneSelected = contactDetailsViewModel::callPhone
            // Dismissal is reported back to the view model so it can update
            // displayNumberChooserDialogState.
            onDialogDismissed = contactDetailsViewModel::dismissNumberChooser
        }.show(supportFragmentManager, NumberChooserDialog.TAG)
    }


    private fun hideNumberChooserDialog() {
        val dialog = supportFragmentManager.findFragmentByTag(NumberChooserDialog.TAG) as? NumberChooserDialog
        dialog?.dismiss()
    }

    internal fun onContactOptionSelected(contactOption: ContactOption?) {
        // Email takes the same emailContact path as the email button; null and any other option do
        // nothing.
        when (contactOption) {
            ContactOption.Phone -> contactDetailsViewModel.callPhone()
            ContactOption.Mobile -> contactDetailsViewModel.callMobile()
            ContactOption.Email -> contactDetailsViewModel.emailContact()
            else -> Unit
        }
    }

    private fun createHeaderDecoration(): StickyHeaderDecoration {
        return StickyHeaderDecoration(contactInfoAdapter)
    }

    private fun createListSeparator(): ContactsDividerDecoration {
        return ContactsDividerDecoration(this, RecyclerView.VERTICAL).apply {
            // If the drawable cannot be resolved, the decoration keeps its default divider.
            ContextCompat.getDrawable(this@ContactDetailsActivity, R.drawable.divider_contact_details)?.let { drawable ->
                setDrawable(drawable)
            }
        }
    }

    private fun onContactDetailsLoaded(contactDetails: ContactDetails) {
        contact_initials.text = contactDetails.initials
        // trim drops the stray space when one part is empty, for example "Ana" and "" give "Ana"
        // instead of "Ana ".
        contact_name.text = "${contactDetails.firstName} ${contactDetails.lastName}".trim()
        contact_function.text = contactDetails.function
        company_name.text = contactDetails.companyName
        // The view model turns the contact data into button states, which come back through
        // contactOptionButtonsState to updateContactOptionButtons.
        contactDetailsViewModel.initializeContactOptionButtonsState(contactDetails.contactData)
        contactInfoAdapter.updateContactDetails(resources, contactDetails)
    }

    private fun updateContactOptionButtons(contactOptionButtonsState: ContactOptionButtonsState) {
        call_contact.isEnabled = contactOptionButtonsState.isCallContactEnabled
        message_contact.isEnabled = contactOptionButtonsState.isMessageContactEnabled
        email_contact.isEnabled = contactOptionButtonsState.isEmailContactEnabled
    }

    private fun trackViewContactsDetailEvent() {
        eventReporter.reportEvent(ViewContactDetailsEvent())
    }

    private fun trackUseContactFunctionEvent(option: String) {
        eventReporter.reportEvent(UseContactFunctionEvent(option))
    }

    private fun connectContactDetailsViewModel() {
        // The three action streams use LiveDataEventObserver and the state streams use
        // LiveDataObserver. All are bound to this activity's lifecycle.
        contactDetailsViewModel.contactDetails.observe(this, LiveDataObserver(this::onContactDetailsLoaded))
        contactDetailsViewModel.callContact.observe(this, LiveDataEventObserver(this::onCallContact))
        contactDetailsViewModel.messageContact.observe(this, LiveDataEventObserver(this::onMessageContact))
        contactDetailsViewModel.emailContact.observe(this, LiveDataEventObserver(this::onEmailContact))
        contactDetailsViewModel.displayNumberChooserDialogState.observe(this,
                LiveDataObserver(this::updateNumberChooserDialog))
        contactDetailsViewModel.contactOptionButtonsState.observe(this,
                LiveDataObserver(this::updateContactOptionButtons))
    }
}

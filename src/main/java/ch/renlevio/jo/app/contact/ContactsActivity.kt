/*
 * Runs the contacts screen: a full list with sticky headers and separators, a collapsible header
 * of recent contacts, a search results panel, a fast-scroll letter strip and a sort dialog.
 * onCreate attaches lazily built adapters and listeners to the views, then subscribes to
 * ContactsViewModel's LiveData. User actions go to the view model as calls, and its state comes
 * back through the observer callbacks, which only update views and adapters. Both contact lists
 * are reloaded on every onResume, scoped by the optional project uid carried in the launching
 * intent.
 */
package ch.renlevio.jo.app.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.NavigationDrawerActivity
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.contact.details.ContactDetailsIntentHandler
import ch.renlevio.jo.app.contact.recent.RecentContactCard
import ch.renlevio.jo.app.contact.recent.RecentContactsAdapter
import ch.renlevio.jo.app.contact.search.SearchState
import ch.renlevio.jo.app.contact.search.SearchTextState
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.field.KeyboardHandler
import ch.renlevio.jo.device.field.SimpleTextWatcher
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory

import com.google.android.material.appbar.AppBarLayout

import javax.inject.Inject

class ContactsActivity : NavigationDrawerActivity() {

    @Inject
    lateinit var contactsViewModelFactory: ViewModelFactory<ContactsViewModel>

    @Inject
    lateinit var keyboardHandler: KeyboardHandler

    /**
     * Built on first use, which happens in connectContactsViewModel at the latest.
     * contactsViewModelFactory must be injected before then, or reading the lateinit field throws.
     */
    private val contactsViewModel by lazy {
        contactsViewModelFactory.get(this)
    }

    /**
     * Each adapter is created once, on first access. contactsAdapter is shared by the main list,
     * its StickyHeaderDecoration and the letter position lookups used by fast scrolling.
     */
    private val contactsAdapter: ContactAdapter by lazy { ContactAdapter(ContactsActivityContactsAdapterClosure2x1(this)) }
    private val recentContactsAdapter: RecentContactsAdapter by lazy { RecentContactsAdapter(ContactsActivityRecentContactsAdapterClosure2x1(this)) }
    private val resultsAdapter: ContactAdapter by lazy { ContactAdapter(ContactsActivityResultsAdapterClosure2x1(this)) }
    private val fastScrollLettersAdapter: FastScrollLettersAdapter by lazy {
        FastScrollLettersAdapter(
            ContactsActivityFastScrollLettersAdapterClosure2x1(this),
            ContactsActivityFastScrollLettersAdapterClosure2x2(this)
        )
    }

    /**
     * Read from the intent each time it is used. It is null when the extra is missing or getIntent
     * was called without a project uid.
     */
    private val projectUid
        get() = intent.getStringExtra(EXTRA_PROJECT_UID)

    override fun getMainLayoutId() = R.layout.activity_contacts

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must exist before any of the findViewById calls below. The observers are
        // connected last, so their first values reach adapters that are already attached.
        inflateLayout()
        initContactsToolbar()
        initContactsList()
        initRecentContactsList()
        initSearchResults()
        initFastScrollLettersList()
        initSearchText()
        initSearchButtons()
        initSortContactsButton()

        connectContactsViewModel()
    }

    private fun initFastScrollLettersList() {
        findViewById<FastScrollLettersLayout>(R.id.fast_scroll_letters).apply {
            setAdapter(fastScrollLettersAdapter)
        }
    }

    private fun initContactsList() {
        findViewById<RecyclerView>(R.id.contacts_list).adapter = contactsAdapter
        // RecyclerView applies decorations in the order they are added, so the sticky header
        // decoration comes before the separator.
        val separator = createSeparator(R.drawable.divider_contacts)
        findViewById<RecyclerView>(R.id.contacts_list).addItemDecoration(
            StickyHeaderDecoration(contactsAdapter)
        )
        findViewById<RecyclerView>(R.id.contacts_list).addItemDecoration(separator)
    }

    private fun initRecentContactsList() {
        findViewById<RecyclerView>(R.id.recent_contacts_list).adapter = recentContactsAdapter
    }

    private fun initSearchResults() {
        findViewById<RecyclerView>(R.id.search_results).adapter = resultsAdapter
        val separatorForResults = createSeparator(R.drawable.divider_contacts_search_results)
        findViewById<RecyclerView>(R.id.search_results).addItemDecoration(separatorForResults)
    }

    private fun createSeparator(dividerDrawable: Int): ContactsDividerDecoration {
        // 1 = vertical orientation
        return ContactsDividerDecoration(this, 1).apply {
            // If ContextCompat.getDrawable returns null, setDrawable is skipped and the decoration
            // keeps whatever drawable it had.
            ContextCompat.getDrawable(this@ContactsActivity, dividerDrawable)?.let { drawable ->
                setDrawable(drawable)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both lists are reloaded whenever the activity returns to the foreground. This includes
        // coming back from the details screen opened by onContactSelected.
        loadContacts()
    }

    private fun initContactsToolbar() {
        initToolbar()
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun initSearchText() {
        // This listener fires for user focus changes and also for requestFocus and clearFocus
        // calls made by updateSearchStateFocus. Both kinds reach startSearch.
        findViewById<AppCompatEditText>(R.id.search_text).setOnFocusChangeListener { _, hasFocus ->
            contactsViewModel.startSearch(hasFocus)
        }
        findViewById<AppCompatEditText>(R.id.search_text)
            .addTextChangedListener(SimpleTextWatcher {
                // This watcher also fires for setText in updateSearchTextState. That method only
                // sets the text when it differs, so the echoed text does not start a repeat loop.
                contactsViewModel.changeSearch(it.toString())
            })
    }

    private fun initSearchButtons() {
        findViewById<AppCompatImageView>(R.id.close_search_button).setOnClickListener {
            contactsViewModel.closeSearch()
        }
        findViewById<AppCompatImageView>(R.id.search_button).setOnClickListener {
            contactsViewModel.startSearch(true)
        }
        findViewById<AppCompatImageView>(R.id.clear_search_button).setOnClickListener {
            contactsViewModel.clearSearch()
        }
    }

    private fun initSortContactsButton() {
        findViewById<AppCompatImageView>(R.id.sort_contacts_button).setOnClickListener {
            contactsViewModel.showSortOptions()
        }
    }

    private fun updateSortContactsDialog(sortContactsDialogState: SortContactsDialogState) {
        // Any existing dialog is dismissed first, so a repeated Displayed state replaces it
        // instead of stacking a second fragment under the same tag. Every other state ends here
        // with no dialog shown.
        hideSortContactsDialog()
        if (sortContactsDialogState != SortContactsDialogState.Displayed) {
            return
        }
        showSortContactsDialog()
    }

    private fun showSortContactsDialog() {
        SortContactsDialog()
            .apply {
                onDialogDismissed = ContactsActivityShowSortContactsDialogClosure(contactsViewModel)
                onSortOrderSelected = { contactsViewModel.updateContactsSortOrder(it) }
                // The dialog opens with the view model's current order preselected.
                currentSortOrder = contactsViewModel.currentSortOrder
            }
            .show(supportFragmentManager, SortContactsDialog.TAG)
    }

    private fun hideSortContactsDialog() {
        val sortContactsDialog =
            supportFragmentManager.findFragmentByTag(SortContactsDialog.TAG) as? SortContactsDialog
        sortContactsDialog?.dismiss()
    }

    private fun loadContacts() {
        contactsViewModel.loadAllContacts(projectUid)
        contactsViewModel.loadRecentContacts()
    }

    private fun onContactRowsChanged(contactRows: List<ContactRow>) {
        // Every new set of rows also asks the view model to reload its search suggestions, and
        // this happens before the adapter is updated.
        contactsViewModel.loadSearchSuggestions()
        contactsAdapter.updateDisplayedContacts(contactRows)
    }

    private fun updateRecentContactCards(recentContactCards: List<RecentContactCard>) {
        // An empty list collapses the header and sets its height to 0, so it takes no space. A
        // non-empty list restores WRAP_CONTENT. The adapter is updated in both cases.
        if (recentContactCards.isEmpty()) {
            hideRecentContacts()
            updateHeightOfRecentContactsHeader(0)
        } else {
            updateHeightOfRecentContactsHeader(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        recentContactsAdapter.updateRecentContacts(recentContactCards)
    }

    private fun updateHeightOfRecentContactsHeader(newHeight: Int) {
        val layoutParams = findViewById<AppBarLayout>(R.id.recent_contacts_container).layoutParams
        layoutParams.height = newHeight
        // The params are assigned back to the view because setLayoutParams requests a new layout.
        // Changing the height field alone would not do that.
        findViewById<AppBarLayout>(R.id.recent_contacts_container).layoutParams = layoutParams
    }

    private fun updateFastScrollLetters(fastScrollLetters: List<FastScrollLetter>) {
        fastScrollLettersAdapter.updateFastScrollLetters(fastScrollLetters)
    }

    /**
     * Applies every flag of the SearchState at once, so each state that arrives fully sets the
     * visibility of the search controls, title, explanation and results panel.
     */
    private fun updateSearchState(searchState: SearchState) {
        updateSearchTextState(searchState.searchTextState)
        findViewById<AppCompatImageView>(R.id.close_search_button).visibility =
            getVisibility(searchState.isCloseSearchVisible)
        findViewById<AppCompatImageView>(R.id.search_button).visibility =
            getVisibility(searchState.isSearchButtonVisible)
        findViewById<AppCompatImageView>(R.id.clear_search_button).visibility =
            getVisibility(searchState.isClearSearchButtonVisible)

        updateHeaderText(searchState.isSearchTitleVisible)
        findViewById<AppCompatTextView>(R.id.search_explanation).visibility =
            getVisibility(searchState.isSearchExplanationVisible)
        findViewById<LinearLayoutCompat>(R.id.search_results_container).visibility =
            getVisibility(searchState.isSearchResultsVisible)
    }

    private fun updateHeaderText(isSearchTitleVisible: Boolean) {
        if (isSearchTitleVisible) {
            findViewById<AppCompatTextView>(R.id.contacts_header).text =
                getString(R.string.contacts_search_header)
        } else {
            findViewById<AppCompatTextView>(R.id.contacts_header).text =
                getString(R.string.contacts_header)
        }
    }

    private fun updateSearchResults(searchResults: List<ContactRow>) {
        if (searchResults.isEmpty()) {
            // With no results the counter is blank instead of showing zero. For example, 3 results
            // select the plural form for 3 and format 3 into it.
            findViewById<AppCompatTextView>(R.id.number_of_results).text = ""
        } else {
            findViewById<AppCompatTextView>(R.id.number_of_results).text =
                resources.getQuantityString(
                    R.plurals.found_contacts_number, searchResults.size, searchResults.size
                )
        }
        resultsAdapter.updateDisplayedContacts(searchResults)
    }

    private fun updateNoContactsFoundVisibility(isNoContactsFoundVisible: Boolean) {
        findViewById<AppCompatTextView>(R.id.no_search_results).visibility =
            getVisibility(isNoContactsFoundVisible)
    }

    private fun closeKeyboard() {
        keyboardHandler.hideSoftInput(findViewById<AppCompatEditText>(R.id.search_text).windowToken)
    }

    private fun updateSearchTextState(searchTextState: SearchTextState) {
        // Text is replaced only when it differs. This keeps the cursor where it is during typing
        // and avoids re-triggering the text watcher with the same value.
        if (findViewById<AppCompatEditText>(R.id.search_text).text.toString() != searchTextState.text) {
            findViewById<AppCompatEditText>(R.id.search_text).setText(searchTextState.text)
        }
        updateSearchStateFocus(searchTextState.hasFocus)
    }

    private fun updateSearchStateFocus(hasFocus: Boolean) {
        if (hasFocus) {
            findViewById<AppCompatEditText>(R.id.search_text).requestFocus()
        } else {
            findViewById<AppCompatEditText>(R.id.search_text).clearFocus()
        }
    }

    /**
     * A click scrolls smoothly to the letter, while a touch jumps there at once. Both first
     * collapse the recent contacts header with animation.
     */
    internal fun onFastScrollLetterClicked(letter: FastScrollLetter) {
        hideRecentContacts()
        scrollToLetterPosition(letter)
    }

    internal fun onFastScrollLetterTouched(letter: FastScrollLetter) {
        hideRecentContacts()
        jumpToLetterPosition(letter)
    }

    private fun hideRecentContacts() {
        // The safe call skips the collapse when the view is not found.
        findViewById<AppBarLayout>(R.id.recent_contacts_container)?.setExpanded(false, true)
    }

    private fun scrollToLetterPosition(letter: FastScrollLetter) {
        // The row index comes from contactsAdapter, so it always refers to the main list, never to
        // the search results.
        val position = contactsAdapter.getPositionOfLetter(letter)
        (findViewById<RecyclerView>(R.id.contacts_list).layoutManager as LinearLayoutManager)
            .startSmoothScroll(
                createSmoothScroller().apply {
                    targetPosition = position
                }
            )
    }


    /**
     * SNAP_TO_START lines the target row up with the top of the list. onStop refreshes the sticky
     * headers once the animation ends, because the scroll does not update them while it runs.
     */
    private fun createSmoothScroller(): LinearSmoothScroller {
        return object : LinearSmoothScroller(this@ContactsActivity) {

            override fun onStop() {
                super.onStop()
                contactsAdapter.updateStickyHeaders()
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
    }

    private fun jumpToLetterPosition(letter: FastScrollLetter) {
        val position = contactsAdapter.getPositionOfLetter(letter)
        val layoutManager =
            findViewById<RecyclerView>(R.id.contacts_list).layoutManager as LinearLayoutManager
        // An offset of 0 puts the letter's row at the top edge immediately, without animation.
        layoutManager.scrollToPositionWithOffset(position, NO_OFFSET)
    }

    private fun connectContactsViewModel() {
        // Every observer is tied to this activity's lifecycle. The keyboard event uses
        // LiveDataEventObserver and ignores its payload, while the others pass each value to a
        // method reference.
        contactsViewModel.contactRows.observe(this, LiveDataObserver(::onContactRowsChanged))
        contactsViewModel.recentContactCards.observe(
            this,
            LiveDataObserver(::updateRecentContactCards)
        )
        contactsViewModel.fastScrollLetters.observe(
            this,
            LiveDataObserver(::updateFastScrollLetters)
        )
        contactsViewModel.searchState.observe(this, LiveDataObserver(::updateSearchState))
        contactsViewModel.searchResults.observe(this, LiveDataObserver(::updateSearchResults))
        contactsViewModel.closeKeyboardEvent.observe(
            this,
            LiveDataEventObserver { closeKeyboard() }
        )
        contactsViewModel.isNoSearchResultsVisible.observe(
            this,
            LiveDataObserver(::updateNoContactsFoundVisibility)
        )
        contactsViewModel.sortContactsDialogState.observe(
            this,
            LiveDataObserver(::updateSortContactsDialog)
        )
    }

    internal fun onContactSelected(contactUid: String) {
        // The timestamp is updated before the details screen starts. The possibly null projectUid
        // is passed along unchanged.
        contactsViewModel.updateContactLastOpenedTimestamp(contactUid)
        startActivity(ContactDetailsIntentHandler.getIntent(this, contactUid, projectUid))
    }

    companion object {
        private const val NO_OFFSET = 0
        const val EXTRA_PROJECT_UID = "ch.renlevio.jo.extras.EXTRA_PROJECT_UID"

        /**
         * Without a projectUid the extra is stored as null, so the projectUid property later reads
         * null.
         */
        fun getIntent(context: Context, projectUid: String? = null): Intent =
            Intent(context, ContactsActivity::class.java).apply {
                putExtra(EXTRA_PROJECT_UID, projectUid)
            }
    }
}

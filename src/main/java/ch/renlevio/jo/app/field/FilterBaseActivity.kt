/*
 * Base screen for filtering by a property. It reads the filter type and the definition and
 * property ids from the launching intent. On every resume it passes them to the view model,
 * together with localized labels for the choice and system-property keys. When the view model
 * signals that filtering is finished, it sets the header and passes the results to the subclass
 * through handleResults. saveAndClose hands the launching intent back as an OK result, with the
 * filter extras added.
 */
package ch.renlevio.jo.app.field

import android.content.Intent
import android.os.Bundle
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.filter.BaseFilterResults
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import javax.inject.Inject

abstract class FilterBaseActivity : DefaultHeaderActivity() {

    @Inject
    lateinit var baseFilterViewModelFactory: ViewModelFactory<BaseFilterViewModel>

    protected val baseFilterViewModel by lazy {
        baseFilterViewModelFactory.get(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseFilterViewModel.filterFinishedEvent.observe(
            this, LiveDataObserver { onFilterFinished(it) }
        )
    }

    /**
     * Runs on every resume, not only on the first, so returning to this screen loads the filter
     * again.
     */
    override fun onResume() {
        super.onResume()

        baseFilterViewModel.execute(
            getPropertySelection(),
            getFilterType(),
            getChoiceModelNames(),
            getPropertyNames()
        )
    }

    private fun getFilterType(): FilterType {
        // A missing extra throws here, and valueOf throws IllegalArgumentException for a name that
        // FilterType does not declare.
        val typeString =
            intent.getStringExtra("filter_type") ?: throw IllegalStateException("No filter type")

        return FilterType.valueOf(typeString)
    }

    protected fun getPropertySelection() = PropertySelection(
        intent.getStringExtra("definition_uid") ?: "",
        intent.getStringExtra("property_uid") ?: ""
    )

    /**
     * Project and definition may be null; listOfNotNull drops them, so the breadcrumb can have
     * zero, one or two parts.
     */
    private fun onFilterFinished(results: BaseFilterResults) {
        val project = baseFilterViewModel.project
        val definition = baseFilterViewModel.definition

        setBreadcrumb(listOfNotNull(project?.name, definition?.name))

        setSubject("${getString(R.string.filter)}: ${baseFilterViewModel.property?.name}")

        handleResults(results)
    }

    /**
     * Maps fixed choice keys to localized labels for the view model.
     */
    private fun getChoiceModelNames(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["new"] = getString(R.string.new_entries)
        map["modified-conflict"] = getString(R.string.modified_entries_conflict)
        map["modified-no-conflict"] =
            getString(R.string.modified_entries_no_conflict)
        map["unmodified"] = getString(R.string.unmodified_entries)
        return map
    }

    /**
     * Maps the system filter property keys to localized labels.
     */
    private fun getPropertyNames(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["system-filter-entries"] = getString(R.string.entries)
        map["system-filter-number"] = getString(R.string.number)
        return map
    }

    abstract fun handleResults(results: BaseFilterResults)

    protected fun saveAndClose() {
        // Reuses the incoming intent, so its original extras such as filter_type and
        // definition_uid go back with the result; property_uid is overwritten.
        val resultIntent = intent
        addFilterExtras(resultIntent)

        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Subclasses override this to add extras; an override that still wants property_uid returned
     * must call super.
     */
    open fun addFilterExtras(intent: Intent) {
        intent.putExtra("property_uid", baseFilterViewModel.property?.uid)
    }

}

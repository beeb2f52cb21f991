/*
 * Base screen for a single entry and property. On creation it reads the entry and property ids
 * from the launching intent and asks the shared view model to load them. It then shows the loaded
 * project, definition, entry number and property in the header. Subclasses add their own display
 * by overriding onEntryDataResult and calling super to keep the header.
 */
package ch.renlevio.jo.app.field

import android.os.Bundle
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import javax.inject.Inject

abstract class EntryBaseActivity : DefaultHeaderActivity() {

    @Inject
    lateinit var baseEntryViewModelFactory: ViewModelFactory<BaseEntryViewModel>

    /**
     * Built on first access, so the injected factory must be set before then; onCreate is the
     * first place that touches it.
     */
    protected val baseEntryViewModel by lazy {
        baseEntryViewModelFactory.get(this)
    }

    /**
     * A missing extra becomes an empty string rather than null.
     */
    protected fun getEntrySelection() = EntrySelection(
        intent.getStringExtra("entry_uid") ?: "",
        intent.getStringExtra("property_uid") ?: "",
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing before execute ties result delivery to this activity's lifecycle.
        baseEntryViewModel.entryDataResult.observe(this, LiveDataObserver(this::onEntryDataResult))
        baseEntryViewModel.execute(getEntrySelection())
    }

    protected open fun onEntryDataResult(entryDataResult: EntryDataResult) {
        // Breadcrumb reads project, then definition, then entry number, for example "Site A",
        // "Survey", "12".
        setBreadcrumb(
            listOf(
                entryDataResult.projectModel.name,
                entryDataResult.definitionModel.name,
                entryDataResult.entryModel.number.toString(),
            )
        )

        setSubject(entryDataResult.propertyModel.name)
    }

}

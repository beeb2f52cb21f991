/*
 * Holds what each setup page displays, with one subclass per page. The adapter passes the state at
 * each list position to that position's holder, so the list order decides which page gets which
 * state.
 */
package ch.renlevio.jo.app.report.setup

import ch.renlevio.jo.app.filter.FilterListItemModel
import ch.renlevio.jo.app.report.ReportType
import ch.renlevio.jo.data.models.PropertyModel

/**
 * Sealed, so every page state is one of the three subclasses declared below.
 */
sealed class ReportSetupPageState {

    data class SelectFilterPageState(
        val filterListItems: List<FilterListItemModel>,
        val allEntryCount: Int,
        val filteredEntryCount: Int,
    ) : ReportSetupPageState()

    data class SelectTypePageState(
        val selectedType: ReportType,
    ) : ReportSetupPageState()

    data class SelectPropertyPageState(
        val primaryPropertyName: String,
        val secondaryPropertyOptions: List<PropertyModel>,
        val selectedSecondaryPropertyUid: String?,
    ) : ReportSetupPageState()
}

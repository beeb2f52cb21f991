/*
 * Builds the definitions list adapter for the entry detail sheet, routing each item click to the
 * masterplan view model's definitions delegate with that item's definition model.
 */
package ch.renlevio.jo.app.masterplan.bottomsheet

import ch.renlevio.jo.app.projectinfo.DefinitionMasterplanAdapter

/**
 * Returns a freshly created [DefinitionMasterplanAdapter].
 */
internal class EntryDetailBottomSheetDefinitionsListAdapterClosure2(private val sheet: EntryDetailBottomSheet) :
    Function0<DefinitionMasterplanAdapter> {
    /**
     * Only the first callback acts; the next two are empty lambdas, and true is passed last.
     */
    override fun invoke(): DefinitionMasterplanAdapter =
        DefinitionMasterplanAdapter(
            sheet.resources,
            { sheet.masterplanViewModel.definitionsViewModelDelegate.onDefinitionItemClicked(it.definitionModel) },
            {},
            {},
            true
        )
}

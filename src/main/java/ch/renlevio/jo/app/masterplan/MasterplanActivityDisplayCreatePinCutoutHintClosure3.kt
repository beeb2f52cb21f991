/*
 * Forwards the Boolean it receives, unchanged, to delegate.reportCutoutAutomationIfRequired, which
 * decides whether anything is reported.
 */
package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.app.entry.EntryViewModelDelegate

internal class MasterplanActivityDisplayCreatePinCutoutHintClosure3(
    private val delegate: EntryViewModelDelegate
) : (Boolean) -> Unit {

    override operator fun invoke(isDeferredSecurityMandatory: Boolean) {
        delegate.reportCutoutAutomationIfRequired(isDeferredSecurityMandatory)
    }
}

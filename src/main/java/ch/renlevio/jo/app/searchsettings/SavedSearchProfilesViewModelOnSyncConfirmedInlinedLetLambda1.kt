/*
 * Coroutine body that, when launched, asks the view model to request synchronisation for the
 * stored profile selection if needed; the receiving scope goes unused.
 */
package ch.renlevio.jo.app.searchsettings

import ch.renlevio.jo.device.searchsettings.ProfileSelection

import kotlinx.coroutines.CoroutineScope

internal class SavedSearchProfilesViewModelOnSyncConfirmedInlinedLetLambda1(
    private val selection: ProfileSelection,
    private val viewModel: SavedSearchProfilesViewModel
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requestSynchronisationIfNeeded(selection)
    }
}

/*
 * Removes the saved search profile described by a definition, as a suspending call.
 */
package ch.renlevio.jo.app.searchsettings

import ch.renlevio.jo.data.models.DefinitionModel

interface SavedSearchProfileRemover {
    suspend fun removeSavedSearchProfile(definitionModel: DefinitionModel)
}

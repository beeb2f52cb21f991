/*
 * The sealed hierarchy makes the set of requests closed, so a when over a request can cover every
 * case without an else branch.
 */
package ch.renlevio.jo.app.common

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.ProjectModel

/**
 * Navigation requests which need to happen in [NavigationDrawerActivity].
 */
sealed class NavigationRequest {
    object ToSettings : NavigationRequest()

    object RequestReload : NavigationRequest()

    data class ToProjectDetail(val project: ProjectModel) : NavigationRequest()

    data class ToDefinitionDetail(val definition: DefinitionModel) : NavigationRequest()
}

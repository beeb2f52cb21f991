/*
 * Bundles nullable definitions, projects and reply rules with the state that ResponseWithState
 * requires.
 */
package ch.renlevio.jo.device.network.data

data class JournalData(
    val definitions: List<Definition>?,
    val projects: List<Project>?,
    val rules: List<ReplyRule>?,
    override val state: State?
) : ResponseWithState

/*
 * List row that labels a section with its name and count.
 */
package ch.renlevio.jo.app.projectinfo

internal data class ListHeader(
        val name: String,
        val count: Int
) : DefinitionMasterplanRow()

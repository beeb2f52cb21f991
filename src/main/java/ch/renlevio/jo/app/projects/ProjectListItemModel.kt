/*
 * Pairs a project with its entry count for one list row.
 */
package ch.renlevio.jo.app.projects

import ch.renlevio.jo.data.models.ProjectModel

data class ProjectListItemModel(
    val projectModel: ProjectModel,
    val entryCount: Int
)

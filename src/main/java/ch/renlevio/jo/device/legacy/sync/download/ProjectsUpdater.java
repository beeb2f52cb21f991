/*
 * Mirrors the server's project list into local storage: each incoming project is saved as a fresh
 * model, and every stored project whose uid is not in that list is deleted. The uids of the saved
 * projects are returned in the order received.
 */
package ch.renlevio.jo.device.legacy.sync.download;

import ch.renlevio.jo.data.models.ProjectModel;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.device.network.data.Project;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class ProjectsUpdater {
    private final ProjectStorage projectStorage;
    private final DefinitionDownloaderProgressHelper syncProgressHelper;

    public ProjectsUpdater(ProjectStorage projectStorage, DefinitionDownloaderProgressHelper syncProgressHelper) {
        this.projectStorage = projectStorage;
        this.syncProgressHelper = syncProgressHelper;
    }

    /**
     * A null or empty list saves nothing and then deletes every stored project, returning an empty
     * list.
     */
    List<String> addOrUpdateProjects(@Nullable List<Project> projects) {
        List<String> projectUids = new ArrayList<>();

        if (projects != null) {
            for (Project project : projects) {

                syncProgressHelper.onCreateProject(project);

                // Create or update projects
                ProjectModel projectModel = new ProjectModel();
                projectModel.id = project.getId();
                projectModel.uid = project.getUid();
                projectModel.name = project.getName();
                // The project's city is stored as its location.
                projectModel.location = project.getCity();
                projectModel.isContactDirectoryEnabled = project.isContactDirectoryEnabled();
                projectStorage.save(projectModel);

                // Remember this model
                projectUids.add(projectModel.uid);
            }
        }

        // Remove not updated projects
        removeOldProjects(projectUids);
        return projectUids;
    }

    private void removeOldProjects(List<String> newProjectUids) {
        List<ProjectModel> projectModels = projectStorage.getAll();

        for (ProjectModel projectModel : projectModels) {
            if (!newProjectUids.contains(projectModel.uid)) {
                // Deletion runs after all saves, so projects received in this call are never
                // removed.
                projectStorage.delete(projectModel.uid);
            }
        }
    }
}

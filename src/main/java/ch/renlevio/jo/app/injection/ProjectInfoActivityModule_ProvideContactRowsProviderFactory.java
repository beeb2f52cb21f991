/*
 * Supplies the ContactRowsProvider that ProjectInfoActivityModule builds from ContactStorage and
 * the ProjectInfoActivity. The constructor keeps both Providers. Each get resolves the storage
 * first, then the activity, and routes them through the static helper, which calls the module and
 * rejects null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contact.ContactRowsProvider;
import ch.renlevio.jo.app.projectinfo.ProjectInfoActivity;
import ch.renlevio.jo.data.storages.ContactStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectInfoActivityModule_ProvideContactRowsProviderFactory
    implements Factory<ContactRowsProvider> {
  private final Provider<ContactStorage> contactStorageProvider;

  private final Provider<ProjectInfoActivity> projectInfoActivityProvider;

  public ProjectInfoActivityModule_ProvideContactRowsProviderFactory(
      Provider<ContactStorage> contactStorageProvider,
      Provider<ProjectInfoActivity> projectInfoActivityProvider) {
    this.contactStorageProvider = contactStorageProvider;
    this.projectInfoActivityProvider = projectInfoActivityProvider;
  }

  @Override
  public ContactRowsProvider get() {
    // Nothing is cached, so every get resolves both Providers again and rebuilds through the
    // module. The argument order is storage, then activity, matching the module method.
    return provideContactRowsProvider(
        contactStorageProvider.get(), projectInfoActivityProvider.get());
  }

  public static ProjectInfoActivityModule_ProvideContactRowsProviderFactory create(
      Provider<ContactStorage> contactStorageProvider,
      Provider<ProjectInfoActivity> projectInfoActivityProvider) {
    return new ProjectInfoActivityModule_ProvideContactRowsProviderFactory(
        contactStorageProvider, projectInfoActivityProvider);
  }

  /**
   * Direct entry for callers that already hold both values. A null from the module becomes a
   * NullPointerException with the message below.
   */
  public static ContactRowsProvider provideContactRowsProvider(
      ContactStorage contactStorage, ProjectInfoActivity projectInfoActivity) {
    return Preconditions.checkNotNull(
        ProjectInfoActivityModule.provideContactRowsProvider(contactStorage, projectInfoActivity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the ProjectsApi client by passing a RenlevioContext to AppModule.provideProjectsApi;
 * the context is taken from its provider on each get(). The checkNotNull wrapper turns a null
 * client into an immediate NullPointerException carrying the given message.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.apilegacy.client.api.ProjectsApi;
import ch.renlevio.jo.device.legacy.RenlevioContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProjectsApiFactory implements Factory<ProjectsApi> {
  private final Provider<RenlevioContext> renlevioContextProvider;

  /**
   * Storing the Provider rather than the context defers resolving the context until a ProjectsApi
   * is requested.
   */
  public AppModule_ProvideProjectsApiFactory(Provider<RenlevioContext> renlevioContextProvider) {
    this.renlevioContextProvider = renlevioContextProvider;
  }

  @Override
  public ProjectsApi get() {
    return provideProjectsApi(renlevioContextProvider.get());
  }

  public static AppModule_ProvideProjectsApiFactory create(
      Provider<RenlevioContext> renlevioContextProvider) {
    return new AppModule_ProvideProjectsApiFactory(renlevioContextProvider);
  }

  public static ProjectsApi provideProjectsApi(RenlevioContext renlevioContext) {
    return Preconditions.checkNotNull(AppModule.provideProjectsApi(renlevioContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}

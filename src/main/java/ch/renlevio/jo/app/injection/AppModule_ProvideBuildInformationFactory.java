/*
 * Supplies BuildInformation from AppModule.provideBuildInformation, which takes no inputs, and
 * fails with a NullPointerException if that method returns null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.BuildInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBuildInformationFactory implements Factory<BuildInformation> {
  @Override
  public BuildInformation get() {
    return provideBuildInformation();
  }

  public static AppModule_ProvideBuildInformationFactory create() {
    // The holder class delays building the shared stateless factory until create is first called,
    // and JVM class initialization makes that happen once.
    return InstanceHolder.INSTANCE;
  }

  public static BuildInformation provideBuildInformation() {
    return Preconditions.checkNotNull(AppModule.provideBuildInformation(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideBuildInformationFactory INSTANCE = new AppModule_ProvideBuildInformationFactory();
  }
}

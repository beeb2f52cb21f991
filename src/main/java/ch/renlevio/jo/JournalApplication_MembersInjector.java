/*
 * Fills the dependency fields of a JournalApplication instance through Dagger's MembersInjector
 * contract. The five providers are captured once, by the constructor or by create, and are not
 * resolved at that time. injectMembers later pulls one value from each provider and hands it to
 * the matching static setter, which writes the field directly. The static setters can also be
 * called on their own to set a single field.
 */
package ch.renlevio.jo;

import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.legacy.host.HostsRepository;
import ch.renlevio.jo.feature.FeatureToggleRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class JournalApplication_MembersInjector
    implements MembersInjector<JournalApplication> {
  /**
   * Providers are held rather than resolved, so no dependency object is created until
   * injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingActivityInjectorProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<BuildInformation> buildInformationProvider;

  private final Provider<HostsRepository> hostsRepositoryProvider;

  private final Provider<ProcessDeathFlag> processDeathFlagProvider;

  public JournalApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingActivityInjectorProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<BuildInformation> buildInformationProvider,
      Provider<HostsRepository> hostsRepositoryProvider,
      Provider<ProcessDeathFlag> processDeathFlagProvider) {
    this.dispatchingActivityInjectorProvider = dispatchingActivityInjectorProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.buildInformationProvider = buildInformationProvider;
    this.hostsRepositoryProvider = hostsRepositoryProvider;
    this.processDeathFlagProvider = processDeathFlagProvider;
  }

  /**
   * Static factory with the same effect as the constructor. All five parameters have distinct
   * types, so passing them in the wrong order fails to compile instead of assigning the wrong
   * field.
   */
  public static MembersInjector<JournalApplication> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingActivityInjectorProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<BuildInformation> buildInformationProvider,
      Provider<HostsRepository> hostsRepositoryProvider,
      Provider<ProcessDeathFlag> processDeathFlagProvider) {
    return new JournalApplication_MembersInjector(
        dispatchingActivityInjectorProvider,
        featureToggleRepositoryProvider,
        buildInformationProvider,
        hostsRepositoryProvider,
        processDeathFlagProvider);
  }

  @Override
  public void injectMembers(JournalApplication instance) {
    // Each provider's get() is called again on every injection, so whether two instances share an
    // object depends on the provider, not on this class. Fields are set in this fixed order, and
    // if a provider throws, the later fields stay unset.
    injectDispatchingActivityInjector(instance, dispatchingActivityInjectorProvider.get());
    injectFeatureToggleRepository(instance, featureToggleRepositoryProvider.get());
    injectBuildInformation(instance, buildInformationProvider.get());
    injectHostsRepository(instance, hostsRepositoryProvider.get());
    injectProcessDeathFlag(instance, processDeathFlagProvider.get());
  }

  /**
   * Assigns the field directly, which needs it to be visible within this package. No null check is
   * made, so a null argument is stored as given.
   */
  public static void injectDispatchingActivityInjector(
      JournalApplication instance, DispatchingAndroidInjector<Object> dispatchingActivityInjector) {
    instance.dispatchingActivityInjector = dispatchingActivityInjector;
  }

  public static void injectFeatureToggleRepository(
      JournalApplication instance, FeatureToggleRepository featureToggleRepository) {
    instance.featureToggleRepository = featureToggleRepository;
  }

  public static void injectBuildInformation(
      JournalApplication instance, BuildInformation buildInformation) {
    instance.buildInformation = buildInformation;
  }

  public static void injectHostsRepository(
      JournalApplication instance, HostsRepository hostsRepository) {
    instance.hostsRepository = hostsRepository;
  }

  public static void injectProcessDeathFlag(
      JournalApplication instance, ProcessDeathFlag processDeathFlag) {
    instance.processDeathFlag = processDeathFlag;
  }
}

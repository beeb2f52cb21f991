/*
 * Fills the six injectable fields of a ContactDetailsActivity from providers kept since
 * construction. injectMembers resolves each provider once per call. It sets the inherited fields
 * through the DaggerAppCompatActivity, DefaultActivity and DefaultHeaderActivity injectors' static
 * helpers, then the activity's own two fields. No NavigationDrawerActivity helper is applied here,
 * and eventReporter is assigned by this class's own setter.
 */
package ch.renlevio.jo.app.contact.details;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Like the ContactsActivity injector, it keeps only providers, so one instance may serve any
 * number of activities, fetching fresh values from the providers each time.
 */
public final class ContactDetailsActivity_MembersInjector implements MembersInjector<ContactDetailsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<ViewModelFactory<ContactDetailsViewModel>> contactDetailsViewModelFactoryProvider;

  private final Provider<EventReporter> eventReporterProvider;

  /**
   * Stores the six providers without checking them; a null one fails only later, at its get() call
   * in injectMembers.
   */
  public ContactDetailsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<ContactDetailsViewModel>> contactDetailsViewModelFactoryProvider,
      Provider<EventReporter> eventReporterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.contactDetailsViewModelFactoryProvider = contactDetailsViewModelFactoryProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  /**
   * Forwards all six providers unchanged and in the same order to the constructor.
   */
  public static MembersInjector<ContactDetailsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<ContactDetailsViewModel>> contactDetailsViewModelFactoryProvider,
      Provider<EventReporter> eventReporterProvider) {
    return new ContactDetailsActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, contactDetailsViewModelFactoryProvider, eventReporterProvider);
  }

  /**
   * Six get() calls, each paired with one assignment. If one throws, the fields set before it
   * remain set and the rest stay untouched.
   */
  @Override
  public void injectMembers(ContactDetailsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    // The activity's own fields are set only after all the inherited ones.
    injectContactDetailsViewModelFactory(instance, contactDetailsViewModelFactoryProvider.get());
    injectEventReporter(instance, eventReporterProvider.get());
  }

  /**
   * Direct field write, so the field must be accessible from this class; a null instance throws
   * NullPointerException, while a null factory is stored as is.
   */
  public static void injectContactDetailsViewModelFactory(ContactDetailsActivity instance,
      ViewModelFactory<ContactDetailsViewModel> contactDetailsViewModelFactory) {
    instance.contactDetailsViewModelFactory = contactDetailsViewModelFactory;
  }

  /**
   * Unlike in ContactsActivity's injector, the eventReporter here is written straight onto
   * ContactDetailsActivity by this class rather than through NavigationDrawerActivity's helper.
   */
  public static void injectEventReporter(ContactDetailsActivity instance,
      EventReporter eventReporter) {
    instance.eventReporter = eventReporter;
  }
}

/*
 * Supplies a ViewModelFactory for CutoutViewModel, which CreateCutoutActivityModule builds from a
 * CutoutHandler and an EventReporter. get() resolves both providers, the handler first, and
 * forwards them. If the handler provider is bound to the CutoutHandler factory, one call here also
 * runs that factory's get() and its six lookups.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.cutout.CutoutHandler;
import ch.renlevio.jo.app.masterplan.cutout.CutoutViewModel;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateCutoutActivityModule_ProvideCutoutViewModelFactoryFactory implements Factory<ViewModelFactory<CutoutViewModel>> {
  /**
   * The handler is taken through a provider, so no CutoutHandler is obtained until get() is
   * called.
   */
  private final Provider<CutoutHandler> cutoutHandlerProvider;

  private final Provider<EventReporter> eventReporterProvider;

  public CreateCutoutActivityModule_ProvideCutoutViewModelFactoryFactory(
      Provider<CutoutHandler> cutoutHandlerProvider,
      Provider<EventReporter> eventReporterProvider) {
    this.cutoutHandlerProvider = cutoutHandlerProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public ViewModelFactory<CutoutViewModel> get() {
    return provideCutoutViewModelFactory(cutoutHandlerProvider.get(), eventReporterProvider.get());
  }

  public static CreateCutoutActivityModule_ProvideCutoutViewModelFactoryFactory create(
      Provider<CutoutHandler> cutoutHandlerProvider,
      Provider<EventReporter> eventReporterProvider) {
    return new CreateCutoutActivityModule_ProvideCutoutViewModelFactoryFactory(cutoutHandlerProvider, eventReporterProvider);
  }

  public static ViewModelFactory<CutoutViewModel> provideCutoutViewModelFactory(
      CutoutHandler cutoutHandler, EventReporter eventReporter) {
    // Throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(CreateCutoutActivityModule.provideCutoutViewModelFactory(cutoutHandler, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

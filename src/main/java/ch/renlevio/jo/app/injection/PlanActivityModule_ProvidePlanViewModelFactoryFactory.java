/*
 * Supplies the ViewModelFactory for PlanViewModel from a single CutoutHandler via
 * PlanActivityModule.providePlanViewModelFactory, and throws NullPointerException if that method
 * returns null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.cutout.CutoutHandler;
import ch.renlevio.jo.app.plan.PlanViewModel;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlanActivityModule_ProvidePlanViewModelFactoryFactory implements Factory<ViewModelFactory<PlanViewModel>> {
  private final Provider<CutoutHandler> cutoutHandlerProvider;

  public PlanActivityModule_ProvidePlanViewModelFactoryFactory(
      Provider<CutoutHandler> cutoutHandlerProvider) {
    this.cutoutHandlerProvider = cutoutHandlerProvider;
  }

  /**
   * Each call reads the cutout handler provider. If that provider is the cutout handler factory,
   * the read first resolves six more dependencies before this module method runs.
   */
  @Override
  public ViewModelFactory<PlanViewModel> get() {
    return providePlanViewModelFactory(cutoutHandlerProvider.get());
  }

  public static PlanActivityModule_ProvidePlanViewModelFactoryFactory create(
      Provider<CutoutHandler> cutoutHandlerProvider) {
    return new PlanActivityModule_ProvidePlanViewModelFactoryFactory(cutoutHandlerProvider);
  }

  /**
   * Checks only the result, and the handler argument is passed through unchecked.
   */
  public static ViewModelFactory<PlanViewModel> providePlanViewModelFactory(
      CutoutHandler cutoutHandler) {
    return Preconditions.checkNotNull(PlanActivityModule.providePlanViewModelFactory(cutoutHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}

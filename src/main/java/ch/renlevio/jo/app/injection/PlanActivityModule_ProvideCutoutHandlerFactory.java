/*
 * Supplies a CutoutHandler by combining six dependencies, a transform handler factory, a bitmap
 * loader and four storages, through PlanActivityModule.provideCutoutHandler. Two of those inputs
 * have their own factories in this package, so one get() here can cascade into the transform
 * handler factory's read of entry pin storage and the bitmap loader factory's four reads. The
 * handler it yields is the sole input of the plan view model factory's factory. A null from the
 * module method throws NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.cutout.CutoutBitmapLoader;
import ch.renlevio.jo.app.masterplan.cutout.CutoutHandler;
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage;
import ch.renlevio.jo.app.masterplan.cutout.CutoutTransformHandlerFactory;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.PlanCutoutStorage;
import ch.renlevio.jo.data.storages.PlanMarkerStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlanActivityModule_ProvideCutoutHandlerFactory implements Factory<CutoutHandler> {
  private final Provider<CutoutTransformHandlerFactory> cutoutTransformHandlerFactoryProvider;

  private final Provider<CutoutBitmapLoader> cutoutBitmapLoaderProvider;

  private final Provider<CutoutStorage> cutoutStorageProvider;

  private final Provider<PlanCutoutStorage> planCutoutStorageProvider;

  private final Provider<PlanMarkerStorage> planMarkerStorageProvider;

  private final Provider<MediaStorage> mediaStorageProvider;

  /**
   * Stores the six providers without reading or null-checking them, and all work waits until get()
   * runs.
   */
  public PlanActivityModule_ProvideCutoutHandlerFactory(
      Provider<CutoutTransformHandlerFactory> cutoutTransformHandlerFactoryProvider,
      Provider<CutoutBitmapLoader> cutoutBitmapLoaderProvider,
      Provider<CutoutStorage> cutoutStorageProvider,
      Provider<PlanCutoutStorage> planCutoutStorageProvider,
      Provider<PlanMarkerStorage> planMarkerStorageProvider,
      Provider<MediaStorage> mediaStorageProvider) {
    this.cutoutTransformHandlerFactoryProvider = cutoutTransformHandlerFactoryProvider;
    this.cutoutBitmapLoaderProvider = cutoutBitmapLoaderProvider;
    this.cutoutStorageProvider = cutoutStorageProvider;
    this.planCutoutStorageProvider = planCutoutStorageProvider;
    this.planMarkerStorageProvider = planMarkerStorageProvider;
    this.mediaStorageProvider = mediaStorageProvider;
  }

  /**
   * Arguments are evaluated left to right, so the transform handler factory is resolved before the
   * bitmap loader and the storages. An exception in one stops the later reads.
   */
  @Override
  public CutoutHandler get() {
    return provideCutoutHandler(cutoutTransformHandlerFactoryProvider.get(), cutoutBitmapLoaderProvider.get(), cutoutStorageProvider.get(), planCutoutStorageProvider.get(), planMarkerStorageProvider.get(), mediaStorageProvider.get());
  }

  /**
   * Same as the constructor. All six parameter types differ, so providers cannot be swapped by
   * mistake without a compile error.
   */
  public static PlanActivityModule_ProvideCutoutHandlerFactory create(
      Provider<CutoutTransformHandlerFactory> cutoutTransformHandlerFactoryProvider,
      Provider<CutoutBitmapLoader> cutoutBitmapLoaderProvider,
      Provider<CutoutStorage> cutoutStorageProvider,
      Provider<PlanCutoutStorage> planCutoutStorageProvider,
      Provider<PlanMarkerStorage> planMarkerStorageProvider,
      Provider<MediaStorage> mediaStorageProvider) {
    return new PlanActivityModule_ProvideCutoutHandlerFactory(cutoutTransformHandlerFactoryProvider, cutoutBitmapLoaderProvider, cutoutStorageProvider, planCutoutStorageProvider, planMarkerStorageProvider, mediaStorageProvider);
  }

  /**
   * Direct path for callers that hold resolved instances. Only the module's return value is
   * null-checked.
   */
  public static CutoutHandler provideCutoutHandler(
      CutoutTransformHandlerFactory cutoutTransformHandlerFactory,
      CutoutBitmapLoader cutoutBitmapLoader, CutoutStorage cutoutStorage,
      PlanCutoutStorage planCutoutStorage, PlanMarkerStorage planMarkerStorage,
      MediaStorage mediaStorage) {
    return Preconditions.checkNotNull(PlanActivityModule.provideCutoutHandler(cutoutTransformHandlerFactory, cutoutBitmapLoader, cutoutStorage, planCutoutStorage, planMarkerStorage, mediaStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}

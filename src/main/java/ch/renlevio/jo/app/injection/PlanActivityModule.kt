/*
 * Wires the plan screen under PlanActivityScope. A CutoutBitmapLoader and a
 * CutoutTransformHandlerFactory feed into CutoutHandlerImpl together with four storages. That
 * single scoped CutoutHandler is the only dependency of PlanViewModel. Because each provider
 * yields one instance per scoped component, the view model factory and any other consumer in the
 * scope share the same handler and loader.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.app.injection.annotations.PlanActivityScope
import ch.renlevio.jo.app.masterplan.cutout.CutoutBitmapLoader
import ch.renlevio.jo.app.masterplan.cutout.CutoutBitmapLoaderImpl
import ch.renlevio.jo.app.masterplan.cutout.CutoutHandler
import ch.renlevio.jo.app.masterplan.cutout.CutoutHandlerImpl
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage
import ch.renlevio.jo.app.masterplan.cutout.CutoutTransformHandlerFactory
import ch.renlevio.jo.app.masterplan.cutout.CutoutTransformHandlerFactoryImpl
import ch.renlevio.jo.app.plan.PlanActivity
import ch.renlevio.jo.app.plan.PlanViewModel
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.data.storages.PlanCutoutStorage
import ch.renlevio.jo.data.storages.PlanMarkerStorage
import ch.renlevio.jo.device.common.FilePathProvider
import ch.renlevio.jo.device.common.PdfHandler
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl

import dagger.Module
import dagger.Provides

@Module
object PlanActivityModule {

    @JvmStatic
    @PlanActivityScope
    @Provides
    fun provideCutoutBitmapLoader(
        planActivity: PlanActivity,
        masterplanStorage: MasterplanStorage,
        pdfHandler: PdfHandler,
        filePathProvider: FilePathProvider
    ): CutoutBitmapLoader {
        // The activity is passed positionally as the first argument and the remaining arguments
        // are named, so only the activity must stay in first place.
        return CutoutBitmapLoaderImpl(
            planActivity,
            masterplanStorage = masterplanStorage,
            pdfHandler = pdfHandler,
            filePathProvider = filePathProvider
        )
    }

    @JvmStatic
    @PlanActivityScope
    @Provides
    fun provideCutoutTransformHandlerFactory(
        entryPinStorage: EntryPinStorage
    ): CutoutTransformHandlerFactory {
        // The factory is given only the entry pin storage, and one instance is shared per scope.
        return CutoutTransformHandlerFactoryImpl(entryPinStorage)
    }

    @JvmStatic
    @PlanActivityScope
    @Provides
    fun provideCutoutHandler(
        cutoutTransformHandlerFactory: CutoutTransformHandlerFactory,
        cutoutBitmapLoader: CutoutBitmapLoader,
        cutoutStorage: CutoutStorage,
        planCutoutStorage: PlanCutoutStorage,
        planMarkerStorage: PlanMarkerStorage,
        mediaStorage: MediaStorage
    ): CutoutHandler {
        // All arguments are named, so their order does not need to match the constructor.
        return CutoutHandlerImpl(
            cutoutTransformHandlerFactory = cutoutTransformHandlerFactory,
            cutoutBitmapLoader = cutoutBitmapLoader,
            cutoutStorage = cutoutStorage,
            planCutoutStorage = planCutoutStorage,
            planMarkerStorage = planMarkerStorage,
            mediaStorage = mediaStorage
        )
    }

    @JvmStatic
    @PlanActivityScope
    @Provides
    fun providePlanViewModelFactory(
        cutoutHandler: CutoutHandler
    ): ViewModelFactory<PlanViewModel> {
        // aClass is ignored: every create call returns a new PlanViewModel around the one scoped
        // CutoutHandler, cast unchecked to T, with PlanViewModel::class.java passed alongside.
        return ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                return PlanViewModel(cutoutHandler) as T
            }
        }, PlanViewModel::class.java)
    }

}

/*
 * Supplies the Dagger bindings for the cutout-creation screen, each scoped so that one instance
 * lives per CreateCutoutActivityScope component. The dependencies build on each other: the
 * transform handler factory and the bitmap loader feed the cutout handler, and the view model
 * factory hands that handler to each CutoutViewModel it builds. Storages, PDF handling, file paths
 * and event reporting are not created here and must be bound by an enclosing component.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.app.injection.annotations.CreateCutoutActivityScope
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutActivity
import ch.renlevio.jo.app.masterplan.cutout.CutoutBitmapLoader
import ch.renlevio.jo.app.masterplan.cutout.CutoutBitmapLoaderImpl
import ch.renlevio.jo.app.masterplan.cutout.CutoutHandler
import ch.renlevio.jo.app.masterplan.cutout.CutoutHandlerImpl
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage
import ch.renlevio.jo.app.masterplan.cutout.CutoutTransformHandlerFactory
import ch.renlevio.jo.app.masterplan.cutout.CutoutTransformHandlerFactoryImpl
import ch.renlevio.jo.app.masterplan.cutout.CutoutViewModel
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.data.storages.PlanCutoutStorage
import ch.renlevio.jo.data.storages.PlanMarkerStorage
import ch.renlevio.jo.device.common.FilePathProvider
import ch.renlevio.jo.device.common.PdfHandler
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.reporting.EventReporter

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
object CreateCutoutActivityModule {

    /**
     * Being scoped, this one handler is shared by every view model that the factory below creates
     * within the same activity scope.
     */
    @CreateCutoutActivityScope
    @Provides
    @JvmStatic
    fun provideCutoutHandler(
            cutoutTransformHandlerFactory: CutoutTransformHandlerFactory,
            cutoutBitmapLoader: CutoutBitmapLoader,
            cutoutStorage: CutoutStorage,
            planCutoutStorage: PlanCutoutStorage,
            planMarkerStorage: PlanMarkerStorage,
            mediaStorage: MediaStorage
    ): CutoutHandler {
        return CutoutHandlerImpl(
                cutoutTransformHandlerFactory,
                cutoutBitmapLoader,
                cutoutStorage,
                planCutoutStorage,
                planMarkerStorage,
                mediaStorage
        )
    }

    @CreateCutoutActivityScope
    @Provides
    @JvmStatic
    fun provideCutoutTransformHandlerFactory(
            entryPinStorage: EntryPinStorage
    ): CutoutTransformHandlerFactory {
        return CutoutTransformHandlerFactoryImpl(entryPinStorage)
    }

    /**
     * The loader takes the activity itself, so the CreateCutoutActivity instance must be bound
     * into this scope's component before the graph can be built.
     */
    @CreateCutoutActivityScope
    @Provides
    @JvmStatic
    fun provideCutoutBitmapLoader(
            createCutoutActivity: CreateCutoutActivity,
            masterplanStorage: MasterplanStorage,
            pdfHandler: PdfHandler,
            filePathProvider: FilePathProvider
    ): CutoutBitmapLoader {
        return CutoutBitmapLoaderImpl(
                createCutoutActivity,
                masterplanStorage,
                pdfHandler,
                filePathProvider
        )
    }

    @CreateCutoutActivityScope
    @Provides
    @JvmStatic
    fun provideCutoutViewModelFactory(
            cutoutHandler: CutoutHandler,
            eventReporter: EventReporter
    ): ViewModelFactory<CutoutViewModel> {
        return ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            // aClass is never consulted: each call builds a new CutoutViewModel from the scoped
            // handler and reporter and casts it to T, so this factory must only be asked for
            // CutoutViewModel.
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return CutoutViewModel(cutoutHandler, eventReporter) as T
            }
        }, CutoutViewModel::class.java)
    }

}

/*
 * Supplies the photo editing screen's objects, each created once per PhotoEditActivityScope
 * component and shared within it. Paint settings feed the drawing bitmap renderer. That renderer
 * joins the bitmap editor, temporary file provider and bitmap file utilities in the edited photo
 * file handler. The file handler, the EXIF handler and the storages make up the PhotoEditor. The
 * default drawing color provider feeds the ToolbarManager, and the PhotoEditViewModel factory
 * captures the PhotoEditor and ToolbarManager, so the view model works with the same instances as
 * anything else injected into the activity. An AspectRatioViewModel factory with no dependencies
 * is bound alongside.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.app.camera.AspectRatioViewModel
import ch.renlevio.jo.app.injection.annotations.PhotoEditActivityScope
import ch.renlevio.jo.app.photoedit.PhotoEditActivity
import ch.renlevio.jo.app.photoedit.PhotoEditViewModel
import ch.renlevio.jo.app.photoedit.PhotoEditor
import ch.renlevio.jo.app.photoedit.operation.PaintSettingsForToolProvider
import ch.renlevio.jo.app.photoedit.operation.PaintSettingsForToolProviderImpl
import ch.renlevio.jo.app.photoedit.utilities.common.DefaultDrawingColorProvider
import ch.renlevio.jo.app.photoedit.utilities.common.DefaultDrawingColorProviderImpl
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapEditor
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapEditorImpl
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities
import ch.renlevio.jo.app.photoedit.utilities.file.DrawingBitmapRenderer
import ch.renlevio.jo.app.photoedit.utilities.file.DrawingBitmapRendererImpl
import ch.renlevio.jo.app.photoedit.utilities.file.EditedPhotoFileHandler
import ch.renlevio.jo.app.photoedit.utilities.file.EditedPhotoFileHandlerImpl
import ch.renlevio.jo.app.photoedit.utilities.file.ExifHandler
import ch.renlevio.jo.app.photoedit.utilities.file.ExifHandlerImpl
import ch.renlevio.jo.app.photoedit.utilities.file.PhotoEditImageLoader
import ch.renlevio.jo.app.photoedit.utilities.file.PhotoEditImageLoaderImpl
import ch.renlevio.jo.app.photoedit.utilities.toolbar.ToolbarManager
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.device.common.DisplayInformationProvider
import ch.renlevio.jo.device.common.EntrySyncStateManager
import ch.renlevio.jo.device.common.MediaModelFactory
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.reporting.EventReporter

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
object PhotoEditActivityModule {
    @PhotoEditActivityScope
    @Provides
    @JvmStatic
    fun providePhotoEditImageLoader(
        activity: PhotoEditActivity,
        displayInformationProvider: DisplayInformationProvider
    ): PhotoEditImageLoader {
        // The only binding here that takes the activity itself; the color and paint settings
        // providers use the application instead.
        return PhotoEditImageLoaderImpl(activity, displayInformationProvider)
    }

    @PhotoEditActivityScope
    @Provides
    @JvmStatic
    fun provideDefaultDrawingColorProvider(
        application: JournalApplication
    ): DefaultDrawingColorProvider {
        return DefaultDrawingColorProviderImpl(
            application
        )
    }

    @PhotoEditActivityScope
    @Provides
    @JvmStatic
    fun provideToolbarManager(defaultDrawingColorProvider: DefaultDrawingColorProvider): ToolbarManager {
        // Receives the same scoped color provider instance as any other injectee in this
        // component.
        return ToolbarManager(defaultDrawingColorProvider)
    }

    @PhotoEditActivityScope
    @Provides
    @JvmStatic
    fun provideExifHandler(): ExifHandler {
        return ExifHandlerImpl()
    }

    @PhotoEditActivityScope
    @Provides
    @JvmStatic
    fun providePhotoEditor(
        mediaStorage: MediaStorage,
        entryStorage: EntryStorageLegacy,
        entrySyncStateManager: EntrySyncStateManager,
        editedPhotoFileHandler: EditedPhotoFileHandler,
        mediaModelFactory: MediaModelFactory,
        exifHandler: ExifHandler
    ): PhotoEditor {
        // The arguments are not in the same order as the parameter list: the file handler is
        // passed before the sync state manager to fit the constructor's positions, so reordering
        // the parameters must not reorder these arguments.
        return PhotoEditor(
            mediaStorage,
            entryStorage,
            editedPhotoFileHandler,
            entrySyncStateManager,
            mediaModelFactory,
            exifHandler
        )
    }

    @PhotoEditActivityScope
    @Provides
    @JvmStatic
    fun provideDrawingBitmapRenderer(
        paintSettingsForToolProvider: PaintSettingsForToolProvider
    ): DrawingBitmapRenderer {
        return DrawingBitmapRendererImpl(paintSettingsForToolProvider)
    }

    /**
     * Dagger binds by return type, so this method provides BitmapEditor whatever its name.
     */
    @PhotoEditActivityScope
    @Provides
    @JvmStatic
    fun provideBitmapCropper(): BitmapEditor {
        return BitmapEditorImpl()
    }

    @PhotoEditActivityScope
    @Provides
    @JvmStatic
    fun provideEditedPhotoFileHandler(
        bitmapFileUtilities: BitmapFileUtilities,
        temporaryFileProvider: TemporaryFileProvider,
        drawingBitmapRenderer: DrawingBitmapRenderer,
        bitmapEditor: BitmapEditor
    ): EditedPhotoFileHandler {
        // The temporary file provider is passed before the bitmap file utilities, the reverse of
        // the parameter list, to fit the constructor's positions.
        return EditedPhotoFileHandlerImpl(
            temporaryFileProvider,
            bitmapFileUtilities,
            drawingBitmapRenderer,
            bitmapEditor
        )
    }

    @PhotoEditActivityScope
    @Provides
    @JvmStatic
    fun providePaintSettingsForToolProvider(
        application: JournalApplication
    ): PaintSettingsForToolProvider {
        // Shares the scoped PaintSettingsForToolProvider with the drawing bitmap renderer above,
        // so both work with one instance.
        return PaintSettingsForToolProviderImpl(application)
    }

    @PhotoEditActivityScope
    @Provides
    @JvmStatic
    fun provideAspectRatioViewModelFactory(): ViewModelFactory<AspectRatioViewModel> {
        // The anonymous factory ignores aClass and always builds a new AspectRatioViewModel. The
        // cast to T is unchecked, so the factory must only be asked for AspectRatioViewModel, the
        // class object that is also handed to ViewModelFactoryImpl.
        return ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return AspectRatioViewModel() as T
            }
        }, AspectRatioViewModel::class.java)
    }

    @PhotoEditActivityScope
    @Provides
    @JvmStatic
    fun providePhotoEditViewModelFactory(
        mediaStorage: MediaStorage,
        photoEditor: PhotoEditor,
        toolbarManager: ToolbarManager,
        eventReporter: EventReporter,
        errorReporter: ErrorReporter
    ): ViewModelFactory<PhotoEditViewModel> {
        // Each create call builds a new PhotoEditViewModel, but every one captures this
        // component's scoped PhotoEditor, ToolbarManager and storage instances, so state held in
        // those objects is shared rather than reset with the view model. As above, aClass is
        // ignored and the cast is unchecked.
        return ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return PhotoEditViewModel(
                    mediaStorage,
                    photoEditor,
                    toolbarManager,
                    eventReporter,
                    errorReporter
                ) as T
            }
        }, PhotoEditViewModel::class.java)
    }
}

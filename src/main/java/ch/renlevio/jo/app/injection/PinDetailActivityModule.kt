/*
 * Wires the pin detail screen under PinDetailActivityScope, so Dagger creates each provided object
 * once per scoped component and every consumer in that scope shares it. On the PDF side, pin
 * drawables and a chip style built from resources flow into PdfPinProvider, which uses one shared
 * PdfPinsHolder. That provider then goes into PdfViewPsPdfKitProvider together with the load and
 * zoom listeners. On the minimap side, MinimapBitmapLoader feeds MinimapHandler, which feeds
 * MinimapDelegate. The delegate and the view model factory receive the same PinDetailViewState, so
 * the minimap and the view model refer to one state object.
 */
package ch.renlevio.jo.app.injection

import android.graphics.Color
import android.graphics.Paint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.R
import ch.renlevio.jo.app.injection.annotations.PinDetailActivityScope
import ch.renlevio.jo.app.masterplan.EntryPinEditor
import ch.renlevio.jo.app.masterplan.EntryPinEditorImpl
import ch.renlevio.jo.app.masterplan.PinDrawableProvider
import ch.renlevio.jo.app.masterplan.PinDrawableProviderImpl
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferencesImpl
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage
import ch.renlevio.jo.app.masterplan.minimap.MinimapBitmapLoader
import ch.renlevio.jo.app.masterplan.minimap.MinimapBitmapLoaderImpl
import ch.renlevio.jo.app.masterplan.minimap.MinimapDelegate
import ch.renlevio.jo.app.masterplan.minimap.MinimapHandler
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentLoadedListener
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentLoadedListenerImpl
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentZoomedListener
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentZoomedListenerImpl
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinProvider
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinsHolder
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewProvider
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewPsPdfKitProvider
import ch.renlevio.jo.app.masterplan.utilities.pdf.PinChipStyle
import ch.renlevio.jo.app.pindetail.PinConflictHandler
import ch.renlevio.jo.app.pindetail.PinDetailActivity
import ch.renlevio.jo.app.pindetail.PinDetailViewModel
import ch.renlevio.jo.app.pindetail.PinDetailViewState
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.device.common.EntrySyncStateManager
import ch.renlevio.jo.device.common.PdfHandler
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.legacy.CurrentUserProvider
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.FilterHelper
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.reporting.EventReporter

import dagger.Module
import dagger.Provides

import java.util.Locale

@Module
object PinDetailActivityModule {

    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun provideMasterplanPdfDocumentListener(activity: PinDetailActivity): DocumentLoadedListener {
        // The listener receives the activity itself, and because of the scope annotation a single
        // listener instance goes to PdfViewProvider and to any other consumer in this scope.
        return DocumentLoadedListenerImpl(activity)
    }

    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun provideDocumentZoomedListener(activity: PinDetailActivity): DocumentZoomedListener {
        // Built around the activity in the same way as the load listener, and passed as the last
        // argument to PdfViewPsPdfKitProvider.
        return DocumentZoomedListenerImpl(activity)
    }

    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun provideChipStyle(
        application: JournalApplication
    ): PinChipStyle = Paint().apply {
        // getDimension returns the resource value converted to pixels as a float, so the text size
        // scales with the device density.
        textSize = application.resources.getDimension(R.dimen.pin_small_text_size)
        // Chip text is always drawn in white, whatever the theme.
        color = Color.WHITE
    }.let {
        // The configured Paint becomes the chip's text paint. The corner radius, the paddings and
        // the X and Y position corrections are also pixel values read from dimension resources.
        PinChipStyle(
            textPaint = it,
            cornerRadius = application.resources.getDimension(R.dimen.pin_small_chip_corner_radius),
            paddingHorizontal = application.resources.getDimension(R.dimen.pin_small_chip_padding_horizontal),
            paddingVertical = application.resources.getDimension(R.dimen.pin_small_chip_padding_vertical),
            positionCorrectionX = application.resources.getDimension(R.dimen.pin_small_chip_correction_x),
            positionCorrectionY = application.resources.getDimension(R.dimen.pin_small_chip_correction_y)
        )
    }

    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun providePinDrawableProvider(activity: PinDetailActivity): PinDrawableProvider {
        // Passing the activity's own resources and theme lets drawables resolve against this
        // screen's theme rather than the application's.
        return PinDrawableProviderImpl(activity.resources, activity.theme)
    }

    /**
     * The new-chip label is uppercased with the device's default locale, so its casing follows
     * locale rules; a Turkish locale, for example, turns i into a dotted capital İ.
     */
    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun providePdfPinProvider(
        pinDrawableProvider: PinDrawableProvider,
        chipStyle: PinChipStyle,
        application: JournalApplication,
        pdfPinsHolder: PdfPinsHolder
    ): PdfPinProvider = PdfPinProvider(
        pinDrawableProvider = pinDrawableProvider,
        newChipLabel = application.getString(R.string.new_label).toUpperCase(Locale.getDefault()),
        pinChipStyle = chipStyle,
        pdfPinsHolder = pdfPinsHolder
    )

    /**
     * Scoped so that exactly one holder exists per component, and PdfPinProvider receives that
     * single instance.
     */
    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun providePdfPinsHolder(): PdfPinsHolder = PdfPinsHolder()

    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun providePdfViewProvider(
        pdfDrawableProvider: PdfPinProvider,
        documentLoadedListener: DocumentLoadedListener,
        documentZoomedListener: DocumentZoomedListener
    ): PdfViewProvider {
        // Arguments are positional, with the container view id first. The same PdfPinProvider
        // instance fills both the second and third parameters, followed by the load listener and
        // then the zoom listener.
        return PdfViewPsPdfKitProvider(
            R.id.pdf_container,
            pdfDrawableProvider,
            pdfDrawableProvider,
            documentLoadedListener,
            documentZoomedListener
        )
    }

    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun providePinDetailViewState(): PinDetailViewState {
        // This one scoped instance is shared: MinimapDelegate takes its minimapViewState, and the
        // view model factory passes the whole object to every PinDetailViewModel it creates.
        return PinDetailViewState()
    }

    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun providePinConflictHandler(
        entryStorage: EntryStorageLegacy,
        entryPinStorage: EntryPinStorage,
        masterplanStorage: MasterplanStorage,
        cutoutStorage: CutoutStorage,
        entrySyncStateManager: EntrySyncStateManager,
        filterHelper: FilterHelper,
        eventReporter: EventReporter
    ): PinConflictHandler {
        // Arguments are positional, and their order differs from the parameter list above
        // (masterplan, entry pin, cutout, then entry storage), so any reordering must match the
        // PinConflictHandler constructor.
        return PinConflictHandler(
            masterplanStorage, entryPinStorage,
            cutoutStorage, entryStorage, entrySyncStateManager,
            filterHelper, eventReporter
        );
    }

    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun provideEntryPinEditor(
        entryStorage: EntryStorageLegacy,
        entryPinStorage: EntryPinStorage,
        entrySyncStateManager: EntrySyncStateManager,
        cutoutStorage: CutoutStorage
    ): EntryPinEditor {
        // Entry pin storage comes before entry storage here, the reverse of the parameter list,
        // and both are positional.
        return EntryPinEditorImpl(
            entryPinStorage,
            entryStorage,
            entrySyncStateManager,
            cutoutStorage
        )
    }

    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun provideCreateCutoutPreferences(
        journalApplication: JournalApplication,
        currentUserProvider: CurrentUserProvider
    ): CreateCutoutPreferences {
        // Built from the application rather than the activity, together with the current user
        // provider.
        return CreateCutoutPreferencesImpl(journalApplication, currentUserProvider)
    }

    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun provideMinimapBitmapLoader(
        pinDetailActivity: PinDetailActivity,
        masterplanStorage: MasterplanStorage,
        pdfHandler: PdfHandler
    ): MinimapBitmapLoader {
        // The loader takes the activity, the masterplan storage and the PDF handler, and
        // MinimapHandler below is built on this single scoped instance.
        return MinimapBitmapLoaderImpl(pinDetailActivity, masterplanStorage, pdfHandler)
    }

    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun provideMinimapHandler(
        minimapBitmapLoader: MinimapBitmapLoader
    ): MinimapHandler {
        return MinimapHandler(minimapBitmapLoader)
    }

    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun provideMinimapDelegate(
        pinDetailViewState: PinDetailViewState,
        minimapHandler: MinimapHandler
    ): MinimapDelegate {
        // Only the minimap part of the shared view state is handed over, so the delegate and the
        // view model refer to the same minimapViewState object.
        return MinimapDelegate(pinDetailViewState.minimapViewState, minimapHandler)
    }

    @JvmStatic
    @PinDetailActivityScope
    @Provides
    fun providePinDetailViewModelFactory(
        pinDetailViewState: PinDetailViewState,
        minimapDelegate: MinimapDelegate,
        conflictHandler: PinConflictHandler,
        entryPinEditor: EntryPinEditor,
        entryStorage: EntryStorageLegacy,
        entryPinStorage: EntryPinStorage,
        masterplanStorage: MasterplanStorage,
        cutoutStorage: CutoutStorage,
        pdfHandler: PdfHandler,
        eventReporter: EventReporter,
        errorReporter: ErrorReporter,
        createCutoutPreferences: CreateCutoutPreferences,
        userSessionInformation: UserSessionInformation
    ): ViewModelFactory<PinDetailViewModel> {
        // The anonymous factory captures every dependency, so each create call builds a new
        // PinDetailViewModel that still shares the scoped instances above.
        return ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            // aClass is not consulted: the result is always a PinDetailViewModel, cast unchecked
            // to T, and PinDetailViewModel::class.java goes to ViewModelFactoryImpl alongside the
            // factory.
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                return PinDetailViewModel(
                    viewState = pinDetailViewState,
                    minimapDelegate = minimapDelegate,
                    masterplanStorage = masterplanStorage,
                    pinConflictHandler = conflictHandler,
                    entryPinEditor = entryPinEditor,
                    entryStorage = entryStorage,
                    entryPinStorage = entryPinStorage,
                    cutoutStorage = cutoutStorage,
                    pdfHandler = pdfHandler,
                    eventReporter = eventReporter,
                    errorReporter = errorReporter,
                    createCutoutPreferences = createCutoutPreferences,
                    userSessionInformation = userSessionInformation
                ) as T
            }
        }, PinDetailViewModel::class.java)
    }

}

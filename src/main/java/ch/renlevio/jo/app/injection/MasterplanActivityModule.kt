/*
 * Builds the Dagger object graph for the masterplan screen. Every binding is scoped to
 * MasterplanActivityScope, so each component instance creates at most one of each object and gives
 * that same instance to every consumer. A single MasterplanViewState is created once, and its
 * slices (search, minimap, definitions, entry, entry data, map list, link entry, attachments,
 * recording dialog) go to the delegates that use them; that is how those delegates share state.
 * The delegates, search handler, minimap delegate and pin editor are then captured by a
 * ViewModelFactory that builds MasterplanViewModel. Dagger orders construction by dependency, not
 * by the order of the methods here.
 */
package ch.renlevio.jo.app.injection

import android.graphics.Color
import android.graphics.Paint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator
import ch.renlevio.jo.app.common.replyrule.AttachmentRuleResolver
import ch.renlevio.jo.app.common.replyrule.AttachmentRuleResolverImpl
import ch.renlevio.jo.app.common.replyrule.PropertyEditConditionMatcher
import ch.renlevio.jo.app.common.replyrule.PropertyEditRuleResolverProvider
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatter
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatterImpl
import ch.renlevio.jo.app.entries.search.DisplayedSuggestionRowProviderImpl
import ch.renlevio.jo.app.entries.search.DisplayedSuggestionRowsProvider
import ch.renlevio.jo.app.entries.search.FilteredSuggestionsProvider
import ch.renlevio.jo.app.entries.search.FilteredSuggestionsProviderImpl
import ch.renlevio.jo.app.entries.search.SuggestionsRepository
import ch.renlevio.jo.app.entries.search.SuggestionsRepositoryImpl
import ch.renlevio.jo.app.entry.EntryViewModelDelegate
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModelDelegate
import ch.renlevio.jo.app.entry.data.EntryDataViewModelDelegate
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModelDelegate
import ch.renlevio.jo.app.injection.annotations.MasterplanActivityScope
import ch.renlevio.jo.app.masterplan.EntryPinEditor
import ch.renlevio.jo.app.masterplan.EntryPinEditorImpl
import ch.renlevio.jo.app.masterplan.LinkEntryViewModelDelegate
import ch.renlevio.jo.app.masterplan.MasterplanActivity
import ch.renlevio.jo.app.masterplan.MasterplanViewModel
import ch.renlevio.jo.app.masterplan.MasterplanViewState
import ch.renlevio.jo.app.masterplan.PinColorProvider
import ch.renlevio.jo.app.masterplan.PinColorProviderImpl
import ch.renlevio.jo.app.masterplan.PinDrawableProvider
import ch.renlevio.jo.app.masterplan.PinDrawableProviderImpl
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferencesImpl
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage
import ch.renlevio.jo.app.masterplan.minimap.MinimapBitmapLoader
import ch.renlevio.jo.app.masterplan.minimap.MinimapBitmapLoaderImpl
import ch.renlevio.jo.app.masterplan.minimap.MinimapDelegate
import ch.renlevio.jo.app.masterplan.minimap.MinimapHandler
import ch.renlevio.jo.app.masterplan.search.MasterplanSearchHandler
import ch.renlevio.jo.app.masterplan.search.MasterplanSearchHandlerImpl
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentLoadedListener
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentLoadedListenerImpl
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentZoomedListener
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentZoomedListenerImpl
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinProvider
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinsHolder
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewProvider
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewPsPdfKitProvider
import ch.renlevio.jo.app.masterplan.utilities.pdf.PinChipStyle
import ch.renlevio.jo.app.projectinfo.DefinitionsViewModelDelegate
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.FilterStorage
import ch.renlevio.jo.data.storages.FilterStorageLegacy
import ch.renlevio.jo.data.storages.LastPlanStorage
import ch.renlevio.jo.data.storages.MapStorage
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.data.storages.PlanCutoutStorage
import ch.renlevio.jo.data.storages.PlanStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.data.storages.ReplyRuleStorage
import ch.renlevio.jo.data.storages.TemplateStorage
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage
import ch.renlevio.jo.device.common.EntrySyncStateManager
import ch.renlevio.jo.device.common.MediaModelFactory
import ch.renlevio.jo.device.common.PdfHandler
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.entries.titles.DocumentToEntryModelMapper
import ch.renlevio.jo.device.entries.titles.DocumentToModelMapper
import ch.renlevio.jo.device.entries.titles.EntryDataHelperProvider
import ch.renlevio.jo.device.entries.titles.EntryDataHelperProviderImpl
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider
import ch.renlevio.jo.device.entries.titles.EntryTitlesProviderImpl
import ch.renlevio.jo.device.entries.titles.SystemLanguage
import ch.renlevio.jo.device.entries.titles.SystemLanguageImpl
import ch.renlevio.jo.device.entries.titles.TitlesInformationStorage
import ch.renlevio.jo.device.entries.titles.TitlesInformationStorageImpl
import ch.renlevio.jo.device.entry.NewEntryStringProvider
import ch.renlevio.jo.device.entry.NewEntryStringProviderImpl
import ch.renlevio.jo.device.entry.attachments.AudioRecorderFactory
import ch.renlevio.jo.device.entry.attachments.AudioRecorderFactoryImpl
import ch.renlevio.jo.device.entry.attachments.FileCopier
import ch.renlevio.jo.device.entry.attachments.FileCopierImpl
import ch.renlevio.jo.device.entry.attachments.ShareableMediaPathProvider
import ch.renlevio.jo.device.entry.attachments.ShareableMediaPathProviderImpl
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider
import ch.renlevio.jo.device.legacy.CurrentUserProvider
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.FilterHelper
import ch.renlevio.jo.device.legacy.helpers.ImageLoader
import ch.renlevio.jo.device.legacy.helpers.ImageLoaderGlideImpl
import ch.renlevio.jo.device.legacy.helpers.MediaPlayerController
import ch.renlevio.jo.device.legacy.helpers.MediaPlayerControllerImpl
import ch.renlevio.jo.device.legacy.helpers.MediaRecorderController
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences
import ch.renlevio.jo.device.sharedpreferences.SearchPreferencesImpl
import ch.renlevio.jo.device.sync.EntryInEditEventPublisher
import ch.renlevio.jo.device.sync.EntryInEditEventPublisherImpl
import ch.renlevio.jo.feature.FeatureToggle

import dagger.Module
import dagger.Provides

import java.util.Locale

import kotlin.jvm.JvmStatic

@Module
internal object MasterplanActivityModule {
    /**
     * This is the root of the screen's shared state. Because it is scoped, every consumer of a
     * slice reads and writes the same objects. For example, entryViewState is handed to four
     * delegates: entry, entry data, map list and attachment.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideMasterplanViewState() = MasterplanViewState()

    /**
     * Built around the activity instance itself. Within this module its only consumer is
     * providePdfViewProvider.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideDocumentLoadedListener(masterplanActivity: MasterplanActivity): DocumentLoadedListener {
        return DocumentLoadedListenerImpl(masterplanActivity)
    }

    /**
     * Like the loaded listener, it wraps the activity instance, and its only consumer here is
     * providePdfViewProvider.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideDocumentZoomedListener(masterplanActivity: MasterplanActivity): DocumentZoomedListener {
        return DocumentZoomedListenerImpl(masterplanActivity)
    }

    /**
     * Suggestions draw on property storage, both the legacy and the current entry storage, and
     * filter storage. The single scoped repository feeds provideFilteredSuggestionsProvider.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideSuggestionsRepository(
        propertyStorage: PropertyStorage,
        entryStorageLegacy: EntryStorageLegacy,
        entryStorage: EntryStorage,
        filterStorage: FilterStorage
    ): SuggestionsRepository {
        return SuggestionsRepositoryImpl(propertyStorage, entryStorageLegacy, entryStorage, filterStorage)
    }

    /**
     * Given the application context rather than the activity. The one scoped instance is shared by
     * the filtered-suggestions provider and the search handler, so both see the same preferences
     * object.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideSearchPreferences(
        journalApplication: JournalApplication,
        currentUserProvider: CurrentUserProvider
    ): SearchPreferences {
        return SearchPreferencesImpl(journalApplication.applicationContext, currentUserProvider)
    }

    /**
     * Built from property storage alone. Its only consumer here is
     * provideFilteredSuggestionsProvider.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideDisplayedSuggestionRowsProvider(propertyStorage: PropertyStorage): DisplayedSuggestionRowsProvider {
        return DisplayedSuggestionRowProviderImpl(propertyStorage)
    }

    /**
     * Dagger builds the FilteredSuggestionsProvider first because this method depends on it; the
     * order of the methods in the file plays no part.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideMasterplanSearchHandler(
        filteredSuggestionsProvider: FilteredSuggestionsProvider,
        masterplanViewState: MasterplanViewState,
        searchPreferences: SearchPreferences,
        eventReporter: EventReporter
    ): MasterplanSearchHandler {
        // Only the masterplanSearchState slice is passed. The same object stays reachable from
        // MasterplanViewModel through the MasterplanViewState it also receives.
        return MasterplanSearchHandlerImpl(
            filteredSuggestionsProvider,
            masterplanViewState.masterplanSearchState,
            searchPreferences,
            eventReporter
        )
    }

    /**
     * Combines the repository, the row provider and the same scoped SearchPreferences instance
     * that the search handler receives.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideFilteredSuggestionsProvider(
        suggestionsRepository: SuggestionsRepository,
        displayedSuggestionRowsProvider: DisplayedSuggestionRowsProvider,
        searchPreferences: SearchPreferences
    ): FilteredSuggestionsProvider {
        return FilteredSuggestionsProviderImpl(
            suggestionsRepository,
            displayedSuggestionRowsProvider,
            searchPreferences
        )
    }

    /**
     * The handler wraps the scoped loader, forming the chain activity, storage and PDF handler,
     * then loader, then handler, then MinimapDelegate.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideMinimapHandler(minimapBitmapLoader: MinimapBitmapLoader): MinimapHandler {
        return MinimapHandler(minimapBitmapLoader)
    }

    /**
     * The parameter named minimapBitmapLoader is typed MinimapHandler, so Dagger injects the
     * handler from provideMinimapHandler, not the loader from provideMinimapBitmapLoader.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideMinimapDelegate(
        masterplanViewState: MasterplanViewState,
        minimapBitmapLoader: MinimapHandler
    ): MinimapDelegate {
        // The delegate receives only the minimapViewState slice of the shared view state.
        return MinimapDelegate(masterplanViewState.minimapViewState, minimapBitmapLoader)
    }

    /**
     * The loader receives the activity instance together with masterplan storage and the PDF
     * handler. The same PdfHandler instance is also passed to MasterplanViewModel.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideMinimapBitmapLoader(
        masterplanActivity: MasterplanActivity,
        masterplanStorage: MasterplanStorage,
        pdfHandler: PdfHandler
    ): MinimapBitmapLoader {
        return MinimapBitmapLoaderImpl(masterplanActivity, masterplanStorage, pdfHandler)
    }

    /**
     * The parameter named entryStorage is the legacy entry storage. It is combined with project
     * and definition storage and the user session.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideDefinitionsViewModelDelegate(
        masterplanViewState: MasterplanViewState,
        projectStorage: ProjectStorage,
        definitionStorage: DefinitionStorage,
        entryStorage: EntryStorageLegacy,
        userSessionInformation: UserSessionInformation
    ): DefinitionsViewModelDelegate {
        // Only the definitionsViewState slice goes in, so the delegate shares that object with
        // MasterplanViewModel.
        return DefinitionsViewModelDelegate(
            masterplanViewState.definitionsViewState,
            projectStorage,
            definitionStorage,
            entryStorage,
            userSessionInformation
        )
    }

    /**
     * Uses the activity's resources and theme rather than the application's, so theme attributes
     * resolve against the activity theme. The only consumer here is providePdfPinProvider.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun providePinDrawableProvider(activity: MasterplanActivity): PinDrawableProvider {
        return PinDrawableProviderImpl(activity.resources, activity.theme)
    }

    /**
     * Gets the shared entryViewState plus its own entryDataViewState, alongside the storages,
     * filter helper, value locator, edit-rule resolver provider and session.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideEntryDataViewModelDelegate(
        masterplanViewState: MasterplanViewState,
        entryStorage: EntryStorageLegacy,
        propertyStorage: PropertyStorage,
        templateStorage: TemplateStorage,
        mediaStorage: MediaStorage,
        entryMapStorage: EntryMapStorage,
        entryPinStorage: EntryPinStorage,
        filterHelper: FilterHelper,
        existingValuesForPropertyLocator: ExistingValuesForPropertyLocator,
        propertyEditRuleResolverProvider: PropertyEditRuleResolverProvider,
        userSessionInformation: UserSessionInformation
    ): EntryDataViewModelDelegate {
        // Constructor arguments are positional. This call passes userSessionInformation before
        // propertyEditRuleResolverProvider, the reverse of this method's parameter order. Dagger
        // ignores parameter order, so only the call must match the constructor.
        return EntryDataViewModelDelegate(
            masterplanViewState.entryViewState,
            masterplanViewState.entryDataViewState,
            entryStorage,
            propertyStorage,
            templateStorage,
            mediaStorage,
            entryMapStorage,
            entryPinStorage,
            filterHelper,
            existingValuesForPropertyLocator,
            userSessionInformation,
            propertyEditRuleResolverProvider
        )
    }

    /**
     * Receives the application object itself, not its applicationContext as SearchPreferences
     * does. Its only consumer here is provideEntryViewModelDelegate.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideCreateCutoutPreferences(
        journalApplication: JournalApplication,
        currentUserProvider: CurrentUserProvider
    ): CreateCutoutPreferences {
        return CreateCutoutPreferencesImpl(journalApplication, currentUserProvider)
    }

    /**
     * With 18 dependencies this is the largest provider here. It joins entry state with project,
     * definition, template, pin, cutout, map, plan and masterplan storage, sync state, reporting,
     * the session and feature toggles.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideEntryViewModelDelegate(
        masterplanViewState: MasterplanViewState,
        createCutoutPreferences: CreateCutoutPreferences,
        newEntryStringProvider: NewEntryStringProvider,
        entryInEditEventPublisher: EntryInEditEventPublisher,
        projectStorage: ProjectStorage,
        definitionStorage: DefinitionStorage,
        entryStorage: EntryStorageLegacy,
        templateStorage: TemplateStorage,
        entryPinStorage: EntryPinStorage,
        cutoutStorage: CutoutStorage,
        mapStorage: MapStorage,
        planStorage: PlanStorage,
        masterplanStorage: MasterplanStorage,
        entrySyncStateManager: EntrySyncStateManager,
        errorReporter: ErrorReporter,
        eventReporter: EventReporter,
        userSessionInformation: UserSessionInformation,
        featureToggle: FeatureToggle
    ): EntryViewModelDelegate {
        // Only entryViewState is passed, the same object the data, map list and attachment
        // delegates receive. The call puts entryPinStorage before templateStorage, following the
        // constructor rather than this method's parameter list.
        return EntryViewModelDelegate(
            masterplanViewState.entryViewState,
            createCutoutPreferences,
            newEntryStringProvider,
            entryInEditEventPublisher,
            projectStorage,
            definitionStorage,
            entryStorage,
            entryPinStorage,
            templateStorage,
            cutoutStorage,
            mapStorage,
            planStorage,
            masterplanStorage,
            entrySyncStateManager,
            errorReporter,
            eventReporter,
            userSessionInformation,
            featureToggle
        )
    }

    /**
     * Strings come from the application's resources, not the activity's. Its only consumer here is
     * the entry delegate.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideNewEntryStringProvider(application: JournalApplication): NewEntryStringProvider {
        return NewEntryStringProviderImpl(application.resources)
    }

    /**
     * Constructed from the application alone. Its only consumer here is the entry delegate.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideEntryInEditEventPublisher(application: JournalApplication): EntryInEditEventPublisher {
        return EntryInEditEventPublisherImpl(application)
    }

    /**
     * Shares entryViewState with the other entry delegates and adds its own entryMapListViewState.
     * It also uses map, marker, plan, media, cutout and last-plan storage, plus sync, session,
     * error reporting and feature toggles.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideEntryMapListViewModelDelegate(
        masterplanViewState: MasterplanViewState,
        entryMapStorage: EntryMapStorage,
        mapStorage: MapStorage,
        entryMapMarkerStorage: EntryMapMarkerStorage,
        planStorage: PlanStorage,
        mediaStorage: MediaStorage,
        planCutoutStorage: PlanCutoutStorage,
        lastPlanStorage: LastPlanStorage,
        entrySyncStateManager: EntrySyncStateManager,
        userSessionInformation: UserSessionInformation,
        errorReporter: ErrorReporter,
        featureToggle: FeatureToggle
    ): EntryMapListViewModelDelegate {
        // The call passes planStorage before mapStorage, the reverse of this method's parameter
        // order; the positional arguments must match the constructor.
        return EntryMapListViewModelDelegate(
            masterplanViewState.entryViewState,
            masterplanViewState.entryMapListViewState,
            entryMapStorage,
            planStorage,
            mapStorage,
            entryMapMarkerStorage,
            mediaStorage,
            planCutoutStorage,
            lastPlanStorage,
            entrySyncStateManager,
            userSessionInformation,
            errorReporter,
            featureToggle
        )
    }

    /**
     * Built on media storage. No other provider in this module consumes it.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideImageLoader(mediaStorage: MediaStorage): ImageLoader {
        return ImageLoaderGlideImpl(mediaStorage)
    }

    /**
     * Builds the scoped style for small pin chips from dimension resources of the application.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideChipStyle(application: JournalApplication): PinChipStyle {
        // Values are passed positionally: the text paint, then the corner radius, horizontal
        // padding, vertical padding, and x and y correction dimensions.
        return PinChipStyle(
            Paint().apply {
                // getDimension returns a float already converted to pixels for the device. For
                // example, a 10dp value on a 2.0-density screen yields 20f, and no rounding
                // happens here.
                textSize = application.resources.getDimension(R.dimen.pin_small_text_size)
                // This Paint object is created once and held by the scoped PinChipStyle, so every
                // holder of that style shares it.
                color = Color.WHITE
            },
            application.resources.getDimension(R.dimen.pin_small_chip_corner_radius),
            application.resources.getDimension(R.dimen.pin_small_chip_padding_horizontal),
            application.resources.getDimension(R.dimen.pin_small_chip_padding_vertical),
            application.resources.getDimension(R.dimen.pin_small_chip_correction_x),
            application.resources.getDimension(R.dimen.pin_small_chip_correction_y)
        )
    }

    /**
     * Ties together the drawable provider, the chip style and the PdfPinsHolder. Because the
     * holder is scoped, any consumer of PdfPinsHolder sees the same instance as this provider.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun providePdfPinProvider(
        pinDrawableProvider: PinDrawableProvider,
        chipStyle: PinChipStyle,
        application: JournalApplication,
        pdfPinsHolder: PdfPinsHolder
    ): PdfPinProvider {
        // The label is resolved once, when this provider runs, and uppercased with the default
        // locale's rules. In a Turkish locale, for example, 'i' becomes 'İ'.
        return PdfPinProvider(
            pinDrawableProvider,
            application.getString(R.string.new_label).toUpperCase(Locale.getDefault()),
            chipStyle,
            pdfPinsHolder
        )
    }

    /**
     * Has no dependencies. Scoping is what turns it into shared state rather than a new object for
     * each injection.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun providePdfPinsHolder(): PdfPinsHolder {
        return PdfPinsHolder()
    }

    /**
     * Assembles the PSPDFKit-backed view provider from the container id, the pin provider and both
     * document listeners.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun providePdfViewProvider(
        pdfPinDrawableProvider: PdfPinProvider,
        documentLoadedListener: DocumentLoadedListener,
        documentZoomedListener: DocumentZoomedListener
    ): PdfViewProvider {
        // The pin provider serves both as pin renderer and as PSPDFKit drawable provider
        return PdfViewPsPdfKitProvider(
            R.id.pdf_container,
            pdfPinDrawableProvider,
            pdfPinDrawableProvider,
            documentLoadedListener,
            documentZoomedListener
        )
    }

    /**
     * Combines reply-rule storage, the user session and the property edit condition matcher. Its
     * only consumer here is the attachment delegate.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideAttachmentRuleResolver(
        replyRuleStorage: ReplyRuleStorage,
        userSessionInformation: UserSessionInformation,
        propertyEditConditionMatcher: PropertyEditConditionMatcher
    ): AttachmentRuleResolver {
        return AttachmentRuleResolverImpl(replyRuleStorage, userSessionInformation, propertyEditConditionMatcher)
    }

    /**
     * Returns the delegate itself, one instance per scope. It gets the shared entryViewState plus
     * entryAttachmentViewState, whose recordingDialogState is also handed to
     * MediaRecorderController.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideEntryAttachmentViewModelFactory(
        masterplanViewState: MasterplanViewState,
        mediaStorage: MediaStorage,
        mediaPlayerController: MediaPlayerController,
        mediaRecorderController: MediaRecorderController,
        errorReporter: ErrorReporter,
        shareableMediaPathProvider: ShareableMediaPathProvider,
        entrySyncStateManager: EntrySyncStateManager,
        mediaModelFactory: MediaModelFactory,
        attachmentRuleResolver: AttachmentRuleResolver,
        eventReporter: EventReporter,
        userSessionInformation: UserSessionInformation
    ): EntryAttachmentViewModelDelegate {
        return EntryAttachmentViewModelDelegate(
            masterplanViewState.entryViewState,
            masterplanViewState.entryAttachmentViewState,
            mediaStorage,
            mediaPlayerController,
            mediaRecorderController,
            errorReporter,
            shareableMediaPathProvider,
            entrySyncStateManager,
            mediaModelFactory,
            attachmentRuleResolver,
            eventReporter,
            userSessionInformation
        )
    }

    /**
     * Has no dependencies. Scoping gives the attachment delegate one player controller per
     * component.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideMediaPlayerController(): MediaPlayerController {
        return MediaPlayerControllerImpl()
    }

    /**
     * Receives only the recordingDialogState nested inside entryAttachmentViewState. The recorder
     * controller and the attachment delegate therefore work on the same dialog-state object.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideMediaRecorderController(
        masterplanViewState: MasterplanViewState,
        temporaryFileProvider: TemporaryFileProvider,
        audioRecorderFactory: AudioRecorderFactory
    ): MediaRecorderController {
        return MediaRecorderController(
            masterplanViewState.entryAttachmentViewState.recordingDialogState,
            temporaryFileProvider,
            audioRecorderFactory
        )
    }

    /**
     * Combines the application object, media storage and the FileCopier from provideFileCopier.
     * Its only consumer here is the attachment delegate.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideShareableMediaPathProvider(
        application: JournalApplication,
        mediaStorage: MediaStorage,
        fileCopier: FileCopier
    ): ShareableMediaPathProvider {
        return ShareableMediaPathProviderImpl(application, mediaStorage, fileCopier)
    }

    /**
     * Has no dependencies. Its only consumer here is provideMediaRecorderController.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideAudioRecorderFactory(): AudioRecorderFactory {
        return AudioRecorderFactoryImpl()
    }

    /**
     * Has no dependencies. Its only consumer here is provideShareableMediaPathProvider.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideFileCopier(): FileCopier {
        return FileCopierImpl()
    }

    /**
     * The today and yesterday strings are read once from the activity when the formatter is
     * provided. The formatter receives them as plain strings and gets no Context.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideRelativeEntryDateFormatter(activity: MasterplanActivity): RelativeEntryDateFormatter {
        return RelativeEntryDateFormatterImpl(
            activity.getString(R.string.relative_date_today),
            activity.getString(R.string.relative_date_yesterday)
        )
    }

    /**
     * Has no dependencies. Its only consumer here is provideTitlesInformationStorage.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideEntryDataHelperProvider(): EntryDataHelperProvider {
        return EntryDataHelperProviderImpl()
    }

    /**
     * Bound as DocumentToModelMapper<EntryModel>. Dagger keys bindings on the full generic type,
     * so a request with another type argument does not match this binding.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideDocumentToEntryModelMapper(): DocumentToModelMapper<EntryModel> {
        return DocumentToEntryModelMapper()
    }

    /**
     * Uses the application context, property storage, the helper provider and the entry mapper.
     * Its only consumer here is provideEntryTitlesProvider.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideTitlesInformationStorage(
        journalApplication: JournalApplication,
        propertyStorage: PropertyStorage,
        entryDataHelperProvider: EntryDataHelperProvider,
        documentToEntryModelMapper: DocumentToModelMapper<EntryModel>
    ): TitlesInformationStorage {
        return TitlesInformationStorageImpl(
            journalApplication.applicationContext,
            propertyStorage,
            entryDataHelperProvider,
            documentToEntryModelMapper
        )
    }

    /**
     * Built from the application context. Its only consumer here is provideEntryTitlesProvider.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideSystemLanguage(journalApplication: JournalApplication): SystemLanguage {
        return SystemLanguageImpl(journalApplication.applicationContext)
    }

    /**
     * Combines the stored title information with the system language. Its only consumer here is
     * LinkEntryViewModelDelegate.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideEntryTitlesProvider(
        titlesInformationStorage: TitlesInformationStorage,
        systemLanguage: SystemLanguage
    ): EntryTitlesProvider {
        return EntryTitlesProviderImpl(titlesInformationStorage, systemLanguage)
    }

    /**
     * The constructor takes entryPinStorage before entryStorage. The scoped editor is shared by
     * LinkEntryViewModelDelegate and MasterplanViewModel, so both act through one instance.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideEntryPinEditor(
        entryStorage: EntryStorageLegacy,
        entryPinStorage: EntryPinStorage,
        entrySyncStateManager: EntrySyncStateManager,
        cutoutStorage: CutoutStorage
    ): EntryPinEditor {
        return EntryPinEditorImpl(entryPinStorage, entryStorage, entrySyncStateManager, cutoutStorage)
    }

    /**
     * Takes FilterStorageLegacy, while SuggestionsRepository takes FilterStorage. It receives the
     * linkEntryViewState slice.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideLinkEntryViewModelDelegate(
        masterplanViewState: MasterplanViewState,
        entryPinEditor: EntryPinEditor,
        entryStorage: EntryStorageLegacy,
        entryTitlesProvider: EntryTitlesProvider,
        filterStorage: FilterStorageLegacy
    ): LinkEntryViewModelDelegate {
        return LinkEntryViewModelDelegate(
            masterplanViewState.linkEntryViewState,
            entryPinEditor,
            entryStorage,
            entryTitlesProvider,
            filterStorage
        )
    }

    /**
     * Built from the legacy entry storage, property storage and property metadata storage. Its
     * only consumer here is MasterplanViewModel.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun providePinColorProvider(
        entryStorage: EntryStorageLegacy,
        propertyStorage: PropertyStorage,
        propertyMetaDataStorage: PropertyMetaDataStorage
    ): PinColorProvider {
        return PinColorProviderImpl(entryStorage, propertyStorage, propertyMetaDataStorage)
    }

    /**
     * Every delegate, handler and storage listed here is resolved once, when this factory is
     * provided. The anonymous factory captures them, so each view model it creates shares these
     * same scoped instances.
     */
    @MasterplanActivityScope
    @Provides
    @JvmStatic
    fun provideMasterplanViewModelFactory(
        masterplanViewState: MasterplanViewState,
        linkEntryViewModelDelegate: LinkEntryViewModelDelegate,
        definitionsViewModelDelegate: DefinitionsViewModelDelegate,
        entryViewModelDelegate: EntryViewModelDelegate,
        entryDataViewModelDelegate: EntryDataViewModelDelegate,
        attachmentViewModelDelegate: EntryAttachmentViewModelDelegate,
        mapListViewModelDelegate: EntryMapListViewModelDelegate,
        minimapDelegate: MinimapDelegate,
        masterplanSearchHandler: MasterplanSearchHandler,
        pinColorProvider: PinColorProvider,
        masterplanStorage: MasterplanStorage,
        entryPinStorage: EntryPinStorage,
        entryStorage: EntryStorageLegacy,
        entryPinEditor: EntryPinEditor,
        pdfHandler: PdfHandler,
        userSessionInformation: UserSessionInformation
    ): ViewModelFactory<MasterplanViewModel> {
        // ViewModelFactoryImpl receives the Factory together with MasterplanViewModel::class.java.
        // The wrapped object is the standard ViewModelProvider.Factory hook that builds the model.
        return ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            // create never looks at modelClass and always builds a MasterplanViewModel. Because of
            // type erasure the cast to T is unchecked, so it relies on callers asking for that
            // class.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Each call builds a new view model but passes the same captured dependencies.
                // These include the whole MasterplanViewState, whose slices the delegates already
                // hold.
                return MasterplanViewModel(
                    masterplanViewState,
                    linkEntryViewModelDelegate,
                    definitionsViewModelDelegate,
                    entryViewModelDelegate,
                    entryDataViewModelDelegate,
                    attachmentViewModelDelegate,
                    mapListViewModelDelegate,
                    minimapDelegate,
                    masterplanSearchHandler,
                    pinColorProvider,
                    masterplanStorage,
                    entryPinStorage,
                    entryStorage,
                    entryPinEditor,
                    pdfHandler,
                    userSessionInformation
                ) as T
            }
        }, MasterplanViewModel::class.java)
    }
}

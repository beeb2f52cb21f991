package com.pspdfkit.internal.views.page;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.RichMediaAnnotation;
import com.pspdfkit.annotations.ScreenAnnotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.annotations.actions.RenditionAction;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.AnnotationTypeFilters;
import com.pspdfkit.internal.AnnotationHitTester;
import com.pspdfkit.internal.BaseGestureListener;
import com.pspdfkit.internal.DisposableUtils;
import com.pspdfkit.internal.GestureListener;
import com.pspdfkit.internal.HitTestSource;
import com.pspdfkit.internal.InternalDocument;
import com.pspdfkit.internal.MediaContent;
import com.pspdfkit.internal.PageComponent;
import com.pspdfkit.internal.PendingMediaState;
import com.pspdfkit.ui.overlay.OverlayLayoutParams;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page component that handles media content on the page. It creates media player views for
 * media annotations and allows for more direct playback control.
 */
public final class PageMediaController implements PageComponent {

    /**
     * The same set is used to filter processed annotations and to query the annotation provider.
     */
    private static final EnumSet<AnnotationType> mediaAnnotationTypes = EnumSet.of(AnnotationType.SCREEN, AnnotationType.RICHMEDIA, AnnotationType.LINK);

    private final PageLayout pageLayout;

    private final PdfConfiguration configuration;

    private final AnnotationHitTester hitTester;
    private final ActionResolver actionResolver;

    private PdfDocument document;
    private MediaPlayerView.MediaPlaybackChangeListener playbackListener;
    /**
     * A key whose value is null is known media content that has no view yet. Views are added
     * lazily by getOrCreateMediaView().
     */
    private Map<MediaContent, MediaPlayerView> mediaViews = new HashMap<>();

    /** If this component is currently active. */
    private boolean active = false;

    /** Whether loading of the annotation data has finished. */
    private boolean loaded = false;

    /** Whether pending states have been received (or marked as received). */
    private boolean annotationsReceived = false;

    /** Whether or not this PageMediaController's state should be updated the next time it is active. */
    private boolean needsSync = true;
    private List<PendingMediaState> pendingStates = null;

    private GestureListener touchHandler;
    private Disposable subscription;


    PageMediaController(
            PageLayout pageLayout,
            final InternalDocument document,
            final PdfConfiguration configuration,
            ActionResolver actionResolver,
            final HitTestSource hitTestSource) {
        this.pageLayout = pageLayout;
        this.configuration = configuration;
        this.actionResolver = actionResolver;
        this.touchHandler = new MediaTouchListener();
        this.hitTester = new AnnotationHitTester(hitTestSource);
        // Only link annotations pass the hit test, so taps and downs react to links alone.
        this.hitTester.setFilter(PageMediaController::isLinkAnnotation);
        this.document = document;
    }

    private static boolean isLinkAnnotation(Annotation annotation) {
        return annotation instanceof LinkAnnotation;
    }

    private void cancelPendingLoad() {
        // markNotLoaded is passed along with the subscription, so the loaded flag is reset
        // together with the cancelled load.
        DisposableUtils.dispose(subscription, this::markNotLoaded);
        subscription = null;
    }

    /** Marks this {@link PageMediaController} as not loaded. */
    private void markNotLoaded() throws Exception {
        loaded = false;
    }

    /**
     * Marks this {@link PageMediaController} as loaded and then calls to apply
     * pending states.
     */
    private void markLoadedAndSync() throws Exception {
        loaded = true;
        if (active) {
            applyPendingStates();
        }
    }

    /**
     * Removes (and clears) all media views from the {@link PageLayout} and this {@link PageMediaController}
     * immediately.
     */
    private void removeAllMediaViews() {
        cancelPendingLoad();

        for (MediaContent content : mediaViews.keySet()) {
            MediaPlayerView view = mediaViews.get(content);
            if (view != null) {
                view.release();
                view.setMediaContent(null);
                // Replacing the value of a key that is already present is not a structural change,
                // so this does not break the keySet iteration. The key is kept so the content
                // survives; recycle() clears it afterwards.
                mediaViews.put(content, null);
                pageLayout.removeView(view);
            }
        }
    }

    /**
     * Applies the pending media playback states.
     */
    private void applyPendingStates() {

        // Runs only once all three have happened: states received, the annotation load completed
        // and a sync requested. It is called from both activate() and markLoadedAndSync(), so
        // whichever of the two comes last does the work.
        if (!annotationsReceived || !needsSync || !loaded) {
            return;
        }

        // If there are no pending states, start playing all auto-play media.
        if (pendingStates == null || pendingStates.isEmpty()) {
            for (final MediaContent content : mediaViews.keySet()) {
                if (content.isAutoPlay()) {
                    playMedia(content);
                }
            }
        }

        // If there are pending states, loop through them and apply them only where
        // there is also a media annotation available for this pending state.
        if (pendingStates != null && !pendingStates.isEmpty()) {
            for (PendingMediaState pendingState : pendingStates) {
                for (final MediaContent content : mediaViews.keySet()) {
                    final Annotation annotation = content.getAnnotation();
                    // A pending state is tied to its annotation by page index and object number,
                    // not by object identity.
                    if (annotation.getPageIndex() != pendingState.getPageIndex() || annotation.getObjectNumber() != pendingState.getObjectNumber()) {
                        continue;
                    }

                    // Restore the playback state that has been previously set.
                    if (pendingState.isPlaying()) {
                        // Playback is started before seeking. Both calls resolve to the same view,
                        // which playMedia() may have just created.
                        playMedia(content);
                    } else {
                        pauseMedia(content);
                    }

                    final int timeMs = pendingState.getPlaybackPosition();
                    final MediaPlayerView mediaPlayerView = getOrCreateMediaView(content);

                    if (mediaPlayerView != null) {
                        mediaPlayerView.seekTo(timeMs);
                    }
                    pendingStates = null;
                }
            }
        }

        // Create media views for all content that has an activation mode.
        for (final MediaContent content : mediaViews.keySet()) {
            // Content played externally gets no inline view even if it has an activation mode.
            if (content.getActivationMode() != MediaContent.ActivationMode.NONE && !content.isPlayedExternally()) {
                ensureMediaView(content);
            }
        }
        // Cleared so that a later activate() without deactivate() does not replay auto-play or the
        // pending states.
        needsSync = false;
    }

    @Override
    public void recycle() {
        removeAllMediaViews();
        // removeAllMediaViews() keeps the keys, so they are dropped here to empty the map.
        mediaViews.clear();
    }

    private static boolean isMediaAnnotation(Annotation annotation) throws Exception {
        return PageMediaController.mediaAnnotationTypes.contains(annotation.getType());
    }

    /**
     * Creates media content for the passed in annotation if none exists yet. New auto-play
     * content is played immediately, other content with an activation mode gets a media view.
     *
     * @param annotation Annotation to be updated.
     */
    private void updateAnnotation(Annotation annotation) throws Exception {
        // Nothing is updated while a sync is still pending.
        if (this.needsSync) {
            return;
        }

        //Check if media content for the received annotation already exists. If not, we have received a new
        //annotation and need to create media content for it.
        MediaContent content = findMediaContent(annotation);
        if (content == null) {
            content = getOrCreateMediaContent(annotation);
            if (content == null) {
                return;
            }

            if (content.isAutoPlay()) {
                playMedia(content);
            } else if (content.getActivationMode() != MediaContent.ActivationMode.NONE) {
                // Get or create media player view for this content.
                getOrCreateMediaView(content);
            }
        }
    }

    public int getPageState() {
        // Returns the page index of the layout's current state.
        return pageLayout.getState().getPageIndex();
    }

    void deactivate() {
        if (active) {
            removeAllMediaViews();

            active = false;
            // Forces the next activate() to apply states again, since all views were just removed.
            needsSync = true;
        }
    }

    void activate() {
        active = true;

        //We might have received the loaded state here, in which case we might need to apply it now.
        applyPendingStates();
    }

    private MediaPlayerView getOrCreateMediaView(MediaContent content) {

        // First check whether a media view was already created.
        for (final MediaContent key : mediaViews.keySet()) {
            // Keys are matched by identity, not equals(). A MediaContent that is not a key in the
            // map therefore always gets a new view and is added as a new key.
            if (key != content) {
                continue;
            }
            // Reuse the existing view.
            final MediaPlayerView existingView = mediaViews.get(key);
            if (existingView != null) {
                return existingView;
            }
        }

        // We only instantiate the media view if a document is available and video playback is enabled.
        final MediaPlayerView videoView;
        // Returns null when there is no document or video playback is disabled. Every caller
        // checks for null before using the result.
        if (this.document != null && configuration.isVideoPlaybackEnabled()) {
            videoView = new MediaPlayerView(pageLayout.getContext(), document);

            // The view is laid out over the annotation's bounding box in page coordinates.
            videoView.setLayoutParams(new OverlayLayoutParams(content.getAnnotation().getBoundingBox(), OverlayLayoutParams.SizingMode.LAYOUT));
            videoView.setOnMediaPlaybackChangeListener(playbackListener);
            videoView.setMediaContent(content);
            mediaViews.put(content, videoView);

            pageLayout.addView(videoView);
        } else {
            videoView = null;
        }

        return videoView;
    }

    public void loadAnnotations(final PageLayout.PageLoadRequest request) {
        loadMediaAnnotations(this.document, request);
    }

    /**
     * Processes a list of annotations to suit inline media playback.
     *
     * @param annotations Annotations to attempt to create media content for.
     */
    void processAnnotations(List<Annotation> annotations) {

        // Only media annotation types are handled.
        Observable.fromIterable(annotations).filter(PageMediaController::isMediaAnnotation).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::updateAnnotation);
    }

    public void setPlaybackListener(final MediaPlayerView.MediaPlaybackChangeListener playbackChangeListener) {
        this.playbackListener = playbackChangeListener;
        // Views created later receive the listener in getOrCreateMediaView().
        for (final MediaPlayerView mediaPlayerView : mediaViews.values()) {
            if (mediaPlayerView != null) {
                mediaPlayerView.setOnMediaPlaybackChangeListener(playbackChangeListener);
            }
        }
    }

    /**
     * Releases all resources used by the media player.
     */
    public void releaseMedia(final MediaContent content) {

        // Content without an activation mode has its view removed entirely.
        if (content.getActivationMode() == MediaContent.ActivationMode.NONE) {
            for (final MediaContent key : mediaViews.keySet()) {
                if (key != content) {
                    continue;
                }
                final MediaPlayerView existingView = mediaViews.get(content);
                if (existingView != null) {
                    existingView.release();
                    existingView.setMediaContent(null);
                    mediaViews.put(content, null);
                    pageLayout.removeView(existingView);
                }
                return;
            }
            return;
        }

        // Otherwise the player is released but its view is kept.
        MediaPlayerView mediaPlayerView = getOrCreateMediaView(content);
        if (mediaPlayerView != null) {
            mediaPlayerView.release();
        }
    }

    /**
     * Starts playback of the media from its current position if it isn't playing already.
     */
    public void playMedia(final MediaContent content) {

        // Playing content that has no view creates one as a side effect.
        MediaPlayerView mediaPlayerView = getOrCreateMediaView(content);
        // If the media player is available and NOT playing then start playback.
        if (mediaPlayerView != null && !mediaPlayerView.isPlaying()) {
            mediaPlayerView.play();
        }
    }

    /**
     * Pauses media playback. If the player was not playing or is not available, this method is no-op.
     */
    public void pauseMedia(final MediaContent content) {

        MediaPlayerView mediaPlayerView = getOrCreateMediaView(content);
        // If the media player is available and playing then pause playback.
        if (mediaPlayerView != null && mediaPlayerView.isPlaying()) {
            mediaPlayerView.pause();
        }
    }

    /**
     * Load all {@link MediaContent} and store in a map to prepare for all media actions.
     * Mark the PageMediaController as loaded once finished, which will sync pending states.
     */
    private void loadMediaAnnotations(PdfDocument document, PageLayout.PageLoadRequest request) {
        // Cancelling the previous subscription first keeps a stale page load from adding content
        // to the map that is refilled here.
        removeAllMediaViews();
        mediaViews.clear();
        // doOnComplete is placed before subscribe, so the sync runs only after every emitted
        // annotation has been added to the map. If the load fails, the completion hook never fires
        // and loaded stays false.
        subscription = document.getAnnotationProvider()
                .getAllAnnotationsOfTypeAsync(mediaAnnotationTypes, request.getPageIndex(), 1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::markLoadedAndSync)
                .subscribe(this::getOrCreateMediaContent, PageMediaController::logLoadError);
    }

    /**
     * Matches by annotation identity and otherwise returns a fresh MediaContent that is not put
     * into the map. It only becomes a key once getOrCreateMediaView() creates a view for it.
     */
    private MediaContent getMediaContent(final Annotation annotation) {
        for (final MediaContent content : mediaViews.keySet()) {
            if (content != null && content.getAnnotation() == annotation) {
                return content;
            }
        }
        return MediaContent.fromAnnotation(annotation);
    }

    private MediaContent findMediaContent(Annotation annotation) {
        for (Map.Entry<MediaContent, MediaPlayerView> entry : mediaViews.entrySet()) {
            // Unlike getMediaContent(), this compares the source annotation with equals() and
            // never creates content.
            if (entry.getKey().getSourceAnnotation().equals(annotation)) {
                return entry.getKey();
            }
        }
        return null;
    }

    private void ensureMediaView(final MediaContent content) {
        if (content.getActivationMode() != MediaContent.ActivationMode.NONE) {
            getOrCreateMediaView(content);
        }
    }

    private static void logLoadError(final Throwable throwable) throws Exception {
        PdfLog.e("PSPDFKit.MediaAnnotation", throwable,"Error while retrieving video annotations.");
    }

    /**
     * Stores pending video states so they can be applied once the media content is loaded.
     * @param pendingMediaStates is the list of pending video states bound to object numbers and
     *                          page index to retrieve the annotation and to start playback from
     *                          a defined point in time.
     */
    public void setPendingStates(final List<PendingMediaState> pendingMediaStates) {
        annotationsReceived = true;
        // An empty list leaves any earlier pending states in place, but still marks states as
        // received. With no stored states, the sync falls back to auto-play.
        if (!pendingMediaStates.isEmpty()) {
            pendingStates = pendingMediaStates;
        }
    }

    /**
     * Checks whether we should stop, start playing or pause the video.
     */
    public void onRenditionAction(final RenditionAction action) {
        if (this.document == null) {
            return;
        }
        action.getScreenAnnotationAsync(document)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(annotation -> handleRenditionAction(action, annotation), PageMediaController::logLoadError);
    }

    private void handleRenditionAction(RenditionAction action, ScreenAnnotation annotation) throws Exception{
        final MediaContent content = getMediaContent(annotation);
        if (content == null) {
            return;
        }
        switch (action.getRenditionActionType()) {
            case PLAY:
                playMedia(content);
                break;
            case STOP:
                releaseMedia(content);
                break;
            case PAUSE:
                pauseMedia(content);
                break;
            case RESUME:
                playMedia(content);
                break;
            case PLAY_STOP:
                // Get or create the player view for this content.
                MediaPlayerView mediaPlayerView = getOrCreateMediaView(content);
                if (mediaPlayerView != null) {
                    // If the mediaPlayer is playing we stop the playback.
                    if (mediaPlayerView.isPlaying()) {
                        // Stop means releaseMedia(). For content with an activation mode, that
                        // keeps the view and releases only its player.
                        releaseMedia(content);
                    } else {
                        // If the mediaPlayer is not playing we start the playback.
                        playMedia(content);
                    }
                }
                break;
        }
    }

    /**
     * Checks whether we should skip forward or back, pause or play the video.
     */
    public void onRichMediaAction(final RichMediaExecuteAction action) {
        if (this.document == null) {
            return;
        }
        action.getRichMediaAnnotationAsync(this.document)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(richMediaAnnotation -> handleRichMediaAction(action, richMediaAnnotation), PageMediaController::logLoadError);
    }

    private void handleRichMediaAction(RichMediaExecuteAction action, RichMediaAnnotation richMediaAnnotation) throws Exception {
        final MediaContent content = getMediaContent(richMediaAnnotation);
        if (content == null) {
            return;
        }
        switch (action.getRichMediaExecuteActionType()) {
            case PAUSE:
                pauseMedia(content);
                break;
            case SEEK:
                // Skip five seconds forward.
                int timeInMillisForward = getPlaybackPosition(content) + 5000;
                final MediaPlayerView forwardMediaPlayerView = getOrCreateMediaView(content);
                if (forwardMediaPlayerView != null) {
                    forwardMediaPlayerView.seekTo(timeInMillisForward);
                }
                break;
            case REWIND:
                // Skip five seconds back.
                int timeInMillisBackward = getPlaybackPosition(content) - 5000;
                final MediaPlayerView backwardMediaPlayerView = getOrCreateMediaView(content);
                if (backwardMediaPlayerView != null) {
                    backwardMediaPlayerView.seekTo(timeInMillisBackward);
                }
                break;
            case PLAY:
            default:
                playMedia(content);
                break;
        }
    }

    private MediaContent getOrCreateMediaContent(Annotation annotation) {
        final MediaContent existingContent = findMediaContent(annotation);
        if (existingContent != null) {
            return existingContent;
        }

        // Create new media content for the annotation.
        final MediaContent newContent = MediaContent.fromAnnotation(annotation);
        if (newContent != null) {
            mediaViews.put(newContent, null);
        }
        return newContent;
    }

    /**
     * Returns the current playback position in the media.
     * @param content identifier.
     * @return The playback offset of the specified content, or 0 if no player view is available.
     */
    public int getPlaybackPosition(MediaContent content) {
        // Calling this can create a view for content that had none.
        final MediaPlayerView player = getOrCreateMediaView(content);
        return player != null ? player.getPosition() : 0;
    }

    GestureListener getTouchHandler() {
        return touchHandler;
    }

    boolean isTouchOnMedia(MotionEvent event) {
        boolean touchOnMedia = false;

        for (final MediaPlayerView view : mediaViews.values()) {
            if (view != null) {
                // The touch is on media once any media player view is hit.
                if (!touchOnMedia && AnnotationTypeFilters.isInsideBounds(view, event) && AnnotationTypeFilters.isVisibleAt(view, event)) {
                    touchOnMedia = true;
                }
            }
        }

        return touchOnMedia;
    }

    private class MediaTouchListener extends BaseGestureListener {
        private final Matrix transform = new Matrix();
        private boolean downOnAnnotation;

        @Override
        public boolean onTap(final MotionEvent event) {
            // Hit-testing reuses the matrix as it was last filled in onDown(); it is not
            // recomputed here.
            final Annotation annotation = hitTester.hitTest(event, transform, true);
            // If a widget was tapped we execute its action.
            if (annotation instanceof WidgetAnnotation) {
                final Action action = ((WidgetAnnotation) annotation).getAction();
                if (action != null) {
                    actionResolver.executeAction(action);
                    return true;
                }
            } else if (annotation != null) {
                final MediaContent content = getMediaContent(annotation);
                if (content != null) {
                    playMedia(content);
                }
            }
            return false;
        }

        @Override
        public boolean isTouchConsumed(final MotionEvent event) {
            // The whole gesture is claimed whenever it started on an annotation that passes the
            // hit tester's filter.
            return downOnAnnotation;
        }

        @Override
        public void onDown(MotionEvent event) {
            downOnAnnotation = hitTester.hitTest(event, pageLayout.getPdfToViewTransformation(transform), true) != null;
        }
    }
}

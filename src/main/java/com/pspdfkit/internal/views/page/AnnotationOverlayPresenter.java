/*
 * Keeps the annotation layer of one PDF page in step with its rendered bitmap. For each annotation
 * it decides whether an overlay view draws it or the page rendering does, by adding it to or
 * removing it from the page load request's include and exclude lists. Annotations arrive through
 * an asynchronous load from the document's annotation provider, a USER and an INTERNAL source
 * list, and a separate internal list. Most of these paths end in refreshPage, which waits for the
 * overlay container, can invalidate the render cache and re-render, and then runs a callback.
 * bindPage2 must run before any method that calls requireState, and recycle clears lists and
 * subscriptions and returns pooled overlays.
 */
package com.pspdfkit.internal.views.page;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.AnnotationTypeFilters;
import com.pspdfkit.internal.DisposableUtils;
import com.pspdfkit.internal.RenderScheduler;
import com.pspdfkit.internal.NonRenderableTypes;
import com.pspdfkit.internal.AnnotationOverlay;
import com.pspdfkit.internal.PageComponent;
import com.pspdfkit.internal.OverlayPool;
import com.pspdfkit.internal.PageOverlayFactory;
import com.pspdfkit.internal.AnnotationUtils;
import com.pspdfkit.internal.AnnotationListUtils;
import com.pspdfkit.internal.PlatformOverlay;
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Page component that owns one overlay container view plus any pooled overlays it hands out; its
 * methods are marked or expected to run on the main thread, where all lists below are mutated.
 */
public class AnnotationOverlayPresenter implements PageComponent {

    /**
     * Keys of annotationsBySource: USER is replaced as a whole by setUserAnnotations, while
     * INTERNAL grows and shrinks one annotation at a time through addAnnotation and
     * removeAnnotation.
     */
    private enum AnnotationSource {
        USER,
        INTERNAL
    }

    /**
     * Invoked on the main thread once a refresh chain built by refreshPage completes;
     * applyAnnotations may wrap it so that overlay cleanup runs first.
     */
    public interface Callback {
        void onFinished();
    }

    private final PageLayout pageLayout;
    /**
     * Types allowed by the configuration; these are always included in the load request by
     * reloadAnnotations and make their annotations count as always visible.
     */
    private final EnumSet<AnnotationType> supportedTypes;
    private final OverlayPool overlayPool;

    /**
     * Kept apart from the INTERNAL source list; membership makes isAlwaysVisible true, which in
     * turn makes needsNativeOverlay false for the annotation.
     */
    private final List<Annotation> internalAnnotations = new ArrayList<>();
    /**
     * Set when an internal annotation that needs no overlay changes the load request, so the next
     * applyAnnotations forces a page render; cleared by doFinally after that render.
     */
    private boolean needsRefresh;
    /**
     * Overlays handed out by getOrCreateOverlayView; each must go back to overlayPool through
     * detachOverlay or recycle.
     */
    private List<AnnotationOverlay> overlayViews = new ArrayList<>();

    final AnnotationOverlayView overlayView;
    /**
     * Starts as the default visible types and is reset to them in recycle; only setVisibleTypes
     * replaces it with another set.
     */
    private final EnumSet<AnnotationType> visibleTypes = EnumSet.noneOf(AnnotationType.class);
    /**
     * Filled lazily by getSourceList, so a source has no entry until first touched.
     */
    private final Map<AnnotationSource, List<Annotation>> annotationsBySource = new HashMap<>();
    /**
     * Annotations registered by onAnnotationAdded; while an annotation is listed here
     * isOverlayRequired returns false for it, and detachOverlay scans this list front to back.
     */
    private final List<Annotation> orderedAnnotations = new ArrayList<>();

    /**
     * Null until bindPage2; requireState throws while it is null.
     */
    private PageLayout.PageLoadRequest pageState;
    /**
     * Latest load subscription from reloadAnnotations; while it is not disposed,
     * onAnnotationChanged treats a load as running and reloads everything instead of patching one
     * annotation.
     */
    private Disposable refreshDisposable;
    /**
     * Holds every Rx subscription made here, so clearing it in recycle cancels loads, timers and
     * refresh chains before their callbacks run.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True once show() or onAnnotationAdded has run; it decides whether new annotations reuse
     * their existing appearance and whether loads and user-list changes force a page render.
     */
    private boolean overlayShown = false;
    private PageChangeListener pageChangeListener;

    /**
     * Changed annotations waiting for the 100 ms coalescing timer started in onAnnotationChanged.
     */
    private final List<Annotation> pendingRefresh = new ArrayList<>();
    private Disposable timerDisposable;


    /**
     * Creates the overlay container once; the same view is detached and re-added on each bind.
     */
    AnnotationOverlayPresenter(@NonNull PageLayout pageLayout, @NonNull PdfConfiguration configuration, @NonNull OverlayPool overlayPool) {
        this.pageLayout = pageLayout;
        this.supportedTypes = AnnotationTypeFilters.getSupportedTypes(configuration);
        this.overlayPool = overlayPool;

        visibleTypes.addAll(AnnotationListUtils.DEFAULT_VISIBLE_TYPES);
        overlayView = new AnnotationOverlayView(pageLayout, this);
    }

    /**
     * Binds this presenter to a page load request; it must run before any method that calls
     * requireState. The container is attached invisible, and only show() makes it visible.
     */
    @UiThread
    void bindPage2(@NonNull PageLayout.PageLoadRequest pageState, @NonNull final PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        this.pageState = pageState;

        // Attach the overlay view to the page.
        overlayView.setVisibility(View.INVISIBLE);
        // Android's addView throws IllegalStateException for a child that already has a parent, so
        // the container is first detached from any earlier page.
        if (overlayView.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
        pageLayout.addView(overlayView);
        // Starts the asynchronous load that fills the overlay and the load request for the new
        // page.
        reloadAnnotations();
    }

    /**
     * Replaces current set of user annotations with this one. Internal annotations are not affected.
     *
     * @param annotations List of annotations to set.
     * @param updatePage  Whether to refresh the page afterwards.
     */
    public void setUserAnnotations(@Nullable List<Annotation> annotations, boolean updatePage) {
        // Compares the filtered incoming list against the stored USER list element by element, so
        // an equal list, such as the same annotations in the same order, changes nothing.
        List<Annotation> currentAnnotations = getSourceList(AnnotationSource.USER);
        List<Annotation> result = AnnotationListUtils.filterAnnotations(annotations);
        if (currentAnnotations.equals(result)) {
            // No changes. Ignore.
            return;
        }

        // Passing the stored list itself makes removeSourceAnnotations clear it in place, so the
        // following set call sees an empty list and treats every entry as new; no page refresh
        // happens here.
        if (!currentAnnotations.isEmpty()) {
            removeSourceAnnotations(AnnotationSource.USER, currentAnnotations, false, null);
        }
        // The overlay is forced to update only while it is not yet shown; any page refresh is left
        // to the updatePage flag.
        setSourceAnnotations(AnnotationSource.USER, result, !overlayShown, false, null);
        if (updatePage) {
            // Renders the page only if the overlay is already shown; otherwise it just waits for
            // the overlay and runs the finish hook.
            refreshPage(overlayShown, false, true, null);
        }
    }

    @UiThread
    public void removeInternalAnnotation(@NonNull Annotation annotation) {
        // Unknown annotations are ignored, so removing twice is harmless.
        if (!internalAnnotations.contains(annotation)) {
            return;
        }

        internalAnnotations.remove(annotation);
        // Annotations drawn on the overlay only leave the container; the others are excluded from
        // the page load request and needsRefresh is set, so the next applyAnnotations re-renders
        // the page.
        if (isOverlayRequired(annotation)) {
            overlayView.removeAnnotation(annotation);
        } else {
            requireState().excludeAnnotation(annotation);
            needsRefresh = true;
        }
    }

    public boolean isOverlayRequired(@NonNull Annotation annotation) {
        // Checks in a fixed order: ordered annotations never get an overlay, nor do zero-area or
        // excluded ones; after that a visible type, or membership in any source list, is enough.
        // For example, an annotation of a hidden type that sits in the USER list returns true, but
        // the same annotation with a zero-width box returns false.
        if (orderedAnnotations.contains(annotation)) {
            return false;
        }

        RectF boundingBox = annotation.getBoundingBox();
        if (boundingBox.width() == 0 || boundingBox.height() == 0) {
            return false;
        }
        if (AnnotationUtils.isExcludedFromOverlay(annotation)) {
            return false;
        }
        // Check if the type is visible at this moment.
        if (isTypeVisible(annotation.getType())) {
            return true;
        }
        // Check if we have a source for this annotation.
        for (List<Annotation> annotations : annotationsBySource.values()) {
            if (annotations != null && annotations.contains(annotation)) {
                return true;
            }
        }
        return false;
    }

    public boolean needsNativeOverlay(@NonNull Annotation annotation) {
        // True only for annotations that are neither of a supported type nor internal and that
        // AnnotationUtils says need native rendering.
        if (!isAlwaysVisible(annotation) && AnnotationUtils.requiresNativeRendering(annotation)) {
            return true;
        } else {
            return false;
        }
    }

    void onAnnotationChanged(@NonNull Annotation annotation) {
        // Changes on other pages are ignored; this requires a bound page.
        if (annotation.getPageIndex() != requireState().getPageIndex()) {
            // Not the page this is handling.
            return;
        }

        // A selected annotation whose selection can be refreshed only updates its selection and
        // skips the overlay logic.
        if (pageLayout.getPageEditor().getSelectedAnnotations().contains(annotation) && SelectionUtils.canRefreshSelection(annotation)) {
            pageLayout.getPageEditor().refreshSelection(annotation);
        } else {
            if (isOverlayRequired(annotation)) {
                // While a load is running, patching one annotation could be overwritten by the
                // load result, so everything is reloaded.
                if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
                    // A load is in progress, so reload all annotations.
                    reloadAnnotations();
                } else {
                    // Makes sure the load request covers the annotation before its overlay is
                    // updated.
                    if (!requireState().isAnnotationIncluded(annotation)) {
                        requireState().includeAnnotation(annotation);
                    }
                    if (overlayView.updateAnnotation(annotation, false)) {
                        // Coalesce refresh requests.
                        pendingRefresh.add(annotation);
                        // Every change restarts the 100 ms timer, so a burst is flushed once after
                        // the last change; changes at 0, 50 and 120 ms flush together at 220 ms
                        // with three entries in pendingRefresh.
                        DisposableUtils.dispose(timerDisposable);
                        timerDisposable = null;
                        timerDisposable = Completable.timer(100, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::flushPendingRefresh);
                        disposables.add(timerDisposable);
                    }
                }
            } else {
                // Annotations not drawn on the overlay only need the page rendering refreshed.
                pageLayout.refreshRendering(null);
            }
        }
    }

    @UiThread
    @Override
    public void recycle() {
        // Resets the state to match a freshly built presenter; disposables are cleared first so
        // that no pending callback fires while the lists below are emptied.
        overlayShown = false;
        disposables.clear();
        pendingRefresh.clear();
        internalAnnotations.clear();
        needsRefresh = false;
        orderedAnnotations.clear();
        visibleTypes.clear();
        visibleTypes.addAll(AnnotationListUtils.DEFAULT_VISIBLE_TYPES);
        annotationsBySource.clear();
        // The container is recycled before it is detached from the page.
        overlayView.recycle();
        pageLayout.removeView(overlayView);

        // Returns every overlay handed out by getOrCreateOverlayView to the shared pool.
        for (AnnotationOverlay overlay : overlayViews) {
            overlayPool.recycleOverlay(overlay);
        }
        overlayViews.clear();
    }

    private void flushPendingRefresh() throws Exception {
        // Passes pendingRefresh itself and clears it only from the callback, which runs after the
        // refresh chain has completed.
        updateAnnotations(pendingRefresh, pendingRefresh::clear);
    }

    private void updateAnnotations(@NonNull List<? extends Annotation> annotations, @Nullable Callback callback) {
        // Plain update: it adds no overlays, does not invalidate the cache for attached
        // annotations, and allows a placeholder render when the page is off screen.
        applyAnnotations(annotations, false, false, true, callback);
    }

    private Consumer<? super List<Annotation>> createRefreshConsumer() {
        // Consumer that raises the overlays of the given annotations above their siblings.
        return this::bringOverlaysToFront;
    }

    @UiThread
    @Nullable
    public AnnotationOverlay findOverlayView(@NonNull Annotation annotation) {
        // Looks in the container first, then among the overlays handed out by
        // getOrCreateOverlayView, which are compared by identity rather than by equals.
        @Nullable
        AnnotationOverlay overlayView = this.overlayView.findOverlay(annotation);
        if (overlayView != null) {
            return overlayView;
        }
        for (AnnotationOverlay overlay : overlayViews) {
            if (annotation == overlay.getAnnotation()) {
                return overlay;
            }
        }
        return null;
    }

    AnnotationOverlay getOrCreateOverlayView(@NonNull Annotation annotation) {
        // Reuses the container's overlay when it is reusable; a non-reusable one goes back to the
        // pool and a new one is obtained with the platform rendering strategy.
        AnnotationOverlay overlay = overlayView.takeOverlay(annotation);
        if (overlay == null || !overlay.isReusable()) {
            if (overlay != null) {
                detachOverlay(overlay);
            }
            overlay = overlayPool.obtainOverlay(annotation, AnnotationOverlayRenderStrategy.Strategy.PLATFORM_RENDERING);
        }

        // Kept free of duplicates so that recycle and detachOverlay return each overlay to the
        // pool only once.
        if (!overlayViews.contains(overlay)) {
            overlayViews.add(overlay);
        }

        // Moves an ordered annotation to index 0, so detachOverlay checks it first for a pending
        // overlay.
        if (orderedAnnotations.contains(annotation)) {
            orderedAnnotations.remove(annotation);
            orderedAnnotations.add(0, annotation);
        }
        return overlay;
    }

    private void finishRefresh(@NonNull List<Annotation> processedAnnotations, @Nullable Callback callback) {
        // Overlays added with force by applyAnnotations are removed from the container again once
        // the refresh has finished, and then the original callback runs.
        overlayView.removeAnnotations(processedAnnotations, true);
        if (callback != null) {
            callback.onFinished();
        }
    }

    private void bringOverlaysToFront(@NonNull List<Annotation> addedAnnotations) throws Exception {
        // Only annotations that still need an overlay are raised, and PlatformOverlay instances
        // are left where they are.
        for (Annotation annotation : addedAnnotations) {
            if (isOverlayRequired(annotation)) {
                AnnotationOverlay overlay = overlayView.findOverlay(annotation);
                if (overlay != null) {
                    if (!(overlay instanceof PlatformOverlay)) {
                        overlay.asView().bringToFront();
                    }
                }
            }
        }
    }

    @NonNull
    private Observable<List<Annotation>> loadAnnotationsAsync() {
        // Load errors end the stream empty instead of failing, and results arrive on the main
        // thread; requireState is read when the stream is built, so the page must be bound.
        return requireState().getDocument().getAnnotationProvider().getAnnotationsAsync(requireState().getPageIndex())
            .onErrorResumeNext(Observable.empty())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets the visibility of annotation types.
     */
    @UiThread
    public void setVisibleTypes(EnumSet<AnnotationType> annotationTypes) {
        // The parameter is replaced by its filtered form; an unchanged set returns early,
        // otherwise the set is replaced and the reload rebuilds the type include and exclude
        // lists.
        if (visibleTypes.equals(annotationTypes = AnnotationListUtils.filterTypes(annotationTypes))) {
            return;
        }

        // Update the annotation type map holding our visible types.
        visibleTypes.clear();
        visibleTypes.addAll(annotationTypes);
        reloadAnnotations();
    }

    public void addInternalAnnotation(@NonNull Annotation annotation) {
        // Duplicates are ignored, so each annotation is added once.
        if (internalAnnotations.contains(annotation)) {
            return;
        }

        internalAnnotations.add(annotation);
        // The mirror of removeInternalAnnotation: overlay annotations join the container, and the
        // others are included in the load request and flag a page re-render.
        if (isOverlayRequired(annotation)) {
            overlayView.addAnnotation(annotation);
        } else {
            requireState().includeAnnotation(annotation);
            needsRefresh = true;
        }
    }

    /**
     * @return The state of this overlay. This is only available when bound using {@link #bindPage2(PageLayout.PageLoadRequest, PageChangeListener)}.
     */
    @NonNull
    private PageLayout.PageLoadRequest requireState() {
        // Guards every access to the page load request; calls made before bindPage2 fail fast
        // here.
        if (pageState == null) {
            throw new IllegalStateException("State can only be accessed after the page has been bound using bindPage().");
        }
        return pageState;
    }

    /**
     * Removes internal annotations from this component.
     *
     * @param annotations The annotations to remove.
     */
    public void removeInternalAnnotations(@NonNull List<? extends Annotation> annotations, @Nullable Callback callback) {
        // Each entry is unregistered first; the update then covers the whole list, including
        // entries that were never internal.
        for (Annotation annotation : annotations) {
            removeInternalAnnotation(annotation);
        }
        updateAnnotations(annotations, callback);
    }

    /**
     * Adds internal annotations to this component.
     *
     * @param annotations The annotations to add.
     */
    public void addInternalAnnotations(@NonNull List<? extends Annotation> annotations, @Nullable Callback callback) {
        // Each entry is registered first, so the update that follows already sees it as internal
        // and as always visible.
        for (Annotation annotation : annotations) {
            addInternalAnnotation(annotation);
        }
        updateAnnotations(annotations, callback);
    }

    public void refreshAnnotations(@NonNull List<? extends Annotation> annotations, boolean forceInit, @Nullable Callback callback) {
        // With reload set, any attached annotation of a renderable type invalidates the render
        // cache; page rendering is not forced while the page is off screen.
        applyAnnotations(annotations, forceInit, true, false, callback);
    }

    /**
     * Adds the annotation to the internal annotation source.
     *
     * @param annotation               The {@link Annotation} to be added.
     * @param forceUpdateUserInterface Whether to refresh the page right away. Otherwise the overlay update is forced.
     */
    public void addAnnotation(@NonNull Annotation annotation, boolean forceUpdateUserInterface, @Nullable Callback callback) {
        // Add as internal annotation.
        setSourceAnnotations(AnnotationSource.INTERNAL, Collections.singletonList(annotation), !forceUpdateUserInterface, forceUpdateUserInterface, callback);
    }

    /**
     * Removes the annotation from the internal annotation source and refreshes the page.
     *
     * @param annotation The annotation to remove.
     */
    public void removeAnnotation(@NonNull Annotation annotation, @Nullable Callback callback) {
        // Removing with forceUserInterface set re-renders the page if the annotation left the load
        // request.
        removeSourceAnnotations(AnnotationSource.INTERNAL, Collections.singletonList(annotation), true, callback);
    }

    private void setSourceAnnotations(@NonNull AnnotationSource source, @NonNull List<? extends Annotation> annotations, boolean forceUpdateOverlay, boolean forceUpdateUserInterface, @Nullable Callback callback) {
        // Add the annotations to this source.
        List<Annotation> currentAnnotations = getSourceList(source);
        // An identity check: the very list already stored for this source would be iterated while
        // it is being appended to.
        if (currentAnnotations == annotations) {
            // This is pointless, as the same list was supplied.
            return;
        }

        // Collect the new annotations that are not rendered on the overlay.
        List<Annotation> overlayNeeded = new ArrayList<>();
        // Only entries not yet stored are processed, so duplicates inside the input or entries
        // already present are skipped.
        for (Annotation annotation : annotations) {
            if (!currentAnnotations.contains(annotation)) {
                // The check must come before the entry is stored, because membership in any source
                // list makes isOverlayRequired true; a hidden-type annotation is collected here
                // only because it is not listed yet.
                if (!isOverlayRequired(annotation)) {
                    overlayNeeded.add(annotation);
                }
                currentAnnotations.add(annotation);
            }
        }

        // Nothing is included or refreshed unless at least one new entry was collected.
        if (!overlayNeeded.isEmpty()) {
            // Add the annotations to the state object.
            for (Annotation annotation : overlayNeeded) {
                requireState().includeAnnotation(annotation);
            }

            overlayView.addAnnotations(overlayNeeded, forceUpdateOverlay);

            if (forceUpdateUserInterface) {
                // Update whatever is currently visible.
                refreshPage(!overlayShown, false, true, callback);
            }
        }
    }

    /**
     * Synchronizes the annotations and refreshes the annotation overlays and the rendered page.
     *
     * @param forceInit                Whether annotations not on the overlay yet should be added to it.
     * @param reload                   Whether attached annotations should invalidate the page rendering.
     * @param shouldUpdateRenderedPage Whether the page rendering should be refreshed even if the page is not visible.
     */
    @UiThread
    private void applyAnnotations(@NonNull List<? extends Annotation> annotations, boolean forceInit, boolean reload, boolean shouldUpdateRenderedPage, @Nullable Callback callback) {
        // Sized for the worst case only when forceInit can add entries.
        List<Annotation> overlaysToActivate = new ArrayList<>(forceInit ? annotations.size() : 0);
        boolean forceRendering = false;
        boolean invalidateRendering = false;

        for (Annotation annotation : annotations) {
            // Pushes Java-side changes to the native annotation before any cache invalidation or
            // render reads it.
            annotation.getInternal().synchronizeToNativeObjectIfAttached();

            // Only reloads of attached annotations of renderable types invalidate the cache; for
            // example, a detached annotation never does.
            if (reload && !NonRenderableTypes.TYPES.contains(annotation.getType()) && annotation.isAttached()) {
                invalidateRendering = true;
            }

            final boolean overlayRequired = isOverlayRequired(annotation);
            // A page render is needed for an annotation that is not on the overlay when a refresh
            // is pending or it needs native rendering.
            final boolean needsRendering = !overlayRequired && (this.needsRefresh || needsNativeOverlay(annotation));

            // With forceInit, for example two annotations that need no overlay but can use one are
            // both activated on the overlay until the refresh finishes.
            if (forceInit && !overlayRequired && AnnotationListUtils.canUseOverlay(annotation)) {
                overlaysToActivate.add(annotation);
            }

            // Any annotation that needs rendering causes the page rendering to be refreshed.
            forceRendering |= needsRendering;
        }

        if (!overlaysToActivate.isEmpty()) {
            overlayView.addAnnotations(overlaysToActivate, true);
        }

        // Wraps the caller's callback so that the temporarily activated overlays are removed
        // before it runs.
        if (!overlaysToActivate.isEmpty()) {
            final Callback oldCallback = callback;
            callback = () -> {
                finishRefresh(overlaysToActivate, oldCallback);
            };
        }

        refreshPage(forceRendering, invalidateRendering, shouldUpdateRenderedPage, callback);
    }

    @UiThread
    private void refreshPage(boolean forceRendering, boolean forceInvalidateRendering, boolean shouldUpdateRenderedPage, @Nullable final Callback callback) {
        // Every refresh first waits until the overlay container reports it is ready.
        Completable finished = this.overlayView
            .awaitReady()
            .subscribeOn(AndroidSchedulers.mainThread());

        // Cache invalidation runs on the render thread pool and the chain returns to the main
        // thread; the listener hears of it only when invalidation was explicitly requested.
        if (forceRendering || forceInvalidateRendering) {
            finished = finished
                .subscribeOn(AndroidSchedulers.mainThread())
                .andThen(RenderScheduler.getPageRenderCache().invalidate(requireState().getDocument(), requireState().getPageIndex())
                    .subscribeOn(RenderScheduler.getThreadPool().getScheduler())
                    .observeOn(AndroidSchedulers.mainThread()))
                .andThen(Completable.fromAction(() -> notifyPageUpdated(forceInvalidateRendering)));
        }

        // Re-renders after invalidation; needsRefresh is cleared whether the render completes or
        // fails.
        if (forceRendering) {
            finished = finished
                .andThen(Completable.create(emitter -> refreshRendering(shouldUpdateRenderedPage, emitter)))
                .doFinally(this::clearNeedsRefresh);
        }

        // Tracked so that recycle can cancel it; on completion the container is told and the
        // callback runs. For example, invalidate true and render false notifies the listener but
        // skips the re-render.
        disposables.add(finished.subscribe(() -> notifyFinished(callback)));
    }

    /**
     * Run through doFinally after a forced render.
     */
    @UiThread
    private void clearNeedsRefresh() throws Exception {
        needsRefresh = false;
    }

    /**
     * Only explicit invalidations reach pageChangeListener, which bindPage2 sets.
     */
    @UiThread
    private void notifyPageUpdated(boolean forceInvalidateRendering) throws Exception {
        if (forceInvalidateRendering) {
            pageChangeListener.onPageInvalidated(requireState().getPageIndex());
        }
    }

    /**
     * Completes the emitter once the page has re-rendered when visible, renders with a placeholder
     * when off screen and showPlaceholder is set, and otherwise completes at once.
     */
    @UiThread
    private void refreshRendering(boolean showPlaceholder, @NonNull CompletableEmitter emitter) throws Exception {
        try {
            if (pageLayout.isPageVisibleToUser()) {
                pageLayout.refreshRendering((renderResult, renderHandle) -> completeRefresh(emitter, renderResult, renderHandle));
            } else if (showPlaceholder) {
                pageLayout.refreshRendering(true, (renderResult1, renderHandle1) -> completeEmitter(emitter, renderResult1, renderHandle1));
            } else {
                emitter.onComplete();
            }
        } catch (IllegalStateException e) {
            PdfLog.w("PSPDFKit.PdfView", "Attempted to refresh page render after rebinding...");
            emitter.onComplete();
        }
    }

    /**
     * Render callback for the placeholder path; it only completes the emitter and ignores the
     * render result.
     */
    private static void completeEmitter(CompletableEmitter emitter, PageRenderer renderResult, PageRenderer.Result renderHandle) {
        emitter.onComplete();
    }

    /**
     * Render callback for the visible path; it also only completes the emitter.
     */
    @UiThread
    private static void completeRefresh(CompletableEmitter emitter, PageRenderer result, PageRenderer.Result handle) {
        emitter.onComplete();
    }

    @UiThread
    private void notifyFinished(@Nullable Callback callback) throws Exception {
        // The container is told about the refresh before the caller's callback runs.
        overlayView.onPageRefreshed();
        if (callback != null) {
            callback.onFinished();
        }
    }

    public void showAnnotations(@NonNull List<Annotation> annotations) {
        // Single.just emits on subscription, so the raise happens now, before applyAnnotations
        // runs, and acts on the overlays that exist at this point.
        disposables.add(Single
            .just(annotations)
            .doOnSuccess(createRefreshConsumer())
            .subscribe());

        // Reloads the annotations so that attached renderable ones invalidate the cache, without
        // adding new overlays.
        applyAnnotations(annotations, false, true, true, null);
    }

    @NonNull
    private List<Annotation> getSourceList(@NonNull AnnotationSource source) {
        // Stores the new list in the map, so later calls return the same object, which callers
        // mutate in place and compare by identity.
        List<Annotation> annotations = annotationsBySource.get(source);
        if (annotations == null) {
            annotations = new ArrayList<>();
            annotationsBySource.put(source, annotations);
        }
        return annotations;
    }

    private boolean isAlwaysVisible(@NonNull Annotation annotation) {
        // Supported types and internal annotations always stay in the page load request.
        return supportedTypes.contains(annotation.getType()) || internalAnnotations.contains(annotation);
    }

    /**
     * Includes the annotation when it is always visible or needs an overlay and excludes it
     * otherwise; it returns true only when the request actually changed, so callers re-render only
     * then.
     */
    private boolean updateStateFor(@NonNull Annotation annotation) {
        boolean changed = false;
        final PageLayout.PageLoadRequest loadRequest = requireState();
        if (isAlwaysVisible(annotation) || isOverlayRequired(annotation)) {
            if (!loadRequest.isAnnotationIncluded(annotation)) {
                loadRequest.includeAnnotation(annotation);
                changed = true;
            }
        } else {
            if (loadRequest.isAnnotationIncluded(annotation)) {
                loadRequest.excludeAnnotation(annotation);
                changed = true;
            }
        }
        return changed;
    }

    void show() {
        // Marks the overlay as shown, which makes later loads and user-list changes render the
        // page.
        overlayShown = true;
        overlayView.setVisibility(View.VISIBLE);
        overlayView.requestLayout();
    }

    /**
     * Each overlay is detached from its parent view and forgotten; then the code decides whether
     * the container can take it over or it goes back to the pool.
     */
    void removeOverlays(@NonNull List<AnnotationOverlay> overlays, boolean force) {
        boolean updateAnnotations = false;
        for (AnnotationOverlay overlay : overlays) {
            final ViewGroup parent = (ViewGroup) overlay.asView().getParent();
            if (parent != null) {
                parent.removeView(overlay.asView());
            }

            overlayViews.remove(overlay);
            final Annotation annotation = overlay.getAnnotation();

            // Reconfiguration applies only to an attached annotation that needs native rendering,
            // still needs an overlay, and is not being removed with force.
            final boolean needsNativeOverlay = annotation != null &&
                annotation.isAttached() &&
                needsNativeOverlay(annotation);
            final boolean needsNativeViewReconfiguration = needsNativeOverlay &&
                isOverlayRequired(annotation) &&
                !force;

                boolean overlayViewHandled = false;
                if (needsNativeViewReconfiguration) {
                    // Lets the container adopt the overlay; a false result means it must be
                    // recycled below.
                    overlayViewHandled = overlayView.reuseOverlay(overlay);

                    // The pool is cast to PageOverlayFactory, so this path requires that kind of
                    // pool; the pending overlay is shown at once and the old one is released once
                    // the container is ready.
                    if (!overlayPool.isRecycled(overlay)) {
                        AnnotationOverlay<?> newOverlay = ((PageOverlayFactory) overlayPool).takePendingOverlay(annotation);
                        overlayView.addView(newOverlay.asView());

                        // Recycle the old overlay once the overlay view is ready.
                        disposables.add(overlayView.awaitReady().subscribe(() -> onOverlayReady(overlay)));
                    }
                }

                // If we didn't handle the view for reuse, recycle it normally.
                if (!overlayViewHandled) {
                    detachOverlay(overlay);
                }
                // Records whether any overlay was reused, which triggers one fresh load at the
                // end.
                updateAnnotations |= overlayViewHandled;
            }

            if (updateAnnotations) {
                // Reloads the page's annotations and raises their overlays, without touching the
                // load request.
                disposables.add(loadAnnotationsAsync()
                    .doOnNext(createRefreshConsumer())
                    .subscribe());
            }
    }

    @UiThread
    private void onOverlayReady(AnnotationOverlay overlay) throws Exception {
        // Delayed release of an overlay that a pending overlay replaced in removeOverlays.
        detachOverlay(overlay);
    }

    private Consumer<? super List<Annotation>> createLoadConsumer() {
        // Consumer that applies each loaded batch to the load request and the container.
        return this::onAnnotationsLoaded;
    }

    @UiThread
    private void onAnnotationsLoaded(List<Annotation> loadedAnnotations) throws Exception {
        // The include and exclude state is brought up to date for every loaded annotation before
        // the container is compared.
        for (Annotation annotation : loadedAnnotations) {
            updateStateFor(annotation);
        }

        List<Annotation> currentAnnotations = overlayView.getAnnotations();
        List<Annotation> filteredAnnotations = new ArrayList<>();
        boolean newOverlaysArePresent = false;
        for (Annotation annotation : loadedAnnotations) {
            if (isOverlayRequired(annotation)) {
                filteredAnnotations.add(annotation);
                newOverlaysArePresent |= !currentAnnotations.contains(annotation);
            }
        }

        // The container is replaced only when an overlay annotation is new or the count differs;
        // for example, if the container holds A and B and the load yields A, B and C, or only A,
        // it is replaced, while A and B again only signals readiness.
        if (newOverlaysArePresent || filteredAnnotations.size() != currentAnnotations.size()) {
            // Existing appearances are reused while the overlay is not yet shown, and the page is
            // rendered only once it is shown.
            final boolean shouldUseExistingAppearance = !overlayShown;
            overlayView.setAnnotations(filteredAnnotations, shouldUseExistingAppearance);
            refreshPage(overlayShown, false, true, pageLayout::onAnnotationOverlayReady);
        } else {
            pageLayout.onAnnotationOverlayReady();
        }
    }

    @UiThread
    private void reloadAnnotations() {
        // Removing the previous load from the composite also disposes it, so a superseded load
        // never delivers.
        if (refreshDisposable != null) {
            disposables.remove(refreshDisposable);
        }

        // Collects the types already represented by ordered annotations.
        final EnumSet<AnnotationType> shownTypes = EnumSet.noneOf(AnnotationType.class);
        for (Annotation annotation : orderedAnnotations) {
            shownTypes.add(annotation.getType());
        }

        final PageLayout.PageLoadRequest loadRequest = requireState();
        for (AnnotationType type : EnumSet.allOf(AnnotationType.class)) {
            // Supported types are always included; other types are included only if visible and
            // not already represented by an ordered annotation, so a visible, unsupported ink type
            // is excluded while an ordered ink annotation exists.
            if (supportedTypes.contains(type) || (isTypeVisible(type) && !shownTypes.contains(type))) {
                loadRequest.includeType(type);
            } else {
                loadRequest.excludeType(type);
            }
        }

        // Stored in the field so that onAnnotationChanged can see whether this load is still
        // running.
        final Disposable refreshDisposable = this.refreshDisposable = loadAnnotationsAsync()
            .doOnNext(createLoadConsumer())
            .subscribe();
        disposables.add(refreshDisposable);
    }

    /**
     * Removes annotations from a source.
     *
     * @param source             The source to remove the annotations from.
     * @param annotations        The annotations to remove.
     * @param forceUserInterface Whether to refresh the page afterwards.
     */
    private void removeSourceAnnotations(@NonNull AnnotationSource source, @NonNull List<? extends Annotation> annotations, boolean forceUserInterface, @Nullable Callback callback) {
        final List<Annotation> currentAnnotations = getSourceList(source);
        final List<Annotation> needsRemoving = new ArrayList<>();
        // When given the stored list itself, it is copied and cleared first, so source membership
        // no longer counts when isOverlayRequired is checked.
        if (currentAnnotations == annotations) {
            ArrayList<Annotation> copy = new ArrayList<>(currentAnnotations);
            currentAnnotations.clear();

            for (Annotation annotation : copy) {
                if (!isOverlayRequired(annotation)) {
                    needsRemoving.add(annotation);
                }
            }
        } else {
            for (Annotation annotation : annotations) {
                // Entries that are not stored are ignored; each one is removed before the overlay
                // check for the same reason.
                if (currentAnnotations.contains(annotation)) {
                    currentAnnotations.remove(annotation);
                    if (!isOverlayRequired(annotation)) {
                        // Schedule for removal.
                        needsRemoving.add(annotation);
                    }
                }
            }
        }

        // Only entries that no longer need an overlay are excluded from the load request and
        // removed from the container; a forced refresh then re-renders the page.
        if (!needsRemoving.isEmpty()) {
            for (Annotation annotation : needsRemoving) {
                requireState().excludeAnnotation(annotation);
            }
            overlayView.removeAnnotations(needsRemoving, false);
            if (forceUserInterface) {
                refreshPage(true, false, true, callback);
            }
        }
    }

    @Nullable
    AnnotationOverlay onAnnotationAdded(@NonNull Annotation annotation) {
        // A pending overlay prepared by the factory is handed back directly; every other path
        // returns null.
        if (((PageOverlayFactory) overlayPool).hasPendingOverlay(annotation)) {
            return ((PageOverlayFactory) overlayPool).takePendingOverlay(annotation);
        } else {
            // Process the annotation as a newly inserted annotation.
            if (isOverlayRequired(annotation)) {
                // Once registered here, isOverlayRequired returns false for the annotation, so
                // updateStateFor below includes it only if it is always visible.
                if (!orderedAnnotations.contains(annotation)) {
                    orderedAnnotations.add(annotation);
                }
                // A visible type marks the overlay as shown and reloads the whole page.
                if (visibleTypes.contains(annotation.getType())) {
                    // The type is visible, so reload all annotations.
                    overlayShown = true;
                    reloadAnnotations();
                } else {
                    // For a hidden type the annotation leaves the container, and the page
                    // re-renders only if its inclusion changed.
                    overlayView.removeAnnotations(Collections.singletonList(annotation), false);
                    if (updateStateFor(annotation)) {
                        refreshPage(true, false, true, null);
                    }
                }
            }
        }
        return null;
    }

    void detachOverlay(@NonNull AnnotationOverlay overlay) {
        // Returns the overlay to the pool before the ordered list is scanned.
        overlayPool.recycleOverlay(overlay);
        overlayViews.remove(overlay);

        if (!orderedAnnotations.isEmpty()) {
            Annotation foundAnnotation = null;
            // Find the first ordered annotation that has a pending overlay.
            for (Annotation annotation : orderedAnnotations) {
                // Picks the earliest ordered annotation with a pending overlay;
                // getOrCreateOverlayView keeps recently used ones at the front.
                if (((PageOverlayFactory) overlayPool).hasPendingOverlay(annotation)) {
                    foundAnnotation = annotation;
                    break;
                }
            }

            if (foundAnnotation != null) {
                // Because the annotation is still ordered, isOverlayRequired is false here, so the
                // branch runs whenever an annotation was found; removing it from the ordered list
                // makes later checks evaluate it fully.
                if (!isOverlayRequired(foundAnnotation) && orderedAnnotations.contains(foundAnnotation)) {
                    orderedAnnotations.remove(foundAnnotation);
                    overlayView.addAnnotations(Collections.singletonList(foundAnnotation), false);
                    // Re-renders only when moving the annotation changed the load request.
                    if (updateStateFor(foundAnnotation)) {
                        refreshPage(true, false, true, null);
                    }
                }
            }
        }
    }

    /**
     * True if the given annotation type is visible.
     */
    boolean isTypeVisible(AnnotationType type) {
        // Visibility is decided by the current type set alone, which setVisibleTypes and recycle
        // reset.
        return visibleTypes.contains(type);
    }
}

// Stand-in for PSPDFKit (com.pspdfkit), a closed PDF SDK that is not served: a fragment that shows the pages of a PDF
// file one below the other, fitted to the view at first; drag pans and pinch zooms. It tells its listeners when the
// document is loaded, zoomed and scrolled, draws the drawables of its providers over the pages, and projects between
// PDF coordinates (points, y up) and view coordinates.
package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfDocumentLoader;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.listeners.scrolling.DocumentScrollListener;
import com.pspdfkit.listeners.scrolling.ScrollState;
import com.pspdfkit.projection.ViewProjection;
import com.pspdfkit.ui.drawable.PdfDrawable;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.utils.Size;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PdfFragment extends Fragment {
    private static final String TAG = "PdfFragment";
    private static final String ARG_DOCUMENT_URI = "pspdfkit.document_uri";
    private static final float PAGE_GAP = 8f;
    private static final float MIN_ZOOM = 0.5f;
    private static final float MAX_ZOOM = 25f;

    private final List<DocumentListener> documentListeners = new CopyOnWriteArrayList<>();
    private final List<DocumentScrollListener> scrollListeners = new CopyOnWriteArrayList<>();
    private final List<PdfDrawableProvider> drawableProviders = new CopyOnWriteArrayList<>();

    private PdfDocument document;
    private PageView pageView;

    @NonNull
    public static PdfFragment newInstance(Uri documentUri, PdfConfiguration configuration) {
        PdfFragment fragment = new PdfFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_DOCUMENT_URI, documentUri);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = new PageView(inflater.getContext());
        return pageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Uri uri = requireArguments().getParcelable(ARG_DOCUMENT_URI);
        try {
            document = PdfDocumentLoader.openDocument(requireContext(), uri);
            pageView.setDocument(document);
        } catch (IOException e) {
            // A load failure is only logged and no listener hears of it, unlike PSPDFKit, which
            // reports it through onDocumentLoadFailed.
            Log.e(TAG, "Cannot load " + uri, e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pageView = null;
    }

    @Nullable
    public PdfDocument getDocument() {
        return document;
    }

    @Nullable
    public ViewProjection getViewProjection() {
        final PageView view = pageView;
        if (view == null) {
            return null;
        }
        return new ViewProjection() {
            @Override
            public PointF toPdfPoint(PointF point, int pageIndex) {
                Matrix viewToPdf = new Matrix();
                view.getPageToViewMatrix(pageIndex, new Matrix()).invert(viewToPdf);
                return map(viewToPdf, point);
            }

            @Override
            public PointF toViewPoint(PointF point, int pageIndex) {
                return map(view.getPageToViewMatrix(pageIndex, new Matrix()), point);
            }
        };
    }

    private static PointF map(Matrix matrix, PointF point) {
        float[] coordinates = {point.x, point.y};
        matrix.mapPoints(coordinates);
        point.set(coordinates[0], coordinates[1]);
        return point;
    }

    /** Fills the matrix with the transformation from PDF coordinates of the page to view coordinates. */
    public Matrix getPageToViewTransformation(int pageIndex, Matrix reuseMatrix, boolean includeScroll) {
        // includeScroll is ignored: the matrix always contains the current scroll offset, unlike
        // PSPDFKit, which leaves the scroll out when it is false.
        Matrix matrix = reuseMatrix != null ? reuseMatrix : new Matrix();
        if (pageView == null) {
            matrix.reset();
            return matrix;
        }
        return pageView.getPageToViewMatrix(pageIndex, matrix);
    }

    /** Zooms so that the PDF rectangle of the page fills the view. The change is immediate. */
    public void zoomTo(RectF pdfRect, int pageIndex, long durationMs) {
        if (pageView != null) {
            pageView.zoomTo(new RectF(pdfRect), pageIndex);
        }
    }

    public void addDocumentListener(DocumentListener listener) {
        documentListeners.add(listener);
    }

    public void addDocumentScrollListener(DocumentScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addDrawableProvider(PdfDrawableProvider provider) {
        drawableProviders.add(provider);
        provider.addDrawablesChangedListener(() -> {
            if (pageView != null) {
                pageView.updateDrawables();
                pageView.postInvalidate();
            }
        });
        if (pageView != null) {
            pageView.updateDrawables();
            pageView.invalidate();
        }
    }

    private final class PageView extends View {
        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final GestureDetector gestureDetector;
        private final ScaleGestureDetector scaleGestureDetector;

        private PdfDocument shownDocument;
        private float[] pageTops = new float[0];
        private Bitmap[] pageBitmaps = new Bitmap[0];
        private float contentWidth;
        private float contentHeight;
        private float scale = 1f;
        private float fitScale = 1f;
        private float offsetX;
        private float offsetY;
        private boolean laidOut;
        private boolean dragging;
        private RectF pendingZoom;
        private int pendingZoomPage;

        PageView(Context context) {
            super(context);
            // Only drags and pinches move the view; there is no fling, so the state goes from
            // DRAGGED straight to IDLE, unlike PSPDFKit, which keeps scrolling after a fling.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    if (!dragging) {
                        dragging = true;
                        notifyScrollState(ScrollState.DRAGGED);
                    }
                    moveBy(distanceX, distanceY);
                    return true;
                }
            });
            scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    zoomAround(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        void setDocument(PdfDocument document) {
            shownDocument = document;
            int pageCount = document.getPageCount();
            pageTops = new float[pageCount];
            pageBitmaps = new Bitmap[pageCount];
            float top = 0f;
            contentWidth = 0f;
            for (int i = 0; i < pageCount; i++) {
                Size size = document.getPageSize(i);
                pageTops[i] = top;
                top += size.height + PAGE_GAP;
                contentWidth = Math.max(contentWidth, size.width);
            }
            contentHeight = top - PAGE_GAP;
            if (getWidth() > 0 && getHeight() > 0) {
                onReady();
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (w > 0 && h > 0 && shownDocument != null) {
                onReady();
            }
        }

        private void onReady() {
            boolean first = !laidOut;
            laidOut = true;
            Size firstPage = shownDocument.getPageSize(0);
            fitScale = Math.min(getWidth() / firstPage.width, getHeight() / firstPage.height);
            if (first) {
                scale = fitScale;
                offsetX = (firstPage.width * scale - getWidth()) / 2f;
                offsetY = (firstPage.height * scale - getHeight()) / 2f;
            }
            if (pendingZoom != null) {
                zoomTo(pendingZoom, pendingZoomPage);
                pendingZoom = null;
            }
            updateDrawables();
            invalidate();
            if (first) {
                post(() -> {
                    for (DocumentListener listener : documentListeners) {
                        listener.onDocumentLoaded(shownDocument);
                    }
                });
            }
        }

        Matrix getPageToViewMatrix(int pageIndex, Matrix matrix) {
            matrix.reset();
            if (shownDocument == null) {
                return matrix;
            }
            Size size = shownDocument.getPageSize(pageIndex);
            matrix.setScale(1f, -1f);
            matrix.postTranslate(0f, pageTops[pageIndex] + size.height);
            matrix.postScale(scale, scale);
            matrix.postTranslate(-offsetX, -offsetY);
            return matrix;
        }

        void zoomTo(RectF pdfRect, int pageIndex) {
            if (!laidOut) {
                pendingZoom = pdfRect;
                pendingZoomPage = pageIndex;
                return;
            }
            pdfRect.sort();
            if (pdfRect.width() <= 0f || pdfRect.height() <= 0f) {
                return;
            }
            Size size = shownDocument.getPageSize(pageIndex);
            scale = clampScale(Math.min(getWidth() / pdfRect.width(), getHeight() / pdfRect.height()));
            float centerX = pdfRect.centerX();
            float centerY = pageTops[pageIndex] + size.height - pdfRect.centerY();
            offsetX = centerX * scale - getWidth() / 2f;
            offsetY = centerY * scale - getHeight() / 2f;
            onTransformChanged(true, pageIndex);
        }

        private void moveBy(float dx, float dy) {
            offsetX = clamp(offsetX + dx, -getWidth() / 2f, contentWidth * scale - getWidth() / 2f);
            offsetY = clamp(offsetY + dy, -getHeight() / 2f, contentHeight * scale - getHeight() / 2f);
            onTransformChanged(false, 0);
        }

        private void zoomAround(float newScale, float focusX, float focusY) {
            newScale = clampScale(newScale);
            float documentX = (focusX + offsetX) / scale;
            float documentY = (focusY + offsetY) / scale;
            scale = newScale;
            offsetX = documentX * scale - focusX;
            offsetY = documentY * scale - focusY;
            onTransformChanged(true, 0);
        }

        private float clampScale(float value) {
            return clamp(value, fitScale * MIN_ZOOM, fitScale * MAX_ZOOM);
        }

        private float clamp(float value, float min, float max) {
            return Math.max(min, Math.min(max, value));
        }

        private void onTransformChanged(boolean zoomed, int pageIndex) {
            updateDrawables();
            invalidate();
            if (zoomed) {
                for (DocumentListener listener : documentListeners) {
                    listener.onDocumentZoomed(shownDocument, pageIndex, scale / fitScale);
                }
            }
            int maxX = Math.max(0, (int) (contentWidth * scale) - getWidth());
            int maxY = Math.max(0, (int) (contentHeight * scale) - getHeight());
            for (DocumentScrollListener listener : scrollListeners) {
                listener.onDocumentScrolled(PdfFragment.this, (int) offsetX, (int) offsetY, maxX, maxY, getWidth(), getHeight());
            }
        }

        private void notifyScrollState(ScrollState state) {
            for (DocumentScrollListener listener : scrollListeners) {
                listener.onScrollStateChanged(PdfFragment.this, state);
            }
        }

        void updateDrawables() {
            if (shownDocument == null) {
                return;
            }
            Matrix matrix = new Matrix();
            for (int i = 0; i < pageTops.length; i++) {
                getPageToViewMatrix(i, matrix);
                for (PdfDrawableProvider provider : drawableProviders) {
                    List<? extends PdfDrawable> drawables = provider.getDrawablesForPage(getContext(), shownDocument, i);
                    if (drawables == null) {
                        continue;
                    }
                    for (PdfDrawable drawable : drawables) {
                        drawable.updatePDFToViewTransformation(matrix);
                    }
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            scaleGestureDetector.onTouchEvent(event);
            if (!scaleGestureDetector.isInProgress()) {
                gestureDetector.onTouchEvent(event);
            }
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
                dragging = false;
                notifyScrollState(ScrollState.IDLE);
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.LTGRAY);
            if (shownDocument == null || !laidOut) {
                return;
            }
            Matrix pageToView = new Matrix();
            for (int i = 0; i < pageTops.length; i++) {
                getPageToViewMatrix(i, pageToView);
                Size size = shownDocument.getPageSize(i);
                RectF pageInView = new RectF(0f, 0f, size.width, size.height);
                pageToView.mapRect(pageInView);
                if (!RectF.intersects(pageInView, new RectF(0f, 0f, getWidth(), getHeight()))) {
                    continue;
                }
                Bitmap bitmap = getPageBitmap(i, size);
                Matrix bitmapToView = new Matrix();
                bitmapToView.setScale(size.width / bitmap.getWidth(), -size.height / bitmap.getHeight());
                bitmapToView.postTranslate(0f, size.height);
                bitmapToView.postConcat(pageToView);
                canvas.drawBitmap(bitmap, bitmapToView, bitmapPaint);
                for (PdfDrawableProvider provider : drawableProviders) {
                    List<? extends PdfDrawable> drawables = provider.getDrawablesForPage(getContext(), shownDocument, i);
                    if (drawables == null) {
                        continue;
                    }
                    for (PdfDrawable drawable : drawables) {
                        drawable.updatePDFToViewTransformation(pageToView);
                        drawable.draw(canvas);
                    }
                }
            }
        }

        private Bitmap getPageBitmap(int pageIndex, Size size) {
            // Each page is rendered once, at twice the view width capped at 2048 pixels, and that
            // bitmap is stretched at every zoom, unlike PSPDFKit, which renders finer detail as it
            // zooms in.
            if (pageBitmaps[pageIndex] == null) {
                int width = Math.max(1, Math.min(getWidth() * 2, 2048));
                int height = Math.max(1, Math.round(width * size.height / size.width));
                pageBitmaps[pageIndex] = shownDocument.renderPageToBitmap(getContext(), pageIndex, width, height);
            }
            return pageBitmaps[pageIndex];
        }
    }
}

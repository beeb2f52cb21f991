/*
 * Shows a map image that can be panned and pinch-zoomed, with draggable markers and text labels, a
 * dimmed frame around a resizable extract rectangle, and arrow strips for stepping to a
 * neighbouring tile. Touches go through onTouch and ScaleListener, which move the base class
 * matrix, the selected marker or the extract handles, and on release report results to the
 * OnMapViewListener. Marker and extract positions are kept both in image pixels (marker x/y,
 * initExtractRect) and in view pixels (viewX/viewY, extractRect), converted by multiplying by the
 * matrix zoom and adding the matrix translation. onLayout has to run before onDraw, because it
 * builds extractRect and the four handles that onDraw and onTouch read, and it applies a start
 * position from setImageBitmap or fits the map.
 */
package ch.renlevio.jo.app.entrymap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import ch.renlevio.jo.R;
import ch.renlevio.jo.data.models.EntryMapMarkerModel;

import java.util.ArrayList;
import java.util.List;

public class MapView extends MapImageView implements View.OnTouchListener {
    /**
     * Width in view pixels of each tile arrow strip; it is also passed to the base class
     * constructor as two float values.
     */
    public static final int TILE_NAVIGATOR_SIZE = 50;
    /**
     * May stay null; every callback site checks it first.
     */
    private OnMapViewListener changeListener = null;
    /**
     * Gesture state: ACTION_DOWN sets DRAG, onScaleBegin sets ZOOM, and pointer-up or release sets
     * NONE; ACTION_MOVE only acts in DRAG, so a finger left down after a pinch no longer pans.
     */
    private int mode = NONE;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    /**
     * Indices into extractMountRect whose parity matters: even entries (top, bottom) move only
     * vertically and odd entries (right, left) only horizontally, both when dragged and when
     * hit-tested.
     */
    static final int EXTRACT_MOUNT_RIGHT = 1;
    static final int EXTRACT_MOUNT_TOP = 0;
    static final int EXTRACT_MOUNT_BOTTOM = 2;
    static final int EXTRACT_MOUNT_LEFT = 3;

    /**
     * lastPoint is updated on every move to get per-event deltas, while startPoint keeps the
     * ACTION_DOWN position for the tile navigator test on release.
     */
    private PointF lastPoint = new PointF();
    private PointF startPoint = new PointF();
    /**
     * Start position stored by setImageBitmap and applied on the next changed layout; a scale of
     * zero means none was given, so the map is fitted instead.
     */
    private float initLeft = 0;
    private float initTop = 0;
    private float initScale = 0;

    private ArrayList<MapViewMarker> markers = new ArrayList<MapViewMarker>();

    private MapViewMarker selectedMarker = null;
    /**
     * Reused for every legend drawn in onDraw; its bounds are copied into each marker's
     * movableArea.
     */
    private RectF legendRect = new RectF();
    private String newLegendText;
    private ScaleGestureDetector scaleGestureDetector;
    private Context context;
    private Paint borderPaint;
    private Paint shadowPaint;
    /**
     * extractRect is in view pixels and drives drawing and handles; initExtractRect holds the same
     * area in image pixels relative to the image origin, so it survives pans and zooms and is
     * turned back into extractRect by initExtract.
     */
    private RectF extractRect;
    private RectF initExtractRect;
    private Paint extractRectPaint;
    private int extractRectBorder = 2;
    private ExtractMountRect[] extractMountRect = new ExtractMountRect[4];
    /**
     * Index of the handle grabbed on ACTION_DOWN, or -1 when the touch missed every handle and a
     * drag moves the whole rectangle.
     */
    private int extractMountSelected = -1;
    private boolean imageMatrixModified = false;
    private boolean extractModificationEnabled = false;

    // -1 until the first layout has stored an orientation
    private int currentOrientation = -1;

    /**
     * Filled by setTileBitmaps; their rectangles are laid out in OnMarginSizeChanged.
     */
    private List<TileNavigator> tileNavigators = new ArrayList<TileNavigator>();

    @SuppressLint("ClickableViewAccessibility")
    public MapView(Context context) {
        super(context, TILE_NAVIGATOR_SIZE / 1.0f, TILE_NAVIGATOR_SIZE / 1.0f);

        // Label shown for markers whose name is empty.
        newLegendText = context.getString(R.string.entry_state_new);

        extractRectPaint = new Paint();
        extractRectPaint.setStyle(Paint.Style.STROKE);
        extractRectPaint.setColor(Color.YELLOW);
        extractRectPaint.setStrokeWidth(extractRectBorder);
        super.setClickable(true);

        this.context = context;

        borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);
        borderPaint.setAlpha(200);

        shadowPaint = new Paint();
        // Shadow painted under each navigator strip before the strips are filled.
        shadowPaint.setShadowLayer(10.0f, 0.0f, 2.0f, 0xFF000000);

        ScaleListener scaleListener = new ScaleListener();
        scaleGestureDetector = new ScaleGestureDetector(context, scaleListener);
        setOnTouchListener(this);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public void setOnMapViewListener(OnMapViewListener changeListener) {
        this.changeListener = changeListener;
    }


    @Override
    protected void imageMatrixUpdated() {
        // Called after the base class matrix changes; redraws so markers and overlays follow the
        // map.
        super.imageMatrixUpdated();

        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent rawEvent) {
        // Every event goes to the detector first, so onScaleBegin can switch to ZOOM before the
        // MOVE case checks for DRAG.
        scaleGestureDetector.onTouchEvent(rawEvent);

        PointF curr = new PointF(rawEvent.getX(), rawEvent.getY());
        switch (rawEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastPoint.set(rawEvent.getX(), rawEvent.getY());
                startPoint.set(lastPoint);

                // Hit-tests the legend rectangles recorded by the last onDraw; when legends
                // overlap, the first marker in list order wins.
                MapViewMarker selectedMarkerTmp = null;
                for (MapViewMarker m : markers) {
                    if (m.movableArea.contains(rawEvent.getX(), rawEvent.getY())) {
                        selectedMarkerTmp = m;
                        break;
                    }
                }

                // In extract mode markers are neither selected nor deselected; only a handle can
                // be grabbed.
                extractMountSelected = -1;
                if (true == this.extractModificationEnabled) {
                    for (int i = 0; i < extractMountRect.length; i++) {
                        if (extractMountRect[i].contains(rawEvent.getX(), rawEvent.getY())) {
                            extractMountSelected = i;
                            break;
                        }
                    }
                } else {
                    // Touching empty space or another marker drops the current selection and
                    // reports that before any new selection is reported.
                    if (null != selectedMarker) {
                        if (null == selectedMarkerTmp || (selectedMarkerTmp != selectedMarker)) {
                            selectedMarker = null;
                            if (null != changeListener) {
                                changeListener.OnMarkerUnMarked();
                            }
                        }
                    }

                    if (null != selectedMarkerTmp) {
                        if (null != changeListener) {
                            changeListener.OnMarkerMarked(selectedMarkerTmp);
                        }

                        selectedMarker = selectedMarkerTmp;
                    }
                }

                // DRAG is set whether a marker, a handle or nothing was hit; the MOVE case decides
                // what actually moves.
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE: {
                if (mode == DRAG) {
                    float deltaX = curr.x - lastPoint.x;
                    float deltaY = curr.y - lastPoint.y;

                    if (extractModificationEnabled) {
                        if (extractMountSelected > -1) {
                            // Top (0) and bottom (2) keep only the vertical delta, right (1) and
                            // left (3) only the horizontal one; dragging the left handle by (12,
                            // 30) moves it by (12, 0).
                            deltaX = extractMountSelected % 2 == 1 ? deltaX : 0.0f;
                            deltaY = extractMountSelected % 2 == 0 ? deltaY : 0.0f;

                            extractMountRect[extractMountSelected].offset(deltaX, deltaY);

                            // Rebuilds the rectangle from the moved handle and recentres the other
                            // handles on its sides.
                            updateRectInformation();
                        } else if (deltaX != 0.0f || deltaY != 0.0f) {
                            // With no handle grabbed the whole rectangle moves, because all four
                            // handles shift by the same delta.
                            boolean canSet = true;

                            for (ExtractMountRect r : extractMountRect) {
                                if (!r.canSetOffset(deltaX, deltaY)) {
                                    canSet = false;
                                }
                            }

                            if (canSet) {
                                for (ExtractMountRect r : extractMountRect) {
                                    r.offset(deltaX, deltaY);
                                }
                                updateRectInformation();
                            }
                        }
                    } else {
                        // During a marker drag only view coordinates change; image coordinates are
                        // written on ACTION_UP.
                        if (null != selectedMarker) {
                            selectedMarker.viewX = selectedMarker.viewX + deltaX;
                            selectedMarker.viewY = selectedMarker.viewY + deltaY;
                        } else {
                            // Pans the map, then recomputes every marker's view position from its
                            // image position.
                            moveMatrixDelta(deltaX, deltaY);
                            updateMarkerPositions();
                        }
                    }

                    // Stores the position so the next MOVE event yields only the incremental
                    // delta.
                    lastPoint.set(curr.x, curr.y);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (null != selectedMarker) {
                    // Inverse of updateMarkerPositions: viewX = x*zoom + tx - offset.x, so x =
                    // (viewX - tx + offset.x)/zoom; viewX 290, tx 50, offset.x 10 and zoom 2 give
                    // x = 125. The marker stays selected after release.
                    selectedMarker.x = getRealPixelValue((selectedMarker.viewX - getMatrixX()) + selectedMarker.offset.x);
                    selectedMarker.y = getRealPixelValue((selectedMarker.viewY - getMatrixY()) + selectedMarker.offset.y);

                    if (null != changeListener) {
                        changeListener.OnMarkerChanged(selectedMarker);
                    }
                } else {
                    // A release counts as a tile tap only after a drag without zoom, with no
                    // marker selected and outside extract mode; the test uses where the touch
                    // started, so a pan that begins on an arrow strip also counts.
                    if (mode == DRAG && !extractModificationEnabled && null != changeListener) {
                        int deltaX = 0;
                        int deltaY = 0;

                        // Deltas of every strip containing the start point are summed, so a corner
                        // inside both the left and top strips gives (-1, -1).
                        for (TileNavigator tileNavigator : tileNavigators) {
                            if (tileNavigator.getRect().contains(startPoint.x, startPoint.y)) {
                                deltaX += tileNavigator.getDeltaX();
                                deltaY += tileNavigator.getDeltaY();
                            }
                        }

                        if (deltaX != 0 || deltaY != 0) {
                            changeListener.OnTileChanged(deltaX, deltaY);
                            // Returns before fireOnChanges, the mode reset and the redraw below.
                            return true;
                        }
                    }
                }

                // Reports the new position and writes the extract back to image pixels; no break
                // follows, so control falls into ACTION_POINTER_UP and the mode returns to NONE.
                fireOnChanges();

            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        // Redraw with the new state
        invalidate();

        return true; // indicate event was handled
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // A pinch stops dragging, also in extract mode where onScale ignores the zoom itself.
            mode = ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // Zoom is ignored while the extract is being edited; the event is still consumed.
            if (extractModificationEnabled) {
                return true;
            }

            float mScaleFactor = detector.getScaleFactor();
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();

            // Zooms around the pinch focus, then moves markers to match the new matrix.
            zoomMatrixDelta(mScaleFactor, focusX, focusY);
            updateMarkerPositions();

            return true;
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Only a layout that changed size or position rebuilds the view state.
        if (true == changed) {
            boolean orientationChanged = false;
            // currentOrientation is -1 before the first layout, so the first pass only records the
            // orientation; a later change discards the saved extract, which then resets to the
            // whole view.
            if (this.getResources().getConfiguration().orientation != this.currentOrientation) {
                if (currentOrientation != -1) {
                    initExtractRect = null;
                    orientationChanged = true;
                }

                this.currentOrientation = this.getResources().getConfiguration().orientation;
            }

            // After an orientation change the stored start position is not reused and the map is
            // fitted to the new size.
            if (!this.imageMatrixModified || true == orientationChanged) {
                if (0.f != initScale && false == orientationChanged) {
                    setMatrix(initLeft, initTop, initScale);
                } else {
                    fitMap();
                }
            }
            // Rebuilds extractRect and its handles in view pixels from the saved image-space
            // rectangle, using the matrix just applied.
            initExtract();

            updateMarkerPositions();

            // When a listener is set, this also writes extractRect back to initExtractRect so the
            // next layout starts from it.
            fireOnChanges();
        }
    }

    /**
     * The start values take effect only in onLayout on a changed layout, not immediately.
     */
    public void setImageBitmap(Bitmap bm, float initScale, float initLeft, float initTop) {
        super.setImageBitmap(bm);

        this.initScale = initScale;
        this.initLeft = initLeft;
        this.initTop = initTop;
    }

    public void setTileBitmaps(boolean left, boolean top, boolean right, boolean bottom) {
        Matrix rotateMtx = new Matrix();
        rotateMtx.setRotate(90);

        // Only a right arrow is loaded; each further 90-degree rotation of the previous result
        // gives down, then left, then up.
        Bitmap rightArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_right);

        Bitmap downArrowBitmap = Bitmap.createBitmap(rightArrowBitmap, 0, 0, rightArrowBitmap.getWidth(), rightArrowBitmap.getHeight(), rotateMtx, true);
        Bitmap leftArrowBitmap = Bitmap.createBitmap(downArrowBitmap, 0, 0, downArrowBitmap.getWidth(), downArrowBitmap.getHeight(), rotateMtx, true);
        Bitmap upArrowBitmap = Bitmap.createBitmap(leftArrowBitmap, 0, 0, leftArrowBitmap.getWidth(), leftArrowBitmap.getHeight(), rotateMtx, true);

        // Bitmaps for sides without a navigator are recycled at once; each call appends navigators
        // to those already present.
        if (left)
            this.tileNavigators.add(new TileNavigator(-1, 0, leftArrowBitmap));
        else
            leftArrowBitmap.recycle();

        if (top)
            this.tileNavigators.add(new TileNavigator(0, -1, upArrowBitmap));
        else
            upArrowBitmap.recycle();

        if (right)
            this.tileNavigators.add(new TileNavigator(1, 0, rightArrowBitmap));
        else
            rightArrowBitmap.recycle();

        if (bottom)
            this.tileNavigators.add(new TileNavigator(0, 1, downArrowBitmap));
        else
            downArrowBitmap.recycle();
    }

    public void addMarker(MapViewMarker marker) {
        // The marker's size is taken from its unselected bitmap.
        marker.viewHeight = (int) marker.markerBitmap.getHeight();
        marker.viewWidth = (int) marker.markerBitmap.getWidth();

        markers.add(marker);
        invalidate();
    }

    /**
     * Keys are compared by reference and at most the first match is removed; an unknown key only
     * triggers a redraw.
     */
    public void removeMarker(EntryMapMarkerModel entryMarker) {
        boolean found = false;
        for (int i = 0; i < markers.size() && !found; i++) {
            if (markers.get(i).key == entryMarker) {
                markers.remove(i);

                found = true;
            }
        }

        invalidate();
    }

    /**
     * Takes effect on the next ACTION_DOWN and shows or hides the extract frame and handles on the
     * redraw.
     */
    public void extractModificationEnabled(boolean enabled) {
        this.extractModificationEnabled = enabled;
        invalidate();
    }

    /**
     * One arrow strip along a view edge; deltaX/deltaY are the tile step reported through
     * OnTileChanged when it is tapped.
     */
    class TileNavigator {
        private int deltaX;
        private int deltaY;
        private Bitmap arrowBitmap;
        private RectF rect = new RectF();
        private Paint paint = new Paint();

        public TileNavigator(int deltaX, int deltaY, Bitmap arrowBitmap) {
            this.deltaX = deltaX;
            this.deltaY = deltaY;
            this.arrowBitmap = arrowBitmap;

            paint.setColor(getResources().getColor(R.color.map_bg_color));
        }

        public RectF getRect() {
            return rect;
        }

        public int getDeltaX() {
            return deltaX;
        }

        public int getDeltaY() {
            return deltaY;
        }
    }

    public void setExtractRect(RectF extract) {
        // The rectangle is in image pixels relative to the image origin and is copied; it reaches
        // the screen only through the next initExtract during a changed layout.
        this.initExtractRect = new RectF(extract.left, extract.top, extract.right, extract.bottom);
    }

    @Override
    public void fitMap() {
        super.fitMap();

        // After fitting, marker view positions are recomputed from the new matrix.
        updateMarkerPositions();
    }

    /**
     * Builds extractRect from the left and right handles' x and the top and bottom handles' y,
     * normalised with min/max so crossed handles still give a positive-size rectangle, then
     * recentres handles: with left at 100 and right at 300, top and bottom move to x = 200.
     */
    private void updateRectInformation() {
        // Nothing to do before the first layout has run initExtract.
        if (extractRect == null) {
            return;
        }

        float left = extractMountRect[EXTRACT_MOUNT_LEFT].getX();
        float top = extractMountRect[EXTRACT_MOUNT_TOP].getY();

        float right = extractMountRect[EXTRACT_MOUNT_RIGHT].getX();
        float bottom = extractMountRect[EXTRACT_MOUNT_BOTTOM].getY();

        extractRect.set(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));

        extractMountRect[EXTRACT_MOUNT_TOP].setX(extractRect.left + (extractRect.width() / 2.0f));
        extractMountRect[EXTRACT_MOUNT_RIGHT].setY(extractRect.top + (extractRect.height() / 2.0f));

        extractMountRect[EXTRACT_MOUNT_BOTTOM].setX(extractMountRect[EXTRACT_MOUNT_TOP].getX());
        extractMountRect[EXTRACT_MOUNT_LEFT].setY(extractMountRect[EXTRACT_MOUNT_RIGHT].getY());
    }

    /**
     * Image to view: view = image * zoom + matrix translation, minus the marker's unscaled offset;
     * x 125, zoom 2, tx 50 and offset.x 10 give viewX 290.
     */
    private void updateMarkerPositions() {
        for (MapViewMarker marker : markers) {
            float mapX = getViewPixelValue(marker.x) + getMatrixX();
            float mapY = getViewPixelValue(marker.y) + getMatrixY();

            marker.viewX = mapX - marker.offset.x;
            marker.viewY = mapY - marker.offset.y;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap markerBitmap;
        boolean markerSelected;
        float lx;
        float ly;

        float lwidth;
        float lheight;
        String legendText;
        float legendRoundX = 10.0f;
        float legendRoundY = 10.0f;

        if (markers.size() > 0) {
            for (MapViewMarker marker : markers) {
                markerSelected = selectedMarker == marker;

                markerBitmap = markerSelected ? marker.selectedMakerBitmap : marker.markerBitmap;

                // Markers added since the last matrix change get their view position on their
                // first draw.
                if (!marker.isInitialized) {
                    float mapX = getViewPixelValue(marker.x) + getMatrixX();
                    float mapY = getViewPixelValue(marker.y) + getMatrixY();

                    marker.viewX = mapX - marker.offset.x;
                    marker.viewY = mapY - marker.offset.y;
                    marker.isInitialized = true;
                }

                canvas.drawBitmap(markerBitmap, marker.viewX, marker.viewY, null);

                if (marker.name.length() > 0) {
                    legendText = context.getString(R.string.entry_map_marker_number) + marker.name;
                } else {
                    legendText = newLegendText;
                }

                // Width is estimated as one text size per character, at least 50: 4 characters at
                // size 20 give 80; the height is two text sizes.
                lwidth = Math.max(50, legendText.length() * marker.legendTextPaint.getTextSize());
                lheight = 2 * marker.legendTextPaint.getTextSize();

                lx = marker.viewX + (markerBitmap.getWidth() / 2);
                ly = marker.viewY + (markerBitmap.getHeight() / 2);

                // Values 1 to 4 place the label beside the marker with a gap of the corner radius;
                // any other value leaves it centred on the marker.
                switch (marker.labelPosition) {
                    case 1: // above the marker
                        ly = marker.viewY - (lheight / 2) - legendRoundY;
                        break;
                    case 2: // right of the marker
                        lx = marker.viewX + markerBitmap.getWidth() + (lwidth / 2) + legendRoundX;
                        break;
                    case 3: // below the marker
                        ly = marker.viewY + markerBitmap.getHeight() + (lheight / 2) + legendRoundY;
                        break;
                    case 4: // left of the marker
                        lx = marker.viewX - (lwidth / 2) - legendRoundX;
                        break;
                }

                this.legendRect.set(lx - (lwidth / 2),
                        ly - (lheight / 2),
                        lx + (lwidth / 2),
                        ly + (lheight / 2));

                canvas.drawRoundRect(this.legendRect, (lheight / 5), (lheight / 5), markerSelected ? marker.legendBackgroundSelectedPaint : marker.legendBackgroundPaint);
                canvas.drawRoundRect(this.legendRect, (lheight / 5), (lheight / 5), markerSelected ? marker.legendBorderSelectedPaint : marker.legendBorderPaint);
                canvas.drawText(legendText, lx,
                        ly + (lheight / 2) - (marker.legendTextPaint.getTextSize() / 2),
                        markerSelected ? marker.legendTextSelectedPaint : marker.legendTextPaint);

                // The label, not the marker image, is what ACTION_DOWN hit-tests, and only after
                // it has been drawn once.
                marker.movableArea.set(this.legendRect);
            }
        }

        // Four strips dim everything outside extractRect: full-height left and right bands plus
        // the top and bottom pieces between them; extractRect must already exist from onLayout.
        canvas.drawRect(0, 0, extractRect.left, getHeight(), borderPaint);
        canvas.drawRect(extractRect.left, 0, extractRect.left + extractRect.width(), extractRect.top, borderPaint);
        canvas.drawRect(extractRect.left + extractRect.width(), 0, getWidth(), getHeight(), borderPaint);
        canvas.drawRect(extractRect.left, extractRect.top + extractRect.height(), extractRect.left + extractRect.width(), getHeight(), borderPaint);

        // All shadows are drawn first so no shadow lies over a neighbouring strip's fill.
        for (TileNavigator tileNavigator : this.tileNavigators) {
            canvas.drawRect(tileNavigator.getRect(), this.shadowPaint);
        }

        for (TileNavigator tileNavigator : this.tileNavigators) {
            canvas.drawRect(tileNavigator.getRect(), tileNavigator.paint);
            canvas.drawBitmap(tileNavigator.arrowBitmap, tileNavigator.getRect().centerX() - tileNavigator.arrowBitmap.getWidth() / 2, tileNavigator.getRect().centerY() - tileNavigator.arrowBitmap.getHeight() / 2, null);
        }

        if (true == this.extractModificationEnabled) {
            canvas.drawRect(extractRect, extractRectPaint);

            // Handles are hidden while a drag is in progress.
            if (this.mode != DRAG) {
                for (int i = 0; i < extractMountRect.length; i++) {
                    canvas.drawBitmap(extractMountRect[i].image, extractMountRect[i].getImageX(), extractMountRect[i].getImageY(), null);
                }
            }
        }
    }

    @Override
    protected void OnMarginSizeChanged(float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        // Lays the arrow strips along the margins reported by the base class; each strip is at
        // least TILE_NAVIGATOR_SIZE wide.
        super.OnMarginSizeChanged(leftMargin, topMargin, rightMargin, bottomMargin);

        int width = getWidth();
        int height = getHeight();

        for (TileNavigator tileNavigator : this.tileNavigators) {
            RectF rect = tileNavigator.getRect();

            if (tileNavigator.deltaX == -1 && tileNavigator.deltaY == 0) {
                rect.set(0, 0, Math.max(leftMargin, TILE_NAVIGATOR_SIZE), getHeight());
                // A margin narrower than the strip pushes it partly off screen so its inner edge
                // meets the image: with leftMargin 20 the strip spans -30 to 20.
                if (leftMargin < TILE_NAVIGATOR_SIZE) {
                    rect.offsetTo(leftMargin - TILE_NAVIGATOR_SIZE, rect.top);
                }
            } else if (tileNavigator.deltaX == 0 && tileNavigator.deltaY == -1) {
                rect.set(rect.left, 0, getWidth(), Math.max(topMargin, TILE_NAVIGATOR_SIZE));
                if (topMargin < TILE_NAVIGATOR_SIZE) {
                    rect.offsetTo(rect.left, topMargin - TILE_NAVIGATOR_SIZE);
                }
            } else if (tileNavigator.deltaX == 1 && tileNavigator.deltaY == 0) {
                // Right and bottom strips start at the inner edge and run past the view edge when
                // the margin is under TILE_NAVIGATOR_SIZE.
                rect.set(width - rightMargin, 0, (width - rightMargin) + Math.max(rightMargin, TILE_NAVIGATOR_SIZE), getHeight());
            } else if (tileNavigator.deltaX == 0 && tileNavigator.deltaY == 1) {
                rect.set(rect.left, height - bottomMargin, getWidth(), height - bottomMargin + Math.max(bottomMargin, TILE_NAVIGATOR_SIZE));
            }
        }
    }

    private void initExtract() {
        // Without a saved rectangle the extract covers the whole view.
        if (initExtractRect == null) {
            extractRect = new RectF(0, 0, getWidth(), getHeight());
        } else {
            extractRect = new RectF(initExtractRect.left, initExtractRect.top, initExtractRect.right, initExtractRect.bottom);

            // Adding the translation in image units and then scaling each edge gives edge*zoom +
            // tx: left 100, zoom 2 and tx 30 give (100 + 15) * 2 = 230.
            extractRect.offset(getRealPixelValue(getMatrixX()), getRealPixelValue(getMatrixY()));

            extractRect.left = getViewPixelValue(extractRect.left);
            extractRect.top = getViewPixelValue(extractRect.top);
            extractRect.right = getViewPixelValue(extractRect.right);
            extractRect.bottom = getViewPixelValue(extractRect.bottom);
        }

        float width = extractRect.width();
        float height = extractRect.height();
        float x = extractRect.left;
        float y = extractRect.top;

        Bitmap tmp;
        Point corr;

        // Handle bitmaps are decoded again on each call; corr is the anchor inside the bitmap,
        // chosen so each image lies inside the rectangle against its side, e.g. the top arrow
        // hangs below the top edge, centred on it.
        for (int i = 0; i < extractMountRect.length; i++) {
            tmp = null;
            corr = new Point();

            switch (i) {
                case EXTRACT_MOUNT_TOP:
                    tmp = BitmapFactory.decodeResource(getResources(), R.drawable.map_extract_mount_up);
                    corr.set(tmp.getWidth() / 2, 0);
                    break;
                case EXTRACT_MOUNT_RIGHT:
                    tmp = BitmapFactory.decodeResource(getResources(), R.drawable.map_extract_mount_right);
                    corr.set(tmp.getWidth(), tmp.getHeight() / 2);
                    break;
                case EXTRACT_MOUNT_BOTTOM:
                    tmp = BitmapFactory.decodeResource(getResources(), R.drawable.map_extract_mount_down);
                    corr.set(tmp.getWidth() / 2, tmp.getHeight());
                    break;
                case EXTRACT_MOUNT_LEFT:
                    tmp = BitmapFactory.decodeResource(getResources(), R.drawable.map_extract_mount_left);
                    corr.set(0, tmp.getHeight() / 2);
                    break;
            }

            extractMountRect[i] = new ExtractMountRect(i, tmp, 0 + 0, 0 + 0, corr);
        }

        // Handles are created at the origin and then moved to the midpoints of the sides.
        extractMountRect[EXTRACT_MOUNT_TOP].offset(0 + (width / 2) + x, 0 + y);
        extractMountRect[EXTRACT_MOUNT_RIGHT].offset(0 + width + x, 0 + (height / 2) + y);
        extractMountRect[EXTRACT_MOUNT_BOTTOM].offset(0 + (width / 2) + x, 0 + height + y);
        extractMountRect[EXTRACT_MOUNT_LEFT].offset(0 + x, 0 + (height / 2) + y);

        updateRectInformation();
    }

    /**
     * One drag handle: p is the anchor on the rectangle edge, offset locates that anchor inside
     * the bitmap, and minX..maxY are the bitmap bounds derived from both.
     */
    class ExtractMountRect {
        public Bitmap image = null;
        private PointF p = new PointF();
        private float minX = 0;
        private float minY = 0;
        private float maxX = 0;
        private float maxY = 0;
        private int pos = -1;
        private Point offset;

        public ExtractMountRect(int pos, Bitmap image, float x, float y, Point offset) {
            this.pos = pos;
            this.image = image;
            this.offset = offset;
            this.p.x = x;
            this.p.y = y;

            updateData();
        }

        /**
         * Has to follow every change to p so the drawing position and hit area match.
         */
        private void updateData() {
            minX = p.x - offset.x;
            minY = p.y - offset.y;

            maxX = minX + image.getWidth();
            maxY = minY + image.getHeight();
        }

        public int getPos() {
            return pos;
        }

        public float getImageX() {
            return minX;
        }

        public float getImageY() {
            return minY;
        }

        /**
         * Top and bottom handles are hit across the full view width within their image rows, left
         * and right across the full height within their image columns; callers test in index
         * order, so top is checked before right.
         */
        public boolean contains(float x, float y) {
            updateData();

            boolean contained;

            if ((pos % 2) == 0) {
                contained = (y >= minY && y <= maxY);
            } else {
                contained = (x >= minX && x <= maxX);
            }

            return contained;
        }

        public boolean canSet(float x, float y) {
            boolean canSet = true;

            return canSet;
        }

        public boolean canSetOffset(float dx, float dy) {
            return this.canSet(this.getX() + dx, this.getY() + dy);
        }

        public void offset(float x, float y) {
            set(this.getX() + x, this.getY() + y);
        }

        /**
         * set is guarded by canSet, while setX/setY write directly; updateRectInformation uses the
         * latter to recentre handles.
         */
        public void set(float x, float y) {
            if (this.canSet(x, y)) {
                this.p.set(x, y);

                updateData();
            }
        }

        public void setX(float x) {
            this.p.x = x;

            updateData();
        }

        public void setY(float y) {
            this.p.y = y;

            updateData();
        }

        public float getX() {
            return this.p.x;
        }

        public float getY() {
            return this.p.y;
        }
    }

    /**
     * Divides by the current matrix zoom to go from view to image pixels; getViewPixelValue does
     * the reverse.
     */
    private float getRealPixelValue(float value) {
        return value / getMatrixZoom();
    }

    private float getViewPixelValue(float value) {
        return value * getMatrixZoom();
    }

    /**
     * Image coordinates under the view centre, with width/2 as integer division: width 1080, tx
     * -200 and zoom 2 give x = (540 + 200) / 2 = 370.
     */
    public PointF getRealCurrentCenterPoint() {
        return new PointF(getRealPixelValue((this.getWidth() / 2) - getMatrixX()),
                getRealPixelValue((this.getHeight() / 2) - getMatrixY()));
    }

    /**
     * Without a listener nothing is reported and initExtractRect keeps its old value.
     */
    private void fireOnChanges() {
        if (null != this.changeListener) {
            changeListener.OnPositionChanged(getMatrixX(), getMatrixY(), getMatrixZoom());

            this.initExtractRect = new RectF(this.getRealPixelValue(extractRect.left),
                    this.getRealPixelValue(extractRect.top),
                    getRealPixelValue(extractRect.right),
                    getRealPixelValue(extractRect.bottom));

            // Subtracting the translation in image units inverts initExtract, so the stored
            // rectangle is relative to the image origin: view left 230, zoom 2 and tx 30 give 115
            // - 15 = 100.
            this.initExtractRect.offset(getRealPixelValue(getMatrixX()) * (-1), getRealPixelValue(getMatrixY()) * (-1));

            changeListener.OnExtractChanged(this.initExtractRect);
        }
    }
}

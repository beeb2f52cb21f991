package ch.renlevio.jo.app.entrymap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import ch.renlevio.jo.R;

import java.util.ArrayList;
import java.util.List;

public class MapViewTileChooser extends MapImageView implements View.OnTouchListener
{
    // The 3 states (events) which the user is trying to perform
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    // tools
    private Context context;

    // listeners
    private ScaleListener scaleListener;
    private OnMapViewTileChooserListener listener;

    // paints
    private Paint gridPaint;
    private Paint gridPaintSelected;

    //
    private ScaleGestureDetector scaleGestureDetector;
    private int mode = NONE;
    private PointF lastPoint = new PointF();
    private PointF startPoint = new PointF();
    private int currentOrientation = -1;
    private RectF imageRect = new RectF();
    private TileRect selectedTile = null;
    private List<TileRect> tileRects = new ArrayList<>();


    public MapViewTileChooser(Context context)
    {
        super(context);
        sharedConstructing(context);
    }

    private void sharedConstructing(Context context)
    {
        super.setClickable(true);
        this.context = context;

        Resources resources = context.getResources();

        // grid paint
        gridPaint = new Paint();
        gridPaint.setColor(resources.getColor(R.color.map_bg_color));
        gridPaint.setStrokeWidth(3);
        gridPaint.setStyle(Paint.Style.STROKE);

        // grid paint selected
        gridPaintSelected = new Paint();
        gridPaintSelected.setColor(resources.getColor(R.color.map_bg_color));
        gridPaintSelected.setAlpha(50);

        // Create our ScaleGestureDetector
        scaleListener = new ScaleListener();
        scaleGestureDetector = new ScaleGestureDetector(context, scaleListener);
        setOnTouchListener(this);
        setScaleType(ScaleType.MATRIX);
    }


    @Override
    protected void imageMatrixUpdated()
    {
        super.imageMatrixUpdated();
        updateImageRect();
    }

    private void updateImageRect()
    {
        float zoomedWidth = getImageWidth();
        float zoomedHeight = getImageHeight();

        float posX = getMatrixX();
        float posY = getMatrixY();
        float zoom = getMatrixZoom();
        imageRect.set(posX, posY, posX + zoomedWidth * zoom, posY + zoomedHeight * zoom);

        // update tile rects
        for (TileRect tileRect : tileRects)
        {
            tileRect.update(imageRect);
        }
    }


    // Handles dragging of the map and selecting of tiles; zooming is handled by the ScaleGestureDetector.
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        scaleGestureDetector.onTouchEvent(event);

        // Get our current x and y position and put it in a point class. We'll need this later
        PointF point = new PointF(event.getX(), event.getY());

        switch (event.getAction())
        {
            // This touch occurs when the first finger touches the screen
            case MotionEvent.ACTION_DOWN:
                lastPoint.set(event.getX(), event.getY());
                startPoint.set(lastPoint);
                mode = DRAG;
                break;

            // This touch occurs when a further finger leaves the screen
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;

            // This touch occurs when the last finger leaves the screen
            case MotionEvent.ACTION_UP:
                // prüfen ob tile anklick :)
                if (mode == DRAG
                        && PointF.length(lastPoint.x - startPoint.x, lastPoint.y - startPoint.y) < ViewConfiguration.get(context).getScaledTouchSlop())
                {
                    for (TileRect tileRect : tileRects)
                    {
                        if (tileRect.rect.contains(lastPoint.x, lastPoint.y))
                        {
                            selectTileRect(tileRect);
                            break;
                        }
                    }
                }

                mode = NONE;
                break;

            // This touch occurs whenever your finger (or object) moves on the screen
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG)
                {
                    // Find the delta between the last touch and the current touch
                    float deltaX = point.x - lastPoint.x;
                    float deltaY = point.y - lastPoint.y;

                    // Use this delta to move the image
                    moveMatrixDelta(deltaX, deltaY);

                    // Get our current x and y again to restart the cycle
                    lastPoint.set(point.x, point.y);
                }

                break;
        }

        invalidate();

        // Indicate event was handled
        return true;
    }

    /**
     * Fits the map into the view when the layout has changed
     */
    @Override
    protected void onLayout(boolean isSizeChanged, int left, int top, int right, int bottom)
    {
        super.onLayout(isSizeChanged, left, top, right, bottom);

        if (true == isSizeChanged)
        {
            fitMap();
        }
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // draw grid
        for (TileRect tileRect : tileRects)
        {
            // not selected tiles
            if (selectedTile != tileRect)
            {
                canvas.drawRect(tileRect.rect, gridPaint);
            }
        }

        // selected tile
        if (null != selectedTile)
        {
            canvas.drawRect(selectedTile.rect, gridPaintSelected);
        }
    }

    public void setOnMapViewTileChooserListener(OnMapViewTileChooserListener moListener)
    {
        listener = moListener;
    }

    public void setImageBitmap(Bitmap moBitmap, int moCols, int moRows)
    {
        super.setImageBitmap(moBitmap);

        float tileWidthInPercent = 100.0f / moCols;
        float tileHeightInPercent = 100.0f / moRows;

        // tiles zeichnen
        for (int posX = 0; posX < moCols; posX++)
        {
            for (int posY = 0; posY < moRows; posY++)
            {
                TileRect tileRect = new TileRect(tileWidthInPercent, tileHeightInPercent, posX, posY);
                tileRects.add(tileRect);
            }
        }
    }

    // Switches to zoom mode and zooms the map on pinch gestures
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector moGestureDetector)
        {
            mode = ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector moGestureDetector)
        {
            float scale = moGestureDetector.getScaleFactor();
            float focusX = moGestureDetector.getFocusX();
            float focusY = moGestureDetector.getFocusY();

            zoomMatrixDelta(scale, focusX, focusY);

            return true;
        }
    }

    public void selectTile(int moX, int moY)
    {
        for (TileRect tile : tileRects)
        {
            if (tile.posX == moX
                    && tile.posY == moY)
            {
                selectTileRect(tile);
                break;
            }
        }
    }

    private void selectTileRect(TileRect rect)
    {
        // wurde die selektierte ziffer noch einmal angeklickt
        if (null != selectedTile
                && selectedTile == rect)
        {
            if (null != listener)
            {
                listener.OnTileSelected(rect.posX, rect.posY);
            }
        }
        // sonst ein neues tile markieren
        else
        {
            if (null != listener)
            {
                listener.OnTileMarked(rect.posX, rect.posY);
            }
        }

        selectedTile = rect;
    }

    // ***************************************************
    // private classes
    // ***************************************************
    private class TileRect
    {
        private float widthInPercent;
        private float heightInPercent;
        private int posX;
        private int posY;
        private RectF rect;

        public TileRect(float moWidthInPercent, float moHeightInPercent, int moPosX, int moPosY)
        {
            rect = new RectF();
            widthInPercent = moWidthInPercent;
            heightInPercent = moHeightInPercent;
            posX = moPosX;
            posY = moPosY;
        }

        public void update(RectF moImageRect)
        {
            float width = (moImageRect.width() / 100.0f) * widthInPercent;
            float height = (moImageRect.height() / 100.0f) * heightInPercent;
            rect.set
            (
                moImageRect.left + (posX * width),      // left
                moImageRect.top + (posY * height),      // top
                moImageRect.left + (posX + 1) * width,     // right
                moImageRect.top + (posY + 1) * height      // bottom
            );
        }

    }
}

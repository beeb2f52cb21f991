/*
 * Holds the drawing state for one map marker: its normal and selected bitmaps, an offset, a label
 * position, and label paints for the normal and the selected look. The constructor builds every
 * paint from the model's label border colour and the given text size. The position, view size,
 * movable area and isInitialized fields are left at their defaults for other code to fill in.
 */
package ch.renlevio.jo.app.entrymap;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import ch.renlevio.jo.data.models.MapMarkerModel;

public class MapViewMarker {
  public static final int LABEL_POSITION_CENTER = 0;
  public static final int LABEL_POSITION_TOP = 1;
  public static final int LABEL_POSITION_RIGHT = 2;
  public static final int LABEL_POSITION_BOTTOM = 3;
  public static final int LABEL_POSITION_LEFT = 4;

  public Object key;
  public String name;
  public float x;
  public float y;
  public float viewX;
  public float viewY;

  public float viewWidth;
  public float viewHeight;

  public RectF movableArea = new RectF();
  public Point offset = new Point(0,0);

  public Bitmap markerBitmap;
  public Bitmap selectedMakerBitmap;

  public Paint legendBorderPaint;
  public Paint legendBackgroundPaint;
  public Paint legendTextPaint;

  public Paint legendBorderSelectedPaint;
  public Paint legendBackgroundSelectedPaint;
  public Paint legendTextSelectedPaint;

  public Integer labelPosition = LABEL_POSITION_CENTER;

  public boolean isInitialized = false;

  public MapViewMarker(MapMarkerModel markerModel,
                       Bitmap originalMarker,
                       Bitmap selectedMarker,
                       float labelTextSize) {
    legendBackgroundPaint = new Paint();
    legendBackgroundPaint.setColor(Color.WHITE);

    legendBorderPaint = new Paint();
    // The normal label has a white background, and its border and text use the model's colour; the
    // border is drawn as an anti-aliased stroke 3 wide with round caps.
    legendBorderPaint.setColor(markerModel.labelBorderColor);
    legendBorderPaint.setStyle(Paint.Style.STROKE);
    legendBorderPaint.setStrokeWidth(3.0f);
    legendBorderPaint.setStrokeCap(Paint.Cap.ROUND);
    legendBorderPaint.setAntiAlias(true);

    legendTextPaint = new Paint();
    legendTextPaint.setColor(markerModel.labelBorderColor);
    legendTextPaint.setTextAlign(Paint.Align.CENTER);
    legendTextPaint.setAntiAlias(true);
    legendTextPaint.setTextSize(labelTextSize);

    //// Selected Paint
    legendBackgroundSelectedPaint = new Paint();
    legendBackgroundSelectedPaint.setColor(markerModel.labelBorderColor);

    // This is the same Paint object, not a copy, so a change to either border paint affects both
    // the normal and the selected look.
    legendBorderSelectedPaint = legendBorderPaint;

    legendTextSelectedPaint = new Paint();
    legendTextSelectedPaint.setColor(markerModel.labelBorderColor);
    legendTextSelectedPaint.setTextAlign(Paint.Align.CENTER);
    legendTextSelectedPaint.setAntiAlias(true);
    legendTextSelectedPaint.setTextSize(labelTextSize);
    // This replaces the border colour set just above, so the selected text is white on a
    // background filled with the border colour.
    legendTextSelectedPaint.setColor(legendBackgroundPaint.getColor());

    // Replaces the (0,0) point created where the field is declared.
    offset = new Point(markerModel.offsetX, markerModel.offsetY);
    markerBitmap = originalMarker;
    selectedMakerBitmap = selectedMarker;
    // Any value outside 0 to 4 matches no case and keeps the default LABEL_POSITION_CENTER.
    switch (markerModel.labelPosition)
    {
      case 0:
        labelPosition = LABEL_POSITION_CENTER;
        break;
      case 1:
        labelPosition = LABEL_POSITION_TOP;
        break;
      case 2:
        labelPosition = LABEL_POSITION_RIGHT;
        break;
      case 3:
        labelPosition = LABEL_POSITION_BOTTOM;
        break;
      case 4:
        labelPosition = LABEL_POSITION_LEFT;
        break;

    }
  }
}

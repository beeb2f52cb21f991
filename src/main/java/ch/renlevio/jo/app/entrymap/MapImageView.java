/*
 * Shows a bitmap through an image matrix and keeps panning and zooming within bounds. Callers
 * change the view's own matrix with setMatrix, moveMatrixDelta or zoomMatrixDelta. Each of these
 * ends in setImageMatrix, which fits or clamps the scale and translation, applies the result and
 * then calls the empty hooks that subclasses can override. The image size comes from
 * setImageBitmap, so no clamping happens before a bitmap is set.
 */
package ch.renlevio.jo.app.entrymap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class MapImageView extends AppCompatImageView {
  private Matrix matrix;
  private float imageWidth;
  private float imageHeight;

  /**
   * A copy of the 3x3 matrix in Android's row-major order: index 0 is x scale, 4 is y scale, and 2
   * and 5 are x and y translation. The getters read it as it was last written.
   */
  private float[] matrixValues = new float[9];
  private float marginLeft = 0;
  private float marginTop = 0;
  private float marginRight = 0;
  private float marginBottom = 0;
  /**
   * The gap in pixels kept between the image and the view edges; it is zero with the one-argument
   * constructor.
   */
  private float borderXMargin;
  private float borderYMargin;

  private float maximalXBorder;
  private float maximalYBorder;

  public MapImageView(Context context) {
    super(context);
    matrix = new Matrix();
    matrix.getValues(matrixValues);
    setScaleType(ImageView.ScaleType.MATRIX);
    super.setClickable(true);
  }

  public MapImageView(Context context, float borderXMargin, float borderYMargin){
    this(context);
    this.borderXMargin = borderXMargin;
    this.borderYMargin = borderYMargin;
  }

  // Keeps the image inside the view: centred and fitted when smaller than the
  // available area, otherwise clamped so no gap larger than the border appears.
  @Override
  public void setImageMatrix(Matrix matrix) {
    this.matrix.getValues(matrixValues);
    float x = matrixValues[2];
    float y = matrixValues[5];
    float scaleX = matrixValues[0];
    float mapWidth = scaleX * imageWidth;
    // The height also uses the x scale, because setMatrix and the uniform postScale keep both
    // scales equal.
    float mapHeight = scaleX * imageHeight;

    float minSize = Math.min(imageWidth, imageHeight);
    // The check is skipped until a bitmap with a non-zero size is set, and the matrix is then
    // applied unchanged.
    if (minSize > 0) {
      float availableWidth = this.getWidth() - (2 * borderXMargin);
      float availableHeight = this.getHeight() - (2 * borderYMargin);
      // When the image fits the bordered area, it is scaled to the largest size that still fits
      // and centred. For example, a 1000x800 view with borders of 20 and a 500x400 image gives an
      // area of 960x760 and scales of 1.92 and 1.9, so the scale is 1.9 and the translation is
      // (25, 20). fitMap reaches this branch through zoom 0.
      if (mapWidth <= availableWidth && mapHeight <= availableHeight) {
        float tempScaleX = availableWidth / imageWidth;
        float tempScaleY = availableHeight / imageHeight;
        matrixValues[0] = Math.min(tempScaleX, tempScaleY);
        matrixValues[4] = Math.min(tempScaleX, tempScaleY);

        matrixValues[2] = ((availableWidth - imageWidth * matrixValues[0]) / 2) + borderXMargin;
        matrixValues[5] = ((availableHeight - imageHeight * matrixValues[0]) / 2) + borderYMargin;
        this.maximalXBorder = matrixValues[2];
        this.maximalYBorder = matrixValues[5];
      } else {
        // On an axis where the map is smaller than the area, the allowed gap is half the spare
        // space plus the border, which centres it; otherwise the allowed gap is just the border.
        this.maximalXBorder = Math.max((availableWidth - mapWidth) / 2, 0) + borderXMargin;
        this.maximalYBorder = Math.max((availableHeight - mapHeight) / 2, 0) + borderYMargin;

        if (x > maximalXBorder) {
          matrixValues[2] = this.maximalXBorder;
        }
        if (y > maximalYBorder) {
          matrixValues[5] = this.maximalYBorder;
        }

        // For example, with a width of 1000, a border of 20 and a 2000-wide map at x = -1100, the
        // right gap is 100, so x becomes 1000 - 2000 - 20 = -1020.
        if (this.getWidth() - (matrixValues[2] + mapWidth) > maximalXBorder) {
          if(maximalXBorder > borderXMargin) {
            matrixValues[2] = this.maximalXBorder;
          }
          else
          {
            matrixValues[2] = this.getWidth() - mapWidth - borderXMargin;
          }
        }
        if (this.getHeight() - (matrixValues[5] + mapHeight) > maximalYBorder) {
          if(maximalYBorder > borderYMargin) {
            matrixValues[5] = this.maximalYBorder;
          }
          else {
            matrixValues[5] = this.getHeight() - mapHeight - borderYMargin;
          }
        }
      }
      // Margins are reported only when a border was given. Each one is the visible gap on that
      // side, capped at the allowed gap.
      if(borderYMargin > 0 || borderXMargin > 0){
        marginLeft = matrixValues[2];
        marginTop= matrixValues[5];
        marginRight = this.getWidth() - mapWidth - matrixValues[2];
        marginBottom = this.getHeight() - mapHeight - matrixValues[5];

        marginLeft = Math.min(marginLeft, this.maximalXBorder);
        marginTop = Math.min(marginTop, this.maximalYBorder);
        marginRight = Math.min(marginRight, this.maximalXBorder);
        marginBottom = Math.min(marginBottom, this.maximalYBorder);

        OnMarginSizeChanged(marginLeft, marginTop, marginRight, marginBottom);
      }
      matrix.setValues(matrixValues);
    }
    super.setImageMatrix(matrix);
    imageMatrixUpdated();
    invalidate();
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);

    imageWidth = bm.getWidth();
    imageHeight = bm.getHeight();
  }

  public void fitMap(){
    setMatrix(0,0,0);
  }

  protected float getImageWidth() {
    return imageWidth;
  }

  protected float getImageHeight() {
    return imageHeight;
  }

  protected float getMatrixX() {
    return matrixValues[2];
  }

  public float getMatrixY() {
    return matrixValues[5];
  }

  protected float getMatrixZoom() {
    return matrixValues[0];
  }

  protected void setMatrix(float x, float y, float zoom) {
    matrix.getValues(matrixValues);
    matrixValues[2] = x;
    matrixValues[5] = y;
    matrixValues[0] = zoom;
    matrixValues[4] = zoom;
    matrix.setValues(matrixValues);
    // The values go through the clamping, so the stored x, y and zoom can differ from the
    // arguments.
    setImageMatrix(matrix);
  }

  protected void moveMatrixDelta(float dx, float dy) {
    matrix.postTranslate(dx, dy);
    setImageMatrix(matrix);
  }

  protected void zoomMatrixDelta(float factor, float tx, float ty) {
    matrix.postScale(factor, factor, tx, ty);
    setImageMatrix(matrix);
  }

  protected float getMarginLeft() {
    return marginLeft;
  }

  protected float getMarginTop() {
    return marginTop;
  }

  protected float getMarginRight() {
    return marginRight;
  }

  protected float getMarginBottom() {
    return marginBottom;
  }

  protected void imageMatrixUpdated() {

  }

  protected void OnMarginSizeChanged(float marginLeft, float marginTop, float marginRight, float marginBottom){

  }
}

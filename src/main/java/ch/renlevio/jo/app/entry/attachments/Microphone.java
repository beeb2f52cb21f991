/*
 * Image view that draws a blurred circle whose radius follows the last value passed to
 * setAmplitude, with the microphone drawable centred on top. setAmplitude stores the value and
 * invalidates the view, and onDraw turns it into a radius on every draw.
 */
package ch.renlevio.jo.app.entry.attachments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import ch.renlevio.jo.R;

public class Microphone extends AppCompatImageView {

    private int currentAmplitude = 0;
    private Paint ampPaint = new Paint();

    private Bitmap microphone = null;

    public Microphone(Context context) {
        super(context);
        init();
    }

    public Microphone(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Microphone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        disableHardwareAcceleration();

        ampPaint.setColor(getResources().getColor(R.color.gradient_light_color));
        ampPaint.setMaskFilter(new BlurMaskFilter(25f, BlurMaskFilter.Blur.NORMAL));

        microphone = BitmapFactory.decodeResource(getResources(), R.drawable.microphone);
        // The empty bitmap, twice as wide and three times as tall as the microphone, only sets the
        // view's intrinsic size, leaving room for the circle around the icon.
        int width = microphone.getWidth() * 2;
        int height = microphone.getHeight() * 3;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The division is integer division before conversion to float, so a 300 by 450 view caps
        // the radius at 100, and a width of 200 gives 66, not 66.67.
        float maxAmplitude = Math.min(getHeight(), getWidth())/3;
        // Each amplitude unit adds 1/10000 of the cap. With a cap of 100, an amplitude of 5000
        // gives 50, and zero or negative amplitudes are raised to 1, giving 0.01.
        float smallestmAmplitude = maxAmplitude / 10000f * Math.max(this.currentAmplitude, 1);

        // Any amplitude of 10000 or more draws the full cap.
        smallestmAmplitude = Math.min(smallestmAmplitude, maxAmplitude);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, smallestmAmplitude, ampPaint);

        canvas.drawBitmap(microphone,
                (getWidth() - microphone.getWidth()) / 2,
                (getHeight() - microphone.getHeight()) / 2, null);
    }

    public void setAmplitude(int currentAmplitude) {
        this.currentAmplitude = currentAmplitude;
        invalidate();
    }

    /**
     * Software layering is set before the paint is configured, so the blur mask filter on the
     * circle is rendered by the software renderer.
     */
    private void disableHardwareAcceleration() {
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}

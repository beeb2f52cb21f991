// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera API of which only a later, different version is served:
// what the stand-in camera sees. The system property jo.camera.image names an image file (JPEG, PNG…); without it
// pictures show a grey test pattern and analysis gets no frames.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.media.Image;
import android.util.Size;

import java.nio.ByteBuffer;

final class StandInCamera {
    static final String IMAGE_PROPERTY = "jo.camera.image";
    private static final int PATTERN_WIDTH = 1600;
    private static final int PATTERN_HEIGHT = 1200;

    private StandInCamera() {
    }

    static boolean hasImage() {
        String path = System.getProperty(IMAGE_PROPERTY);
        return path != null && !path.isEmpty();
    }

    /** The camera image, as a new bitmap. */
    static Bitmap image() {
        if (hasImage()) {
            String path = System.getProperty(IMAGE_PROPERTY);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                throw new IllegalStateException("Cannot decode the camera image " + path);
            }
            return bitmap;
        }
        Bitmap pattern = Bitmap.createBitmap(PATTERN_WIDTH, PATTERN_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pattern);
        canvas.drawColor(Color.GRAY);
        Paint paint = new Paint();
        paint.setColor(Color.DKGRAY);
        for (int x = 0; x < PATTERN_WIDTH; x += 200) {
            canvas.drawRect(x, 0, x + 100, PATTERN_HEIGHT, paint);
        }
        return pattern;
    }

    static Size imageSize() {
        if (!hasImage()) {
            return new Size(PATTERN_WIDTH, PATTERN_HEIGHT);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(System.getProperty(IMAGE_PROPERTY), options);
        return new Size(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /** A YUV_420_888 frame of the camera image (chroma planes neutral). */
    static Image yuvFrame() {
        Bitmap bitmap = image();
        final int width = bitmap.getWidth() & ~1;
        final int height = bitmap.getHeight() & ~1;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luminance = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            luminance[i] = (byte) ((299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000);
        }
        byte[] chroma = new byte[width * height / 4];
        java.util.Arrays.fill(chroma, (byte) 128);
        final Image.Plane[] planes = {
                plane(luminance, width), plane(chroma.clone(), width / 2), plane(chroma.clone(), width / 2)
        };
        return new Image() {
            @Override
            public int getFormat() {
                return ImageFormat.YUV_420_888;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            // Each call returns the current System.nanoTime(), so the timestamp changes from call
            // to call, unlike a real Image, whose timestamp is fixed for its frame.
            @Override
            public long getTimestamp() {
                return System.nanoTime();
            }

            @Override
            public int getTransform() {
                return 0;
            }

            @Override
            public int getScalingMode() {
                return 0;
            }

            @Override
            public Plane[] getPlanes() {
                return planes;
            }

            // Closing does nothing here, so the planes stay readable after close(); on a real
            // Image, any method called after close() throws IllegalStateException.
            @Override
            public void close() {
            }
        };
    }

    private static Image.Plane plane(final byte[] bytes, final int rowStride) {
        return new Image.Plane() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                return ByteBuffer.wrap(bytes);
            }
        };
    }
}

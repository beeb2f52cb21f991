// Replacement for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose scanner is Android-native and finds nothing on a JVM: an image to scan,
// kept as its luminance (grey) values and its rotation.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public final class InputImage {
    public static final int IMAGE_FORMAT_YV12 = ImageFormat.YV12;

    private final byte[] luminance;
    private final int width;
    private final int height;
    private final int rotationDegrees;

    private InputImage(byte[] luminance, int width, int height, int rotationDegrees) {
        if (rotationDegrees % 90 != 0) {
            throw new IllegalArgumentException("Rotation must be a multiple of 90: " + rotationDegrees);
        }
        this.luminance = luminance;
        this.width = width;
        this.height = height;
        // Any multiple of 90 is accepted and folded into 0 to 270 (-90 gives 270, 450 gives 90),
        // unlike ML Kit, which accepts only 0, 90, 180 and 270.
        this.rotationDegrees = ((rotationDegrees % 360) + 360) % 360;
    }

    /** YV12 data starts with the width x height luminance plane. */
    public static InputImage fromByteArray(byte[] bytes, int width, int height, int rotationDegrees, int format) {
        if (format != IMAGE_FORMAT_YV12) {
            throw new IllegalArgumentException("Unsupported image format " + format);
        }
        if (bytes.length < width * height) {
            throw new IllegalArgumentException("Image data shorter than " + width + "x" + height);
        }
        byte[] luminance = new byte[width * height];
        System.arraycopy(bytes, 0, luminance, 0, luminance.length);
        return new InputImage(luminance, width, height, rotationDegrees);
    }

    /** A YUV image (its first plane) or a JPEG image. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane[] planes = image.getPlanes();
        if (image.getFormat() == ImageFormat.JPEG) {
            ByteBuffer buffer = planes[0].getBuffer();
            byte[] jpeg = new byte[buffer.remaining()];
            buffer.get(jpeg);
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            byte[] luminance = new byte[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                luminance[i] = (byte) ((299 * Color.red(p) + 587 * Color.green(p) + 114 * Color.blue(p)) / 1000);
            }
            return new InputImage(luminance, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        ByteBuffer buffer = planes[0].getBuffer().duplicate();
        int rowStride = planes[0].getRowStride();
        int pixelStride = planes[0].getPixelStride();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                luminance[y * width + x] = buffer.get(y * rowStride + x * pixelStride);
            }
        }
        return new InputImage(luminance, width, height, rotationDegrees);
    }

    /** The luminance values, row by row, of the unrotated image. */
    public byte[] getLuminance() {
        return luminance;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}

/*
 * Reads image dimensions, downsamples and rotates image files into bitmaps or JPEG files, and
 * finds an image's rotation from the media store or from EXIF data. Both decoding paths first read
 * only the header to pick a power-of-two sample size through getSampleSize, then decode at that
 * size and apply the rotation with a Matrix. Failures mostly show only in return values: zero
 * sizes, false or null.
 */
package ch.renlevio.jo.device.legacy.helpers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapHelper {
    /**
     * A file counts as usable only if it exists and is non-empty; callers return their empty
     * result otherwise.
     */
    private boolean checkFile(File file) {
        if(file.exists()) {
            if(file.length() != 0) {
                return true;
            }
        }

        return false;
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {}
        }
    }

    /**
     * Returns the first power of two at which at least one side falls below size, or 0 if the file
     * cannot be opened. Example: a 4000x3000 image with size 1000 goes 1, 2, then 4, since
     * 1000x750 fails the height test.
     */
    @SuppressWarnings("deprecation")
    private int getSampleSize(String path, int size) {
        int inSample = 0;
        File file = new File(path);
        FileInputStream in = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Decodes only the header to fill outWidth and outHeight, without allocating pixels.
            bounds.inJustDecodeBounds = true;
            in = new FileInputStream(file);
            BitmapFactory.decodeStream(in, null, bounds);

            int scale = 1;
            while ((bounds.outWidth/scale) >= size && (bounds.outHeight / scale) >= size) {
                scale *= 2;
            }

            inSample = scale;
        } catch(FileNotFoundException e) {}
        finally {
            closeQuietly(in);
        }

        return inSample;
    }

    /**
     * Returns {width, height} in pixels from the header, or {0, 0} for a missing, empty or
     * unopenable file.
     */
    @SuppressWarnings("deprecation")
    public float[] getSize(File file) {
        float[] size = new float[2];
        size[0] = 0;
        size[1] = 0;
        if(!checkFile(file)) {
            return size;
        }
        FileInputStream in = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            in = new FileInputStream(file);
            BitmapFactory.decodeStream(in, null, bounds);

            size[0] = bounds.outWidth;
            size[1] = bounds.outHeight;
        } catch(FileNotFoundException e) {}
        finally {
            closeQuietly(in);
        }

        return  size;
    }

    /**
     * Writes the downsampled image, rotated by degree, as JPEG at quality 80; returns true only
     * once compress has run, false on a failed decode or any exception.
     */
    @SuppressWarnings("deprecation")
    public boolean resizeBitmapFileToFile(File inFile, File outFile, final int size, float degree) {
        if(!checkFile(inFile)) {
            return false;
        }


        int inSample = this.getSampleSize(inFile.getPath(), size);

        if(inSample > 0) {
            FileOutputStream out = null;
            FileInputStream in = null;
            Bitmap original = null;
            Bitmap scaled = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = inSample;
                in = new FileInputStream(inFile);
                // With inSampleSize set, each side of the decoded bitmap is roughly the source
                // side divided by inSample.
                original = BitmapFactory.decodeStream(in, null, options);

                // Rotate
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);

                if(original != null && original.getWidth() > 0 && original.getHeight() > 0) {
                    scaled = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);

                    out = new FileOutputStream(outFile);
                    scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    // The finally block still runs after this return, so the stream is flushed and
                    // closed and both bitmaps are recycled before the caller sees true.
                    return true;
                }
            }  catch (Exception e) {}
            finally {
                closeQuietly(in);

                // Recycling frees the pixel memory at once; the written file needs neither bitmap.
                if (original != null) {
                    original.recycle();
                }

                if(scaled != null) {
                    scaled.recycle();
                }

                try {
                    if(out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {}
            }
        }
        return false;
    }

    /**
     * Returns the rotated bitmap itself, which the caller then owns; null for an unusable file, a
     * zero sample size or a failed decode.
     */
    public Bitmap createSampledBitmap(File src, final int size, float degree) {
        if(!checkFile(src)) {
            return null;
        }

        int inSample = this.getSampleSize(src.getPath(), size);

        if(inSample > 0) {
            FileInputStream in = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = inSample;
                in = new FileInputStream(src);
                Bitmap original = BitmapFactory.decodeStream(in, null, options);

                // Rotate
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                if(original != null) {
                    return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
                }

            } catch (Exception e) {
                // Unlike the file variant, errors here are passed on for reporting before null is
                // returned.
                ErrorHandlingUtils.reportError(e,this.getClass().getSimpleName(),null);
            } finally {
                closeQuietly(in);
            }
        }

        return null;
    }

    /**
     * Returns degrees: content URIs read the orientation column of the first row, file URIs map
     * the EXIF orientation to 90, 180 or 270; any other scheme, EXIF value or error gives 0.
     */
    public float getOrientation(ContentResolver contentResolver, Uri selectedImage) {
        if (selectedImage.getScheme().equals("content")) {
            String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};
            Cursor c = contentResolver.query(selectedImage, projection, null, null, null);
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        return c.getInt(0);
                    }
                } finally {
                    c.close();
                }
            }
        } else if (selectedImage.getScheme().equals("file")) {
            try {
                ExifInterface exif = new ExifInterface(selectedImage.getPath());
                // A missing tag defaults to 1, the normal orientation, which falls through to 0.
                int rotation  = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

                if(rotation == ExifInterface.ORIENTATION_ROTATE_90) {
                    return 90;
                } else if(rotation == ExifInterface.ORIENTATION_ROTATE_180) {
                    return 180;
                } else if(rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                    return 270;
                }

            } catch (Exception e) {}

        }

        return 0;
    }
}

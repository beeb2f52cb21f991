// Replacement for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose scanner is Android-native and finds nothing on a JVM: the scanner here decodes QR codes and
// barcodes with ZXing (com.google.zxing:core).
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        // Decoding runs on the calling thread, within the scanner call, unlike ML Kit, which
        // decodes in the background and completes its task later.
        return BarcodeScanning::scan;
    }

    private static Task<List<Barcode>> scan(InputImage image) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getLuminance(), image.getWidth(),
                image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            // At most one barcode comes back per image, since MultiFormatReader decodes one,
            // unlike ML Kit, which lists every barcode it finds.
            return Tasks.forResult(Collections.singletonList(new Barcode(result.getText(), boundingBox(result, image))));
        } catch (NotFoundException e) {
            return Tasks.forResult(Collections.emptyList());
        } catch (ReaderException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private static Rect boundingBox(Result result, InputImage image) {
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length == 0) {
            return null;
        }
        Rect box = null;
        for (ResultPoint point : points) {
            int[] upright = toUpright(point.getX(), point.getY(), image);
            if (box == null) {
                box = new Rect(upright[0], upright[1], upright[0], upright[1]);
            } else {
                box.union(upright[0], upright[1]);
            }
        }
        return box;
    }

    private static int[] toUpright(float x, float y, InputImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        switch (image.getRotationDegrees()) {
            case 90:
                return new int[]{Math.round(h - y), Math.round(x)};
            case 180:
                return new int[]{Math.round(w - x), Math.round(h - y)};
            case 270:
                return new int[]{Math.round(y), Math.round(w - x)};
            default:
                return new int[]{Math.round(x), Math.round(y)};
        }
    }
}

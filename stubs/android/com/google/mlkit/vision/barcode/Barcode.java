// Replacement for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose scanner is Android-native and finds nothing on a JVM: a found code.
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;

import androidx.annotation.Nullable;

public final class Barcode {
    private final String rawValue;
    private final Rect boundingBox;

    Barcode(String rawValue, Rect boundingBox) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    @Nullable
    public String getRawValue() {
        return rawValue;
    }

    /** The box around the code, in the coordinates of the upright (rotated) image. */
    @Nullable
    public Rect getBoundingBox() {
        return boundingBox;
    }
}

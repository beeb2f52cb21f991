// Replacement for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose scanner is Android-native and finds nothing on a JVM: the scanner.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface BarcodeScanner {
    Task<List<Barcode>> process(InputImage image);
}

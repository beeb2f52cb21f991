/*
 * Stands in for the native PDF writer behind PdfDocument. startPage gives the app a canvas on a
 * new white bitmap the size of the page, and keeps the bitmap in page order. finishPage has
 * nothing to do, since drawing already landed in the bitmap. writeTo later turns every kept bitmap
 * into one lossless image on its own PDFBox page, in the order the pages were started. close only
 * closes the document's close guard.
 */
package ch.renlevio.jo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays Android's native PDF writer under Robolectric, which has none for android.graphics.pdf.PdfDocument: each page
 * is drawn on a bitmap of its size, and writeTo puts the bitmaps into a PDF file through PDFBox, one image a page.
 * Use with @Config(shadows = PdfDocumentWriter.class).
 */
@Implements(PdfDocument.class)
public class PdfDocumentWriter {
    /**
     * The real PdfDocument, needed only to reach its mCloseGuard field in close.
     */
    @RealObject
    private PdfDocument document;
    /**
     * One bitmap per startPage call, in call order; each is kept for the rest of the document's
     * life and written in this order.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        // White first: writeTo copies pixels into an RGB image that drops alpha, so untouched
        // transparent pixels would turn black.
        bitmap.eraseColor(Color.WHITE);
        bitmaps.add(bitmap);
        // Page has no public constructor, so it is built by reflection around the bitmap's canvas
        // and the page info.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
            ClassParameter.from(Canvas.class, new Canvas(bitmap)), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void close() {
        // Closes the guard so a closed document is not later reported as left open.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(document, "mCloseGuard"), "close");
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        try (PDDocument pdf = new PDDocument()) {
            for (Bitmap bitmap : bitmaps) {
                int width = bitmap.getWidth(), height = bitmap.getHeight();
                // One ARGB int per pixel, row by row; a 100 by 50 page gives 5000 ints with a
                // stride of 100.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // TYPE_INT_RGB ignores the alpha byte of each int, which is why startPage paints
                // the page white.
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, width, height, pixels, 0, width);
                // The page size in PDF points equals the bitmap size in pixels, so a 595 by 842
                // page stays 595 by 842.
                PDPage page = new PDPage(new PDRectangle(width, height));
                pdf.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    // LosslessFactory keeps the pixels exact instead of compressing them as JPEG.
                    content.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0, width, height);
                }
            }
            // The whole document is saved to the stream; try-with-resources then closes the PDFBox
            // document, not the caller's stream.
            pdf.save(out);
        }
    }
}

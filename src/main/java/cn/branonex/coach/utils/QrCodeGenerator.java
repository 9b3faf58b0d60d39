/*
 * Encodes text as a square QR code bitmap with ZXing. Each module of the bit matrix becomes one
 * black or white pixel, and the pixels are copied into an RGB_565 bitmap. Returns null if encoding
 * fails.
 */
package cn.branonex.coach.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeGenerator {
    public static Bitmap createQrCode(String content,int width) {
        Bitmap img = null;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable();
            // UTF-8 lets non-ASCII text encode; a margin of 0 drops the quiet zone, so modules
            // reach the bitmap edges.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,  width,  width, hints);
            // Row-major buffer: for width 200 it holds 40,000 pixels, and module (x, y) lands at
            // index y*200+x.
            int[] pixels = new int[ width *  width];
            for (int y = 0; y <  width; y++) {
                for (int x = 0; x <  width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            img = Bitmap.createBitmap(width,  width, Bitmap.Config.RGB_565);
            img.setPixels(pixels, 0, width, 0, 0, width, width);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return img;
    }
}

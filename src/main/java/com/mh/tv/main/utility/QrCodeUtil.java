/*
 * Encodes text as a QR code with ZXing, using UTF-8 and the highest error-correction level. It
 * then replaces ZXing's own quiet zone with a border sized relative to the matrix and paints the
 * result into an opaque black-and-white ARGB bitmap. trimAndPad runs between encoding and
 * painting, so the bitmap's size follows the content bounding box plus that border, not exactly
 * the requested size.
 */
package com.mh.tv.main.utility;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 二维码工具
 */
public class QrCodeUtil {

    /**
     * Not read by createQrBitmap, whose size parameter shadows this field.
     */
    public static int size = 1024;
    private static int margin = 4;
    /**
     * 白边宽度 = 原图尺寸 / scale
     */
    private static int scale = 20;

    /**
     * 生成二维码图像
     */
    public static Bitmap createQrBitmap(String text, int size) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            QRCodeWriter writer = new QRCodeWriter();
            // ZXing scales the modules to fill at least size by size and surrounds them with its
            // own quiet zone, which trimAndPad removes next.
            BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            bitMatrix = trimAndPad(bitMatrix);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set bits become opaque black and clear bits opaque white, laid out row
                        // by row with a stride of width for setPixels.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
            // Encoding failure, such as text too long for a QR code at level H, yields null.
            return null;
        }
    }

    /**
     * 裁掉原有白边，再在四周加上按比例计算的白边
     */
    private static BitMatrix trimAndPad(BitMatrix bitMatrix) {
        // Holds the left, top, width and height of the smallest box containing every set bit.
        int[] data = bitMatrix.getEnclosingRectangle();

        // The border is one twentieth of the original size per side, using integer division. A
        // 1024-wide matrix gets 51, so 900 columns of content become 51 + 900 + 51 = 1002.
        int paddingX = bitMatrix.getWidth() / scale;
        int paddingY = bitMatrix.getHeight() / scale;
        int contentWidth = data[2];
        int contentHeight = data[3];

        int newWidth = paddingX * 2 + contentWidth;
        int newHeight = paddingY * 2 + contentHeight;
        BitMatrix trimmed = new BitMatrix(newWidth, newHeight);
        trimmed.clear();
        // Each set bit moves from (left + x, top + y) to (paddingX + x, paddingY + y), and
        // everything outside it stays white.
        for (int x = 0; x < contentWidth; x++) {
            for (int y = 0; y < contentHeight; y++) {
                if (bitMatrix.get(data[0] + x, data[1] + y)) {
                    trimmed.set(paddingX + x, y + paddingY);
                }
            }
        }
        return trimmed;
    }
}

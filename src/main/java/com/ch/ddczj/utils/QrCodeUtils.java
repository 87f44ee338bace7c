/*
 * Renders text as a QR code bitmap, optionally with a centred logo, and saves it as a JPEG at
 * quality 100. true is returned only when the file is written and compress succeeds. Empty text,
 * an encoding error or an I/O failure returns false.
 */
package com.ch.ddczj.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {

	public  static boolean generateQrCode(String text, int width, int height, Bitmap logo, String filepath) {
		try {
			if (text == null || "".equals(text)) return false;
			Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H recovers the most damaged modules, which lets the centred logo cover part of
            // the code and still scan. MARGIN 0 drops the quiet zone around it.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints);
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						// Pixels are row-major: index y * width + x, opaque black for set modules
						// and opaque white otherwise.
						pixels[y * width + x] = 0xFF000000;
					} else {
						pixels[y * width + x] = 0xFFFFFFFF;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			if (logo != null) bitmap = overlayLogo(bitmap, logo);
			if (bitmap != null) {
				// try-with-resources closes the stream on every path. If overlayLogo returned
				// null, nothing is written.
				try (FileOutputStream out = new FileOutputStream(filepath)) {
					if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out))
						return true;
				}
			}
		} catch (WriterException | IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	private static Bitmap overlayLogo(Bitmap src, Bitmap logo) {
		if(src == null) return null;
		if(logo == null) return src;
		int srcWidth = src.getWidth();
		int srcHeight= src.getHeight();
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();
		// A zero-size code gives null, which makes generateQrCode return false. A zero-size logo
		// just leaves the code as it is.
		if (srcWidth == 0 || srcHeight == 0) return null;
		if(logoWidth == 0 || logoHeight == 0) return src;
		// logo is scaled to a fifth of the code's width, centred
		float scaleSize = (srcWidth * 1.0F) / 5 / logoWidth;
		Bitmap result = null;
		try {
			result = Bitmap.createBitmap(srcWidth,srcHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(src, 0, 0, null);
			canvas.scale(scaleSize, scaleSize, srcWidth / 2, srcHeight / 2);
			// Example: a 500-wide code and a 200-wide logo give scaleSize 0.5. The logo is drawn
			// at 150 to 350, and scaling about the centre 250 maps that to 200 to 300, so it shows
			// 100 wide.
			canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		} catch (Exception e) {
			result = null;
			e.getStackTrace();
		}
		return result;
	}
}

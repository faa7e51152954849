/*
 * Decodes a scaled-down, upright bitmap from a content Uri. decodeSampledBitmap reads the EXIF
 * rotation, reads only the image bounds, derives a power-free integer inSampleSize from the wanted
 * size, decodes with that size, and finally rotates by the EXIF angle. The two decode methods are
 * synchronized on the class, so only one decode runs at a time. Failures are rethrown unwrapped
 * through sneakyThrow.
 */
package util;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.bramenia.android.cm.log.LOG;

import java.io.IOException;
import java.io.InputStream;

import appcontext.AppContextHolder;

/**
 * bitmap工具类
 */
public class ImageUtils {

	/**
	 * 解码提供一个合适大小的bitmap，图片完全填充
	 */
	public static Bitmap decodeBitmap(Uri uri, int wantedWidth, int wantedHeight) {
		return decodeBitmap(uri, wantedWidth, wantedHeight,true);
	}
	public static synchronized Bitmap decodeSampledBitmap(Uri uri, int wantedWidth, int wantedHeight, boolean fill, boolean isSave) {
		try {

			Application application = AppContextHolder.getApplication();

			// 1.检查是否有Exif信息，有则纠正
			int rotate = -1;
			try {
				// The content-resolver read returns 0 on its own errors. So rotate stays -1, and
				// the file-path read below runs, only when this call throws past its own catch.
				rotate = readExifOrientation(application, uri);
			} catch (Throwable e) {
			}
			if (rotate == -1) {
				rotate = readExifOrientation(uri.getPath());
			}

			LOG.logError("ImageUtils", "uri is " + uri + "; rotate is  " + rotate);

			// 2.获取Bitmap
			ContentResolver cr = AppContextHolder.getApplication().getContentResolver();

			InputStream is = cr.openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, options);
			is.close();

			float imageWidth, imageHeight;
			// For a 90 or 270 degree rotation, width and height are swapped so that the scale is
			// measured against the image as it will be shown.
			if (rotate == 90 || rotate == 270) {
				imageWidth = options.outHeight;
				imageHeight = options.outWidth;
			} else {
				imageWidth = options.outWidth;
				imageHeight = options.outHeight;
			}
			int inSampleSize;
			// A non-positive wanted width scales by height alone. A non-positive wanted height
			// scales by width alone.
			if (wantedWidth <= 0) { //传一个宽为0 表示按高计算缩放比例
				inSampleSize = (int) Math.ceil(imageHeight / wantedHeight);
			} else if (wantedHeight > 0) { //宽高都>0
				if(fill){
					// Fill mode takes the larger ratio, so both sides shrink to fit within the
					// wanted box. For example, a 3000x4000 image wanted at 1000x1000 gives max(3,
					// 4) = 4.
					inSampleSize =  Math.max((int) Math.ceil(imageWidth / wantedWidth),(int) Math.ceil(imageHeight / wantedHeight));
				}else{
					// This takes the smaller ratio, but never less than the ratio needed to keep
					// both sides within 1024. For example, 4000x3000 wanted at 2000x2000 gives
					// min(2, 2) = 2, the 1024 bound needs max(4, 3) = 4, so the result is 4.
					inSampleSize = Math.max( Math.min((int) Math.ceil(imageWidth / wantedWidth),(int) Math.ceil(imageHeight / wantedHeight)),Math.max((int)Math.ceil(imageWidth/1024f), (int)Math.ceil(imageHeight/(float)1024)));
				}
			} else {  //传一个高为0 表示按宽计算缩放比例
				inSampleSize = (int) Math.ceil(imageWidth / wantedWidth);
			}

			// 如果小于1，那么表示放大，放大无意义
			if (inSampleSize < 1) {
				inSampleSize = 1;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = inSampleSize;
			options.inPurgeable = true;

			// RGB_565 stores 2 bytes per pixel and has no alpha. ARGB_8888 stores 4 bytes per
			// pixel.
			if(isSave){
				options.inPreferredConfig = Bitmap.Config.RGB_565;
			}else{
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			}
			is = cr.openInputStream(uri);
			Bitmap sourceBitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
			if (sourceBitmap == null) {
				throw new IOException("decodeStream return null");
			}
			LOG.logError("ImageUtils", "decode bitmap " + wantedWidth + "*" + wantedHeight + " : " + sourceBitmap.getWidth() + "*"
					+ sourceBitmap.getHeight());

			// The bitmap is always passed through rotation, even when the angle is 0.
			return rotateBitmap(sourceBitmap, rotate);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * @return 0, 90, 180 or 270. 如果发生任何错误或者无法计算，返回 0
	 */
	public static int readExifOrientation(Context context, Uri photoUri) {
		// Assume no rotation as the default.
		int degrees = 0;
		InputStream photoInputStream = null;
		try {
			photoInputStream = context.getContentResolver().openInputStream(photoUri);
			ExifInterface exif = new ExifInterface(photoInputStream);
			degrees = exifOrientationToDegrees(exif);
		} catch (Exception e) {
			LOG.logDebug("ImageUtils", e);
		} finally {
			if (photoInputStream != null) {
				try {
					photoInputStream.close();
				} catch (IOException ioe) {
					LOG.logDebug("ImageUtils", ioe);
				}
			}
		}
		return degrees;
	}

	/**
	 * @return 0, 90, 180 or 270. 如果发生任何错误或者无法计算，返回 0
	 */
	public static int readExifOrientation(String path) {
		// Assume no rotation as the default.
		int degrees = 0;

		try {
			ExifInterface exif = new ExifInterface(path);
			degrees = exifOrientationToDegrees(exif);
		} catch (Exception ioe) {
			LOG.logDebug("ImageUtils", ioe);
		}
		return degrees;
	}

	public static Bitmap rotateBitmap(Bitmap source, float angle) {
		final int srcWidth = source.getWidth();
		final int srcHeight = source.getHeight();

		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// The final true asks for filtering, which smooths the result when the angle is not a
		// multiple of 90 degrees.
		return Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, matrix, true);
	}
	public static int exifOrientationToDegrees(ExifInterface exif) {
		// A missing tag counts as normal. Flipped and transposed EXIF orientations also map to 0,
		// so only pure 90, 180 and 270 degree rotations are corrected.
		final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_180:
			return 180;
		case ExifInterface.ORIENTATION_ROTATE_90:
			return 90;
		case ExifInterface.ORIENTATION_ROTATE_270:
			return 270;
		default:
			return 0;
		}
	}

	/**
	 * 解码提供一个合适大小的 bitmap
	 *
	 * @param fill true 图片完全填充
	 */
	public static synchronized Bitmap decodeBitmap(Uri uri, int wantedWidth, int wantedHeight, boolean fill) {
		return decodeSampledBitmap(uri, wantedWidth, wantedHeight, fill,false);
	}

	// 不包装直接抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

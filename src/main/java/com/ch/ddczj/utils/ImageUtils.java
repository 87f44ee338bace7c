/*
 * Launches system intents to pick, capture and crop images, with request codes 2, 1 and 3. Capture
 * and crop record their output file in the shared static imageFile, which the caller reads back in
 * onActivityResult. File helpers save, downsample and rotate bitmaps and read EXIF rotation. The
 * Glide loaders fill ImageViews or targets with URL or resource images, optionally through the two
 * nested transformations, which draw the source through a clamped BitmapShader onto a pool or new
 * ARGB_8888 bitmap.
 */
package com.ch.ddczj.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ImageUtils {
	private static final String TAG = "g";

	/**
	 * Overwritten by every takePhoto and cropImage call, so read it before starting another
	 * capture or crop.
	 */
	public static File imageFile;

	public static boolean pickImage(Activity activity){
		// 调用相册
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			// Request code 2 marks a gallery pick; the result handler must match it. If no gallery
			// app can handle the intent, false is returned and nothing starts.
			activity.startActivityForResult(intent, 2);
		} catch (ActivityNotFoundException e) {
			return false;
		}
		return true;
	}

	public static boolean pickImage(Fragment fragment){
		// 调用相册
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			fragment.startActivityForResult(intent, 2);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public static boolean takePhoto(Activity activity){
		// Checks for a camera app first, because startActivityForResult would otherwise throw
		// ActivityNotFoundException.
		if (!isCameraAvailable(activity))
			return false;
		imageFile = FileUtils.createImageFile();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The FileProvider authority must match the provider declared for the app, or
		// getUriForFile throws IllegalArgumentException. The camera writes straight into
		// imageFile, and request code 1 marks the capture.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.ch.ddczj.provider", imageFile));
		activity.startActivityForResult(intent, 1);
		return true;
	}

	public static boolean takePhoto(Fragment fragment){
		// Uses the fragment's activity for the camera check, so the fragment must be attached when
		// this is called.
		if (!isCameraAvailable(fragment.getActivity()))
			return false;
		imageFile = FileUtils.createImageFile();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(fragment.getContext(), "com.ch.ddczj.provider", imageFile));
		fragment.startActivityForResult(intent, 1);
		return true;
	}

	private static boolean isCameraAvailable(Context context) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// MATCH_DEFAULT_ONLY keeps only activities that can answer an implicit intent, so an empty
		// list means no usable camera app.
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	public static void cropImage(Activity activity, File file) throws Exception {
		// A new output file is made before the crop starts, and the file being cropped is only
		// read.
		imageFile = FileUtils.createImageFile();
		// No ActivityNotFoundException is caught here, so a device without this crop action makes
		// the call throw to the caller.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(FileUtils.getUri(file), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// The activity version asks for a 300 by 300 square, while the fragment version asks for
		// 150 by 150.
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		// return-data false tells the crop app to write into EXTRA_OUTPUT rather than return the
		// bitmap inside the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUri(imageFile));
		activity.startActivityForResult(intent, 3);
	}

	public static void cropImage(Fragment fragment, File file) throws Exception {
		imageFile = FileUtils.createImageFile();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(FileUtils.getUri(file), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUri(imageFile));
		fragment.startActivityForResult(intent, 3);
	}

	public static File saveBitmap(Bitmap bitmap) {
		// Passing a null path makes saveBitmapToPath create a fresh file through
		// FileUtils.createImageFile.
		return saveBitmapToPath(bitmap, null);
	}

	public static File saveBitmapToPath(Bitmap bitmap, String path) {
		File file;
		FileOutputStream fos = null;
		if (bitmap == null) {
			return null;
		}
		try {
			// A null or empty path means a new image file, and any other path is written in place,
			// replacing what is there.
			if(TextUtils.isEmpty(path)){
				file = FileUtils.createImageFile();
			}else {
				file = new File(path);
			}
			fos = new FileOutputStream(file);
			// The bitmap is written as JPEG at quality 70, so any alpha channel is lost. If the
			// file cannot be opened or written, null is returned.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();
			return file;
		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public static File compressImage(File file) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		String filePath = file.getAbsolutePath();
		// With inJustDecodeBounds set, this call reads only the dimensions into opts and allocates
		// no pixels.
		BitmapFactory.decodeFile(filePath, opts);
		int width = opts.outWidth;
		int height = opts.outHeight;
		// downsample so that landscape images fit 1280 wide and portrait ones 720 high
		int scaleX = 1, scaleY = 1;
		if (width > height && width > 1280) {
			// Example: a 4000 by 3000 image gives scaleX = (int)(4000 / 1280) = 3, and a 3000 by
			// 4000 image gives scaleY = (int)(4000 / 720) = 5. Square images fall through both
			// branches and keep scale 1.
			scaleX = (int) (width / 1280f);
		} else if (height > width && height > 720) {
			scaleY = (int) (height / 720f);
		}
		int scale = scaleX >= scaleY ? scaleX : scaleY;
		opts.inSampleSize = scale >= 1 ? scale : 1;
		opts.inJustDecodeBounds = false;
		// Second decode with the sample size applied; the downsampled bitmap is then saved as a
		// new JPEG file, and the source file is left alone.
		Bitmap bm = BitmapFactory.decodeFile(filePath, opts);
		return saveBitmap(bm);
	}

	public static int readExifRotation(String filepath) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(filepath);
			// Missing orientation tags default to normal. Only the three plain rotations map to
			// degrees; flips and transposes return 0, as does an unreadable file.
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	public static Bitmap rotateBitmap(Bitmap src, int deg) {
		Bitmap bitmap = null;
		Matrix matrix = new Matrix();
		matrix.postRotate(deg);
		try {
			// The filter flag smooths pixels during rotation. An OutOfMemoryError leaves bitmap
			// null, so the source is returned unrotated.
			bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		if (bitmap == null)
			bitmap = src;
		// Once a new bitmap exists, src is recycled and must not be used by the caller. If
		// createBitmap hands back src itself, nothing is recycled.
		if (src != bitmap)
			src.recycle();
		return bitmap;
	}

	public static void addToGallery(Context context, File imageFile) {
		try {
			if (imageFile != null) {
				// Inserts a copy into the system image store, then broadcasts a media scan using
				// the same FileProvider authority as takePhoto. A null file is ignored.
				MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), imageFile.getName(), null);
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileProvider.getUriForFile(context, "com.ch.ddczj.provider", imageFile));
				context.sendBroadcast(intent);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static final class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

		/**
		 * Radius in pixels, used for both the x and y corner radii; 10 when the one-argument
		 * constructor is used.
		 */
		private float cornerRadius = 10;

		public RoundedCornersTransformation(Context context) {
			super(context);
		}

		public RoundedCornersTransformation(Context context, float cornerRadius) {
			super(context);
			this.cornerRadius = cornerRadius;
		}

		@Override
		protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			// outWidth and outHeight are ignored, so the result keeps the source's size; chain
			// CenterCrop first for a bitmap that fits the view.
			return roundCorners(pool, toTransform);
		}

		private Bitmap roundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
			if (source == null) return null;
			// Falls back to a freshly allocated bitmap when pool.get yields null.
			Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			if (result == null) {
				// The bitmap pool may have nothing free at this size and config, so a new bitmap
				// is allocated instead.
				result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			}

			Canvas canvas = new Canvas(result);
			Paint paint = new Paint();
			paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
			paint.setAntiAlias(true);
			RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
			// The round rect covers the whole bitmap, so only the corners outside the arcs stay
			// transparent.
			canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
			return result;
		}

		/**
		 * Returns the class name followed by the cornerRadius, so instances with different radii
		 * give different strings.
		 */
		@Override public String getId() {
			return getClass().getName() + cornerRadius;
		}
	}

	public static final class CircleCropTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
		public CircleCropTransformation(Context context) {
			super(context);
		}

		@Override
		protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			return cropCircle(pool, toTransform);
		}

		private static Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
			if (source == null) return null;

			// Example: a 300 by 200 source gives size 200, x = 50 and y = 0, so the middle 200 by
			// 200 square is cut out and a circle of radius 100 is drawn at (100, 100).
			int size = Math.min(source.getWidth(), source.getHeight());
			int x = (source.getWidth() - size) / 2;
			int y = (source.getHeight() - size) / 2;
			Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
			Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
			if (result == null) {
				result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			}
			Canvas canvas = new Canvas(result);
			Paint paint = new Paint();
			paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
			paint.setAntiAlias(true);
			float r = size / 2f;
			canvas.drawCircle(r, r, r, paint);
			return result;
		}

		@Override public String getId() {
			// Has no parameters, so all instances share one id.
			return getClass().getName();
		}
	}

	public static void loadImage(Context context, String url, ImageView image, boolean... wifiOnly) {
		loadImage(context, url, image, 0, false, wifiOnly);
	}

	public static void loadImage(Context context, String url, ImageView image, int placeholder, boolean noCrossFade, boolean... wifiOnly) {
		// Null or empty URLs return at once, and the view keeps whatever it showed before.
		if (TextUtils.isEmpty(url)) return;
		DrawableTypeRequest builder;
		// Only the first wifiOnly value is used; it goes out as a WIFI_ONLY request header on a
		// GlideUrl. With no value, the plain URL string is loaded.
		if (wifiOnly != null && wifiOnly.length > 0) {
			com.bumptech.glide.load.model.LazyHeaders headers = new com.bumptech.glide.load.model.LazyHeaders.Builder()
				.addHeader("WIFI_ONLY", String.valueOf(wifiOnly[0]))
				.build();
			com.bumptech.glide.load.model.GlideUrl glideUrl = new com.bumptech.glide.load.model.GlideUrl(url, headers);
			builder = Glide.with(context).load(glideUrl);
		} else {
			builder = Glide.with(context).load(url);
		}
		if (noCrossFade) {
			// DiskCacheStrategy.SOURCE caches the original downloaded data. dontAnimate turns off
			// Glide's default cross-fade, and placeholder 0 means none.
			builder.diskCacheStrategy(DiskCacheStrategy.SOURCE).sizeMultiplier(1f).placeholder(placeholder).dontAnimate().into(image);
		} else {
			builder.diskCacheStrategy(DiskCacheStrategy.SOURCE).sizeMultiplier(1f).placeholder(placeholder).into(image);
		}
	}

	public static void loadResourceImage(Context context, int resourceId, ImageView image) {
		loadResourceImage(context, resourceId, image, 0, false);
	}


	public static void loadResourceImage(Context context, int resourceId, ImageView image, boolean noCrossFade) {
		loadResourceImage(context, resourceId, image, 0, noCrossFade);
	}

	public static void loadResourceImage(Context context, int resourceId, ImageView image, int placeholder, boolean noCrossFade) {
		// Resource id 0 is taken as no image, and nothing is loaded.
		if (resourceId == 0) return;
		DrawableTypeRequest<Integer> builder = Glide.with(context).load(resourceId);
		if (noCrossFade) {
			builder.diskCacheStrategy(DiskCacheStrategy.SOURCE).sizeMultiplier(1f).placeholder(placeholder).dontAnimate().into(image);
		} else {
			builder.diskCacheStrategy(DiskCacheStrategy.SOURCE).sizeMultiplier(1f).placeholder(placeholder).into(image);
		}
	}

	public static void loadCircleImage(Context context, String url, ImageView image, int placeholder) {
		// Unlike loadImage, this method does not check the URL for emptiness before handing it to
		// Glide.
		Glide.with(context).load(url)
			.diskCacheStrategy(DiskCacheStrategy.SOURCE)
			.sizeMultiplier(1f)
			.placeholder(placeholder)
			.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(context)})
			.into(image);
	}

	public static void loadImageTarget(Context context, String url, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, int placeholder) {
		// Applies the same circle crop as loadCircleImage but delivers the drawable to a
		// caller-supplied Target instead of an ImageView.
		Glide.with(context).load(url)
			.diskCacheStrategy(DiskCacheStrategy.SOURCE)
			.sizeMultiplier(1f)
			.placeholder(placeholder)
			.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(context)})
			.into(target);
	}

	public static void loadRoundedImage(Context context, String url, ImageView image, float radius, int placeholder) {
		Glide.with(context).load(url)
			.diskCacheStrategy(DiskCacheStrategy.SOURCE)
			.sizeMultiplier(1f)
			.placeholder(placeholder)
			.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransformation(context, radius)})
			.into(image);
	}

	/**
	 * The branches apply different transformations. True runs CenterCrop before the rounded
	 * corners, without animation. False applies the rounded corners alone.
	 */
	public static void loadRoundedImage(Context context, String url, ImageView image, float radius, int placeholder, boolean noCrossFade) {
		if (noCrossFade) {
			Glide.with(context).load(url)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.sizeMultiplier(1f)
				.placeholder(placeholder)
				.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransformation(context, radius)})
				.dontAnimate()
				.into(image);
		} else {
			Glide.with(context).load(url)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.sizeMultiplier(1f)
				.placeholder(placeholder)
				.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(context, radius)})
				.into(image);
		}
	}

	/**
	 * Same chain as loadRoundedImage, but the source is a drawable resource id.
	 */
	public static void loadRoundedResourceImage(Context context, int resourceId, ImageView image, float radius, int placeholder) {
		Glide.with(context).load(resourceId)
			.diskCacheStrategy(DiskCacheStrategy.SOURCE)
			.sizeMultiplier(1f)
			.placeholder(placeholder)
			.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransformation(context, radius)})
			.into(image);
	}

	public static Bitmap loadBitmapBlocking(Context context, String url, int width, int height, int placeholder) {
		Bitmap bitmap = null;
		try {
			// get() blocks the calling thread until Glide finishes, so keep this off the main
			// thread. Corners are rounded at 10 dp converted to pixels, and null is returned on
			// interruption or load failure.
			bitmap = Glide.with(context).load(url).asBitmap().placeholder(placeholder).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(context, DensityUtil.dp2px(context, 10.0F))}).into(width, height).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		int width, height;
		try {
			width = drawable.getIntrinsicWidth();
			height = drawable.getIntrinsicHeight();
			// Opaque drawables use RGB_565, which needs half the memory of ARGB_8888; anything
			// with transparency keeps alpha.
			Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
				Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
			// Drawables with no intrinsic size report -1, so createBitmap throws; the catch below
			// turns that into a null return.
			Bitmap bitmap = Bitmap.createBitmap(width, height, config);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, width, height);
			drawable.draw(canvas);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}

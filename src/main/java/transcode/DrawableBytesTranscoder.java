/*
 * Turns a drawable resource into bytes by checking the drawable's runtime type and handing it to
 * one of two injected transcoders. A BitmapDrawable has its bitmap wrapped in a pooled
 * BitmapResource and goes to the bitmap transcoder. A GifDrawable goes to the GIF transcoder under
 * the same resource, re-typed by toGifResource. Any other drawable type gives null, so callers
 * must handle a missing result.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

	public final BitmapPool bitmapPool;
	public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
	public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

	public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool,
	                               @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
	                               @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
		this.bitmapPool = bitmapPool;
		this.bitmapTranscoder = bitmapTranscoder;
		this.gifTranscoder = gifTranscoder;
	}

	@Nullable
	@Override
	public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
		final Drawable drawable = toTranscode.get();
		if (drawable instanceof BitmapDrawable) {
			// The new wrapper is tied to the injected pool, so whatever the bitmap transcoder does
			// when it recycles the wrapper acts through that pool.
			final Resource<Bitmap> nonDrawableResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
			return bitmapTranscoder.transcode(nonDrawableResource, options);
		} else if (drawable instanceof GifDrawable) {
			return gifTranscoder.transcode(toGifResource(toTranscode), options);
		}
		return null;
	}

	/**
	 * The double cast through Object gets past the generic type check without copying anything.
	 * The result is only sound after the caller has confirmed that the resource's drawable is a
	 * GifDrawable, as transcode does.
	 */
	@NonNull
	public static Resource<GifDrawable> toGifResource(@NonNull Resource<Drawable> drawableResource) {
		return (Resource<GifDrawable>) (Object) drawableResource;
	}
}

/*
 * Turns a decoded bitmap resource into an in-memory byte array by compressing it with a fixed
 * format and quality. The no-argument constructor uses JPEG at quality 100, and both settings are
 * fixed once the object is built.
 */
package transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
	public final Bitmap.CompressFormat compressFormat;
	public final int quality;

	public BitmapBytesTranscoder() {
		this(Bitmap.CompressFormat.JPEG, 100);
	}

	public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
		this.compressFormat = compressFormat;
		this.quality = quality;
	}

	/**
	 * The bitmap is compressed into the stream before the source resource is recycled, because
	 * recycling first could release the bitmap that compress still needs to read. The bytes are
	 * then wrapped in a new resource.
	 */
	@Nullable
	@Override
	public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		toTranscode.get().compress(compressFormat, quality, bos);
		toTranscode.recycle();
		return new com.bumptech.glide.load.resource.bytes.BytesResource(bos.toByteArray());
	}
}

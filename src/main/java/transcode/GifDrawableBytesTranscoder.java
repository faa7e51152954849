/*
 * Produces bytes from a GIF drawable by copying the contents of its source buffer into a new
 * byte-array resource. The input resource is not recycled here.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
	@Nullable
	@Override
	public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
		GifDrawable gifData = toTranscode.get();
		ByteBuffer byteBuffer = gifData.getBuffer();
		return new com.bumptech.glide.load.resource.bytes.BytesResource(com.bumptech.glide.util.ByteBufferUtil.toBytes(byteBuffer));
	}
}

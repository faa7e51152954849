package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/** Transcodes one type of resource to another. */
public interface ResourceTranscoder<Z, R> {
  /**
   * Transcodes the source resource to a resource of another type.
   *
   * @param toTranscode The resource to transcode.
   * @return The transcoded resource.
   */
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}

package transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Transcoders are kept in registration order, and every lookup returns the first entry that
 * matches. An earlier registration therefore wins over a later one that overlaps it. All methods
 * synchronize on the registry.
 */
public class TranscoderRegistry {
    public final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

    /**
     * @param <Z>             The resource data type that will be converted into the given transcoded
     *                        resource type.
     * @param <R>             The type of resource data that will be transcoded from the given decoded
     *                        resource.
     * @param dataClass       The class representing the type of decoded data the decoded resources may
     *                        contain (the class returned from
     *                        {@link com.bumptech.glide.load.engine.Resource#get()}).
     * @param transcodedClass The class representing the type of resource data that we want to
     *                        return from the transcoded resource (the class returned from
     *                        {@link com.bumptech.glide.load.engine.Resource#get()}, which can be
     *                        different from the class of the data contained in the decoded resource (the
     *                        <code>Z</code> type parameter).
     * @param transcoder      The {@link ResourceTranscoder} that can be used to transcode the decoded
     *                        data to the given type.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public synchronized <Z, R> void register(
            @NonNull Class<Z> dataClass,
            @NonNull Class<R> transcodedClass,
            @NonNull ResourceTranscoder<Z, R> transcoder) {
        // Duplicates are not rejected. A later entry for the same pair is never returned while an
        // earlier one still matches.
        entries.add(new TranscoderEntry(dataClass, transcodedClass, transcoder));
    }

    /**
     * Returns the corresponding {@link ResourceTranscoder} for the given data and resource types or
     * an {@link IdentityTranscoder} if the data class is assignable to the resource class.
     *
     * <p>Throws an {@link IllegalArgumentException} if no such transcoder exists.
     *
     * @param <Z>             The resource data type that will be converted into the given transcoded
     *                        resource type.
     * @param <R>             The type of resource data that will be transcoded from the given decoded
     *                        resource.
     * @param dataClass       The class representing the type of decoded data the decoded resources may
     *                        contain (the class returned from
     *                        {@link com.bumptech.glide.load.engine.Resource#get()}).
     * @param transcodedClass The class representing the type of resource data that will be returned
     *                        from the transcoded resource (the class returned from
     *                        {@link com.bumptech.glide.load.engine.Resource#get()}).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @NonNull
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
            @NonNull Class<Z> dataClass, @NonNull Class<R> transcodedClass) {
        // This runs before the registered entries are checked. If the data type is already the
        // wanted type, the identity transcoder wins even when a matching transcoder was
        // registered.
        if (transcodedClass.isAssignableFrom(dataClass)) {
            return (ResourceTranscoder<Z, R>) IdentityTranscoder.get();
        }
        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.handles(dataClass, transcodedClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }
        // This throws instead of returning null, so callers always receive a usable transcoder or
        // an exception.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to " + transcodedClass);
    }

    /**
     * Returns all classes we can transcode the given <code>dataClass</code> and <code>
     * resourceClass</code> resources to.
     *
     * @param <Z>           The data type that will be transcoded.
     * @param <R>           The resource type that will be transcoded.
     * @param dataClass     The class that will be transcoded.
     * @param resourceClass The resource class that will be transcoded.
     */
    @NonNull
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
            @NonNull Class<Z> dataClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        // Same shortcut as getTranscoder: an assignable pair yields exactly one element.
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }
        // resourceClass is added once for each matching entry, so the list can repeat the same
        // class. It is empty when nothing matches.
        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.handles(dataClass, resourceClass)) {
                result.add(resourceClass);
            }
        }
        return result;
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> transcodedClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(
                @NonNull Class<Z> dataClass,
                @NonNull Class<R> transcodedClass,
                @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodedClass = transcodedClass;
            this.transcoder = transcoder;
        }

        /**
         * Matching uses assignability in both directions. The entry accepts subclasses of its data
         * class, and its output must fit the requested class. For example, a Drawable→byte[] entry
         * handles BitmapDrawable→Object.
         */
        public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            return this.dataClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(transcodedClass);
        }
    }
}

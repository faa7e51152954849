/*
 * Works out an image's type and its EXIF orientation by asking each ImageHeaderParser in list
 * order until one gives a definite answer. Sources are a ByteBuffer, an InputStream or a
 * ParcelFileDescriptorProvider. g and c run the search loop, and f_2 and g_2 are small callbacks
 * that adapt one read from one source. The stream versions mark once and reset after every parser,
 * so each parser reads from the start. The descriptor versions open a new stream per parser and
 * rewind the provider after each one.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import descriptor.ParcelFileDescriptorProvider;

public final class ImageHeaderParserUtils {
    /**
     * Reads one orientation through one parser. A result of -1 means that parser could not tell,
     * and c then moves on to the next parser.
     */
    public interface f_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Reads one image type through one parser. UNKNOWN means that parser could not tell, and g
     * then moves on to the next parser.
     */
    public interface g_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Gives each parser a fresh buffered stream over the descriptor returned by provider.rewind(),
     * so every parser starts from the same position. The provider is rewound again after each
     * parser, whether it succeeds or fails, and errors from close are ignored.
     */
    @NonNull
    @RequiresApi
    public static ImageHeaderParser.ImageType f(@NonNull List<ImageHeaderParser> list, @NonNull ParcelFileDescriptorProvider provider, @NonNull final ArrayPool arrayPool) throws IOException {
        g_2 typeReader = new g_2() {
            @Override
            @Nullable
            public ImageHeaderParser.ImageType a(@NonNull ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                ImageHeaderParser.ImageType type;
                try {
                    // The stream is built inside the try, so a failure while opening it still
                    // reaches the catch that rewinds the provider.
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(provider.rewind().getFileDescriptor()), arrayPool);
                    type = imageHeaderParser.getType(inputStream);
                } catch (Throwable throwable) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Rewinding before the rethrow leaves the provider ready for the caller. The
                    // exception still ends the loop in g, so later parsers are not tried.
                    provider.rewind();
                    throw throwable;
                }
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
                provider.rewind();
                return type;
            }
        };
        return g(list, typeReader);
    }

    /**
     * A null buffer gives UNKNOWN without asking any parser. Otherwise every parser receives the
     * same buffer object.
     */
    @NonNull
    public static ImageHeaderParser.ImageType e(@NonNull List<ImageHeaderParser> list, @Nullable final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return g(list, new g_2() {
            @Override
            @NonNull
            public ImageHeaderParser.ImageType a(@NonNull ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getType(byteBuffer);
            }
        });
    }

    /**
     * Streams without mark support are wrapped in a RecyclableBufferedInputStream that draws its
     * buffers from arrayPool. The stream is marked once and reset after each parser. For example,
     * if the first parser reads 2000 bytes, the reset brings the stream back to byte 0 for the
     * second parser.
     */
    @NonNull
    public static ImageHeaderParser.ImageType d(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        final InputStream markedStream = inputStream;
        // Lets every parser read up to 5 MiB and then reset to the start.
        inputStream.mark(5242880);
        return g(list, new g_2() {
            @Override
            @NonNull
            public ImageHeaderParser.ImageType a(@NonNull ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(markedStream);
                } finally {
                    // The reset sits in finally, so the stream is back at the mark even when a
                    // parser throws, though the exception still propagates.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Orientation counterpart of d. A null stream gives -1, the same "not known" value that c
     * returns when no parser can tell.
     */
    public static int a(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Lets every parser read up to 5 MiB and then reset to the start.
        inputStream.mark(5242880);
        final InputStream markedStream = inputStream;
        return c(list, new f_2() {
            @Override
            public int a(@NonNull ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(markedStream, arrayPool);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Orientation counterpart of f. Each parser gets a new stream over the rewound descriptor, and
     * the provider is rewound again after success or failure.
     */
    @RequiresApi
    public static int b(@NonNull List<ImageHeaderParser> list, @NonNull ParcelFileDescriptorProvider provider, @NonNull final ArrayPool arrayPool) throws IOException {
        return c(list, new f_2() {
            @Override
            public int a(@NonNull ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                int orientation;
                try {
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(provider.rewind().getFileDescriptor()), arrayPool);
                    orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
                } catch (Throwable throwable) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    provider.rewind();
                    throw throwable;
                }
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
                provider.rewind();
                return orientation;
            }
        });
    }

    /**
     * Linear search in which the first value other than -1 wins. For example, if the parsers
     * return -1 and then 6, the result is 6 and any third parser is never called. An empty list,
     * or a list where every parser returns -1, gives -1.
     */
    public static int c(@NonNull List<ImageHeaderParser> list, f_2 orientationReader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = orientationReader.a(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Same first-answer search as c, with UNKNOWN as the "keep looking" value. An empty list gives
     * UNKNOWN.
     */
    @NonNull
    public static ImageHeaderParser.ImageType g(@NonNull List<ImageHeaderParser> list, g_2 typeReader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = typeReader.a(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}

package util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class IoUtils {
	/**
	 * The line separator written by {@link PrintWriter#println()}.
	 */
	public static final String lineSeparator;
	static {
		// The separator is captured by actually printing one, so it always equals what println
		// writes.
		StringWriter buf = new StringWriter(4);
		PrintWriter out = new PrintWriter(buf);
		out.println();
		lineSeparator = buf.toString();
	}

	/**
	 * Copies everything from the given {@code InputStream} to the given {@code Writer}, using {@link java.nio.charset.Charset#defaultCharset default charset}.
	 */
	public static void copy(InputStream in, Writer out) throws IOException {
		// Uses the default charset. The reader wraps in without closing it, so the caller still
		// owns the stream.
		copy(new InputStreamReader(in), out);
	}

	public static void copy(InputStream in, Writer out, String charset) throws IOException {
		// A null charset falls back to the default-charset overload.
		if (charset == null) {
			copy(in, out);
		} else {
			// The reader is not closed; the caller keeps ownership of the stream.
			@SuppressWarnings("resource")
			InputStreamReader streamReader = new InputStreamReader(in, charset);
			copy(streamReader, out);
		}
	}

	/**
	 * Copies everything from the given {@code Reader} to the given {@code Writer}.
	 */
	public static int copy(Reader in, Writer out) throws IOException {
		long count = copyLarge(in, out);
		// Returns -1 once more than Integer.MAX_VALUE characters have been copied. Use copyLarge
		// for an exact count.
		if (count > Integer.MAX_VALUE) {
			return -1;
		}
		return (int) count;
	}

	/**
	 * Copies everything from the given {@code Reader} to the given {@code Writer}.
	 */
	public static long copyLarge(Reader in, Writer out) throws IOException {
		// Copies in 4096-char chunks and counts characters, not bytes. Neither side is flushed or
		// closed.
		char[] buf = new char[4096];
		long total = 0;
		while (true) {
			int r = in.read(buf);
			if (r == -1) {
				break;
			}
			out.write(buf, 0, r);
			total += r;
		}
		return total;
	}

	/**
	 * Reads the remaining bytes from the given {@code InputStream} to a String. Does not close {@code in}.
	 */
	public static String readString(InputStream in) throws IOException {
		StringWriter out = new StringWriter();
		copy(in, out);
		return out.toString();
	}

	public static String readString(InputStream in, String charset) throws IOException {
		StringWriter out = new StringWriter();
		copy(in, out, charset);
		return out.toString();
	}

	/**
	 * Null is ignored and close failures are swallowed.
	 */
	public static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}

	public static void closeQuietly(OutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException ignored) {
			}
		}
	}
}

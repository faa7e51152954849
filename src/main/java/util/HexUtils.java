/*
 * MD5 helpers that return the digest as raw bytes, as a lower-case hex string, or as a long built
 * from the digest's first eight bytes. String inputs are encoded as UTF-8. Each thread keeps its
 * own MessageDigest, so concurrent callers never share digest state, and digest() resets it for
 * the next call.
 */
package util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HexUtils {

	/**
	 * 用于java md5编码
	 */
	public static final ThreadLocal<MessageDigest> md5Digest = new ThreadLocal<MessageDigest>() {
		@Override
		public synchronized MessageDigest initialValue() {
			try {
				return MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				throw new RuntimeException(e);
			}
		};
	};



	/**
	 * 计算data的md5值
	 */
	public static long md5Long(String data) {
		try {
			return toLong(md5(data.getBytes("UTF-8")));
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public static byte[] md5(byte[] data, int offset, int length){
		MessageDigest md5 = md5Digest.get();
		md5.update(data, offset, length);
		return md5.digest();
	}

	/**
	 * 计算data的md5值
	 */
	public static String md5Hex(String data) {
		try {
			return md5Hex(data.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static String md5Hex(byte[] data, int offset, int length) {
		return toHexString(md5(data, offset, length));
	}

	/**
	 * Reads the first eight bytes big-endian and ignores the rest, so the input needs at least
	 * eight bytes. For example, bytes 01 02 03 04 05 06 07 08 give 0x0102030405060708.
	 */
	public static long toLong(byte[] data) {
		long result = 0;
		for (int i = 0; i < 8; i++) {
			result |= (data[i] & 0xffL) << (8 * (7 - i));
		}
		return result;
	}
	/**
	 * 计算data的md5值
	 */
	public static byte[] md5(byte[] data) {
		return md5(data, 0, data.length);
	}

	/** Lower-case hex of the bytes, two digits each. */
	public static String toHexString(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// Masking with 0xf stops sign extension from spoiling the high digit. For example,
			// byte -1 (0xFF) gives digits 15 and 15, so the output is "ff".
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	public static String md5Hex(byte[] data) {
		return md5Hex(data, 0, data.length);
	}

	// 不包装直接抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

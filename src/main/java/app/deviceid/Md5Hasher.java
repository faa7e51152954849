/*
 * Hashes strings with MD5 and folds the digest into a long. Each thread gets its own MessageDigest
 * through the ThreadLocal. digestRange feeds the bytes and then calls digest, which also resets
 * the instance for its next use.
 */
package app.deviceid;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 工具类，使用MD5算法来hash字符串
 */
public class Md5Hasher {
    public static final ThreadLocal<MessageDigest> digests = new ThreadLocal<MessageDigest>() {
        @Override
        public synchronized MessageDigest initialValue() {
            try {
                return MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                // Wraps the checked exception so initialValue can keep its signature; any thread's
                // first get then fails with this exception.
                throw new RuntimeException(e);
            }
        }
    };

    public static long hashStringToLong(String str) throws UnsupportedEncodingException {
        return bytesToLong(digest(str.getBytes("UTF-8")));
    }

    public static byte[] digestRange(byte[] bytes, int offset, int length) {
        MessageDigest digest = digests.get();
        digest.update(bytes, offset, length);
        return digest.digest();
    }

    public static long bytesToLong(byte[] bytes) {
        long result = 0L;

        for(int i = 0; i < 8; ++i) {
            // Takes the first 8 of the 16 digest bytes big-endian: bytes 01 02 03 04 05 06 07 08
            // give 0x0102030405060708. Masking with 255 stops negative bytes from sign-extending,
            // and input shorter than 8 bytes throws ArrayIndexOutOfBoundsException.
            result |= (255L & (long)bytes[i]) << (7 - i) * 8;
        }

        return result;
    }

    public static byte[] digest(byte[] bytes) {
        return digestRange(bytes, 0, bytes.length);
    }
}

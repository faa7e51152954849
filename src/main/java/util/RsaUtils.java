/*
 * Encrypts strings with a built-in RSA public key. A static initializer decodes the Base64 key
 * text (flag 2 selects no line wrapping) as an X.509 key spec and builds the PublicKey once when
 * the class loads. encrypt then uses that shared key with PKCS#1 padding and returns the
 * ciphertext as unwrapped Base64.
 */
package util;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtils {

    public static String publicKeyEncoded = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDSovT1rrwzrGoMCFb6z8e+5lzVdAD5o8krGIwdfxrVE2OnMijUZdkQk7etPJvZ2JOVXghthAGUUJkDUE8n2ZMNFKPjMrQJI49ewVzqWOKOvgU6Iu60Sn0xpeietP1wWXBkszdV1WfNBJUo2hhPDnIPMGzzdfLW5rMu+tczeUriJQIDAQAB";

    public static PublicKey publicKey;

    static {
        // 初始化公钥对象
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
        }
        byte[] decode = android.util.Base64.decode(publicKeyEncoded, 2);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decode);
        try {
            publicKey = keyFactory.generatePublic(keySpec);
        } catch (InvalidKeySpecException e) {
        }
    }

    /**
     * rsa 加密
     *
     * @throws java.security.InvalidKeyException
     * @throws java.security.NoSuchAlgorithmException
     * @throws javax.crypto.BadPaddingException
     * @throws javax.crypto.IllegalBlockSizeException
     * @throws javax.crypto.NoSuchPaddingException
     */
    public static String encrypt(String data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // The cipher is requested from the "BC" security provider. With PKCS#1 padding the input
        // must fit in one block: at most the modulus length in bytes minus 11.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING", Security.getProvider("BC"));
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // data.getBytes() uses the platform default charset, so the same string can give different
        // ciphertext input on a platform with another default.
        return android.util.Base64.encodeToString(cipher.doFinal(data.getBytes()), 2);
    }
}

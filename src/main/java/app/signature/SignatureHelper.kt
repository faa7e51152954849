/*
 * Returns the app's signing certificates as Base64 SHA-1 digests joined by colons. If the package
 * or the algorithm cannot be found, it returns an empty string.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHelper {

    @JvmStatic
    fun getSignatureHash(ctx: Context): String {
        try {
            val signatures =
                ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES).signatures
            val stringBuilder= StringBuilder()
            val instance = MessageDigest.getInstance("SHA1")
            signatures.forEach {
                instance.update(it.toByteArray())
                // digest() also resets the MessageDigest, so each certificate is hashed on its
                // own, and Base64.DEFAULT ends each value with a newline.
                stringBuilder.append(Base64.encodeToString(instance.digest(), Base64.DEFAULT))
                stringBuilder.append(":")
            }
            if (stringBuilder.isNotEmpty()) {
                // Only the final colon is removed; with no signatures nothing is removed and the
                // result stays empty.
                stringBuilder.setLength(stringBuilder.length - 1)
            }

            return stringBuilder.toString()

        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        }catch (e:NoSuchAlgorithmException){
            return ""
        }
    }
}

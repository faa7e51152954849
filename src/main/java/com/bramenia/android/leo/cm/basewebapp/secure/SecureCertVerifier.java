/*
 * Declares an empty final class with no fields or methods.
 */
package com.bramenia.android.leo.cm.basewebapp.secure;

public final class SecureCertVerifier {
}

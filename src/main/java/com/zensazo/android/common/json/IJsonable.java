/*
 * One method, through which an implementer returns its own JSON text as a String.
 */
package com.zensazo.android.common.json;

/** An object that can write itself as JSON. */
public interface IJsonable {
    String writeJson();
}

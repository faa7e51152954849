/*
 * Exposes the two layout ids used by this package's container activity and web page fragment,
 * copied from the app's R class.
 */
package app.virtualenv;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class VirtualEnvKitLayoutIds {
    public static final int virtual_env_kit_activity_fragment_container = com.bramenia.android.leo.cm.R.layout.virtual_env_kit_activity_fragment_container;
    public static final int virtual_env_kit_fragment_web = com.bramenia.android.leo.cm.R.layout.virtual_env_kit_fragment_web;
}

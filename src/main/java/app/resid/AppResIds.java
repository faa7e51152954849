/*
 * Holds a single resource identifier constant, assigned once in the static initializer.
 */
package app.resid;

public final class AppResIds {


    public static final int common_local;

    static {
        common_local = 2131886294;
    }


}

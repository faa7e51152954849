/*
 * Declares a listener with two parameterless void callbacks, a and b, which every implementer must
 * supply.
 */
package com.kk.taurus.playerbase.window;

public interface IWindow$OnWindowListener {
    void a();

    void b();
}

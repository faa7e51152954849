/*
 * Builds a registry that maps each implementation class name to a Triple of an interface name, an
 * empty string and a factory.
 */
package com.bramenia.android.leo.service.compiler;

import com.bramenia.android.leo.cm.business.init.LoginView;
import com.bramenia.android.leo.cm.config.LogDelegate;
import com.bramenia.android.leo.cm.config.quicconfig.QUICConfigImpl;
import com.bramenia.android.leo.cm.user.CMUserDelegateImpl;
import com.bramenia.android.leo.cm.user.CMUserEventImpl;

import java.util.HashMap;
import java.util.Map;

import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public class ServiceRegistryHelper {
    /**
     * Each call returns a new HashMap with five entries, keyed by the implementation's class name.
     * Each Function0 builds a new instance every time it is invoked, so callers control when the
     * implementations are created and how often. The second element of every Triple is the empty
     * string.
     */
    public Map<String, Triple<String, String, Function0>> getServiceList() {
        Map map = new HashMap();
        map.put("com.bramenia.android.leo.cm.business.init.LoginView", new Triple("com.bramenia.android.leo.cm.user.ILoginView", "", new Function0() {
            public final Object invoke() {
                return new LoginView();
            }
        }));
        map.put("com.bramenia.android.leo.cm.config.LogDelegate", new Triple("com.bramenia.android.cm.log.LogInterface", "", new Function0() {
            public final Object invoke() {
                return new LogDelegate();
            }
        }));
        map.put("com.bramenia.android.leo.cm.config.quicconfig.QUICConfigImpl", new Triple("com.bramenia.cm.network.utils.QUICConfig", "", new Function0() {
            public final Object invoke() {
                return new QUICConfigImpl();
            }
        }));
        map.put("com.bramenia.android.leo.cm.user.CMUserDelegateImpl", new Triple("com.bramenia.android.leo.cm.user.api.CMUserDelegate", "", new Function0() {
            public final Object invoke() {
                return new CMUserDelegateImpl();
            }
        }));
        map.put("com.bramenia.android.leo.cm.user.CMUserEventImpl", new Triple("com.bramenia.android.leo.cm.user.api.CMUserEvent", "", new Function0() {
            public final Object invoke() {
                return new CMUserEventImpl();
            }
        }));
        return map;
    }
}

// Part of the stand-in for the app's server (see StubServer): points the app at a running stub server.
// The app's own base URL is https://<HostConfig.getApiDomain()> and its VirtualEnvKit rewrite swaps
// only the host (not scheme or port), so the link goes through the app's own hook for added
// interceptors, RetrofitFactoryV2.containerInterceptor: requests to the API host (online or test)
// are sent to the stub server's http://127.0.0.1:<port>. No address is fixed in the app's code.
package stubserver;

import app.hosts.HostConfig;
import com.bramenia.cm.network.RetrofitFactoryV2;
import okhttp3.HttpUrl;

import java.io.IOException;

public final class StubServerLink {
    private static volatile HttpUrl target;

    private StubServerLink() {
    }

    /** Starts a stub server on a free port and points the app's API calls at it. */
    public static StubServer startForApp() throws IOException {
        StubServer server = StubServer.start(0);
        pointAppAt(server.baseUrl());
        return server;
    }

    /** Sends the app's API requests to baseUrl from now on (the hook is added once). */
    public static synchronized void pointAppAt(String baseUrl) {
        boolean first = target == null;
        target = HttpUrl.parse(baseUrl);
        if (!first) return;
        RetrofitFactoryV2.INSTANCE.getContainerInterceptor().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            HttpUrl to = target;
            boolean api = url.host().equals(HostConfig.INSTANCE.getApiDomain(true))
                    || url.host().equals(HostConfig.INSTANCE.getApiDomain(false));
            if (to == null || !api) return chain.proceed(chain.request());
            HttpUrl moved = url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            return chain.proceed(chain.request().newBuilder().url(moved).build());
        });
    }
}

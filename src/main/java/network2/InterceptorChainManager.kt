/*
 * Lets extra interceptors be added at runtime and runs them inside the host OkHttp chain. Each
 * call builds a nested chain of the registered interceptors followed by ForwardingInterceptor,
 * which hands the request back to the outer chain so the remaining original interceptors still
 * run.
 */
package network2

import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class InterceptorChainManager : Interceptor {

    /**
     * Copy-on-write, so addInterceptor may run while calls are in flight; each call uses the list
     * as it stood when interceptors + forwarding was built.
     */
    private val interceptors = CopyOnWriteArrayList<Interceptor>()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (interceptors.isEmpty()) {
            return chain.proceed(chain.request())
        }
        val forwarding = ForwardingInterceptor(chain)
        val newInterceptors = interceptors + forwarding
        // The chain must be OkHttp's RealInterceptorChain; the nested chain reuses its
        // transmitter, call and timeouts and starts at index 0.
        val realChain = chain as RealInterceptorChain
        val newChain = RealInterceptorChain(
            newInterceptors,
            realChain.transmitter(),
            null,
            0,
            realChain.request(),
            realChain.call(),
            realChain.connectTimeoutMillis(),
            realChain.readTimeoutMillis(),
            realChain.writeTimeoutMillis()
        )
        return newChain.proceed(realChain.request())
    }

    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
    }

    /**
     * 将请求转回原始调用链，使其在附加的拦截器之后继续执行
     */
    class ForwardingInterceptor(private val realChain: Interceptor.Chain) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            return realChain.proceed(chain.request())
        }
    }
}

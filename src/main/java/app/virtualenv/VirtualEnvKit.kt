/*
 * Uses the Application and delegate passed to init to redirect OkHttp requests to a virtual host.
 * HostRewriteInterceptor calls rewriteRequest for each request. The request passes through
 * unchanged when the delegate is disabled, when no local config or entries exist, or when no entry
 * matches. Every getter here throws if init has not run.
 */
package app.virtualenv

import android.app.Application
import com.bramenia.android.vgo.virtual.env.kit.model.VenLocalConfig
import okhttp3.Interceptor
import okhttp3.Request

object VirtualEnvKit {

    /** Callers written as VirtualEnvKit.instance reach this same object. */
    @JvmStatic
    val instance: VirtualEnvKit get() = this

    private var application: Application? = null
    private var delegate: VirtualEnvDelegate? = null

    /**
     * 初始化虚拟环境工具类
     */
    fun init(context: Application, delegate: VirtualEnvDelegate) {
        application = context
        this.delegate = delegate
    }


    /**
     * 重写请求
     */
    fun rewriteRequest(request: Request): Request {
        if (!getDelegate().isEnabled()) {
            return request
        }
        val localConfig = VenLocalConfig.getLocalConfig() ?: return request
        val config = localConfig.venList ?: emptyList()
        if (config.isEmpty()) {
            return request
        }
        val host = request.url().host()
        // An entry matches when its path is a substring of the request path, its baseHosts contain
        // the host, and it has a virtualHost. The last match wins: for the path /api/user/info,
        // entries with paths /api and /api/user both match, and /api/user is used.
        val path = request.url().encodedPath()
        // 取path匹配的config
        val matchConfig = config.lastOrNull { path.contains(it.path) && it.baseHosts?.contains(host) == true && !it.virtualHost.isNullOrEmpty() } ?: return request
        val newHttpUrlBuilder = request.url().newBuilder().host(matchConfig.virtualHost!!)
        // Only the host changes. The method and body are carried over from the original request.
        val newRequestBuilder =
            request.newBuilder().method(request.method(), request.body()).url(newHttpUrlBuilder.build())
        return newRequestBuilder.build()
    }

    /**
     * 获取代理
     */
    fun getDelegate(): VirtualEnvDelegate = delegate!!

    /**
     * 获取全局的 Application
     */
    fun getApplication(): Application = application!!

    /**
     * 对外暴露的拦截器
     */
    val interceptor: Interceptor get() = HostRewriteInterceptor

    /**
     * The client group that the venv tools page lists environments for: the delegate's
     * environment version.
     */
    val clientGroupId: Int get() = getDelegate().getEnvVersion()
}

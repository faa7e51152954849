package permission

/**
 * 拦截器，链式调用
 */
interface PermissionInterceptor {
    /**
     * 当有新的权限请求时被调用
     * 你可以选择调用 [InterceptorChain.proceed] 继续后续流程，
     * 也可以打断其流程，等待某个动作结束后，调用 [InterceptorChain.proceed] 进行后续流程
     *
     * @param chain 拦截链
     */
    fun intercept(chain: PermissionChecker.InterceptorChain)
}

package app.virtualenv

/**
 * 虚拟环境网络接口代理
 */
interface VirtualEnvDelegate {

    /**
     * 是否启用虚拟环境
     */
    fun isEnabled(): Boolean

    /**
     * 获取当前环境的version
     */
    fun getEnvVersion(): Int
}

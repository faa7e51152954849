/*
 * Maps interface class names to service implementations found when the object is first used, and
 * hands out one lazily created instance per service name. The init block reads a generated
 * registry by reflection and fills the interface, factory and alias maps. resolve then takes the
 * first implementation registered for the interface, creates it through its factory once and
 * caches it. get, getService and ServiceLocator2 all route to resolve.
 */
package service.locator

import service.ModuleApi

object ServiceLocator {

    // 接口和实现类名之间映射 Map
    private val implementationsByInterface = HashMap<String, ArrayList<String>>()

    /**
     * 每个服务别名的创建工厂
     * 服务名称 -> 创建工厂
     */
    private val factories = HashMap<String, () -> Any>()

    /**
     * 服务别名数据
     * 别名 -> 服务名称
     */
    private val aliasToServiceName = HashMap<String, String>()

    /**
     * 服务实例，已单例形式存储，key 为服务名称
     */
    private val instances = HashMap<String, Any>()

    init {
        loadServices()
    }

    /**
     * 根据接口的类名查找
     */
    fun <T : ModuleApi> resolve(clazz: Class<T>): T {
        val implementations = implementationsByInterface[clazz.name]
        if (implementations != null) {
            // 默认选第一个实现
            val serviceName = implementations.firstOrNull()
            if (serviceName != null) {
                var instance = instances[serviceName]
                if (instance == null) {
                    // A factory is stored for every registered service name, so the !! holds for
                    // names taken from the interface map.
                    instance = factories[serviceName]!!.invoke()
                    instances[serviceName] = instance
                }
                val aCast = instance as? T
                if (aCast != null) {
                    return aCast
                }
            }
        }
        // Thrown when no implementation is registered under the interface name.
        throw NullPointerException("Implementation of ${clazz.name} not found")
    }

    fun <T : ModuleApi> get(clazz: Class<T>): T = resolve(clazz)

    fun <T : ModuleApi> getService(clazz: Class<T>): T = resolve(clazz)

    /**
     * 加载服务，通过反射调用 ServiceRegistryHelper 的 getServiceList 方法获取已有的服务信息
     */
    private fun loadServices() {
        val serviceRegistryHelperClass = Class.forName("com.bramenia.android.leo.service.compiler.ServiceRegistryHelper")
        val methodServiceList = serviceRegistryHelperClass.getDeclaredMethod("getServiceList")
        val result = methodServiceList.invoke(serviceRegistryHelperClass.getConstructor().newInstance())
        // Each entry maps a service name to (interface name, alias, factory); a failing class
        // lookup or cast here makes the object's initialization fail.
        val services = result as Map<String, Triple<String, String, () -> Any>>

        services.forEach { (serviceName, triple) ->
            val (interfaceName, alias, factory) = triple
            // 生成别名对应的服务名称
            if (alias.isNotBlank()) {
                aliasToServiceName[alias] = serviceName
            }
            // 维护 接口类名-多个实现类名 的映射关系
            implementationsByInterface.getOrPut(interfaceName) { ArrayList() }.add(serviceName)
            // 服务名称和创建工厂映射
            factories[serviceName] = factory
        }
    }

}

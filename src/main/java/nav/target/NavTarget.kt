/*
 * Navigation targets. Base equality compares only the runtime class, so the two objects match by
 * type, while Host also compares its host string.
 */
package nav.target

/**
 * 导航目标
 */
sealed class NavTarget {

    object Default : NavTarget()

    object Root : NavTarget()

    /**
     * 根据路由地址跳转
     * @param host 路由地址
     */
    class Host(val host: String) : NavTarget() {

        override fun equals(other: Any?): Boolean {
            return other is Host && host == other.host
        }

        override fun toString(): String {
            // The base toString gives the simple class name, so a host of x prints as Host("x").
            return super.toString() + "(\"$host\")"
        }
    }

    override fun equals(other: Any?): Boolean {
        return javaClass == other?.javaClass
    }

    override fun toString(): String {
        return javaClass.simpleName
    }
}

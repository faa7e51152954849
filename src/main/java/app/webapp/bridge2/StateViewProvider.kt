/*
 * Contract that returns a StateViewFactory for a given app name, which may be null.
 */
package app.webapp.bridge2

interface StateViewProvider {
    //获取页面状态的显示器
    fun createStateViewFactory(appName: String?): StateViewFactory
}

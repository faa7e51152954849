package app.webapp.bridge2

/**
 * createStateView must always return a non-null StateView.
 */
interface StateViewFactory {
    fun createStateView(): StateView
}

package app.webapp.bridge2

/**
 * getStateView must always return a non-null StateView.
 */
interface StateViewFactory {
    fun getStateView(): StateView
}

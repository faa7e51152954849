/*
 * Sealed, so a when over it is exhaustive; Init is a singleton and SelectTab compares by tabName.
 */
package viewaction

/**
 * What the calculation-history screen asks its view model to do: load the key point's summary and
 * history again (Init), or switch to the tab named "rank" or "history" (SelectTab).
 */
sealed class ViewAction {
    object Init : ViewAction()

    data class SelectTab(val tabName: String) : ViewAction()
}

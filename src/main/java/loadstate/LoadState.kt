package loadstate

/** Where the loading of a single question's solution stands. */
enum class LoadState {
    Loading,
    Success,
    Failed
}

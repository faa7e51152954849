/*
 * A three-value enum; CameraCheckViewModel handles Close the same as Visible.
 */
package viewmodel

/**
 * Whether the search camera's tabs and sample are shown (Visible) or hidden under a guide
 * (Hidden); Close is sent when the search guide is closed.
 */
enum class ChallengeRankViewAction {
    Visible,
    Hidden,
    Close
}

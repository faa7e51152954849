/*
 * Turns guide events and rank actions into two LiveData streams; state starts at ShowControls and
 * actions starts empty. Showing a guide hides both controls and tabs, closing one restores both,
 * and a permission request changes only state.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the camera screen and its guide dialogs: the dialogs send events and actions, and the
 * screen observes whether its controls (uiState) and its tabs (viewActions) are shown.
 */
class CameraCheckViewModel : ViewModel() {

    private val state = MutableLiveData<CameraCheckState>(CameraCheckState.ShowControls)
    /**
     * Has no initial value, so observers receive nothing until the first event or action.
     */
    private val actions = MutableLiveData<ChallengeRankViewAction>()

    fun uiState(): LiveData<CameraCheckState> = state

    fun viewActions(): LiveData<ChallengeRankViewAction> = actions

    fun onEvent(event: CameraCheckEvent) {
        when (event) {
            CameraCheckEvent.GuideShown -> {
                // LiveData.setValue must run on the main thread, so events and actions have to
                // arrive there.
                state.value = CameraCheckState.HideControls
                actions.value = ChallengeRankViewAction.Hidden
            }
            CameraCheckEvent.CloseGuide -> {
                state.value = CameraCheckState.ShowControls
                actions.value = ChallengeRankViewAction.Visible
            }
            CameraCheckEvent.RequestPermission -> state.value = CameraCheckState.RequestPermission
        }
    }

    /** A closed guide brings the tabs and controls back. */
    fun onAction(action: ChallengeRankViewAction) {
        when (action) {
            // Close is posted as Visible, so observers of viewActions only ever see Visible or
            // Hidden.
            ChallengeRankViewAction.Close, ChallengeRankViewAction.Visible -> {
                state.value = CameraCheckState.ShowControls
                actions.value = ChallengeRankViewAction.Visible
            }
            ChallengeRankViewAction.Hidden -> actions.value = ChallengeRankViewAction.Hidden
        }
    }
}

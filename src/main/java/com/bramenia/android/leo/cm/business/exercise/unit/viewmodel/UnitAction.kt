/*
 * Closed set of unit actions; NoAction is its one case.
 */
package com.bramenia.android.leo.cm.business.exercise.unit.viewmodel

sealed class UnitAction {
    object NoAction : UnitAction()
}

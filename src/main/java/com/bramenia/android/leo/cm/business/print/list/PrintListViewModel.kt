/*
 * Loads print cards through a page helper that is given uiState for its load state, keeps only
 * valid cards and groups their units by knowledge type. The result is published as a map keyed by
 * each type's int code.
 */
package com.bramenia.android.leo.cm.business.print.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.api.CheckMathApi
import util.validity.ListUtils

class PrintListViewModel : ViewModel() {


    private val unitsMap = MutableLiveData<Map<Int, List<PrintUnit>>>()

    private val uiState = MutableLiveData<EmptyState>()

    val units = unitsMap.asLiveData()

    val state = uiState.asLiveData()

    fun fetchData() {
        viewModelScope.createPageHelper<PrintCards>(uiState).launchPageHelper {
            onRequest = {
                CheckMathApi.getExerciseService().getPrintCards()
            }

            onSuccess = {
                val cards = ListUtils.filterValid(it.exerciseCards)
                updateUnits(cards)
            }
        }
    }

    private fun updateUnits(cards: List<PrintCard>) {
        val units = HashMap<Int, List<PrintUnit>>()
        // Only the first card whose type code matches supplies units for that type; a type with no
        // matching card gets no map entry.
        PrintKnowledgeType.values().forEach {
            fillUnitsForType(it, cards, units)
        }
        // Each fetch publishes a new map that replaces the previous one.
        unitsMap.value = units
    }

    private fun fillUnitsForType(type: PrintKnowledgeType, cards: List<PrintCard>, units: MutableMap<Int, List<PrintUnit>>) {
        val card = cards.firstOrNull { it.type == type.type } ?: return
        // Mutates the card's own unit objects so each carries its type, which the adapter reads
        // for colors.
        card.units.forEach { it.type = type }
        units[type.type] = card.units
    }
}

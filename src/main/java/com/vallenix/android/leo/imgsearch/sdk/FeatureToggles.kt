/*
 * Reads two feature flags from cached Orion modules, loading them anew on every property access.
 */
package com.vallenix.android.leo.imgsearch.sdk

import com.vallenix.android.cm.orion.OrionHelper
import com.vallenix.android.leo.imgsearch.sdk.query.model.CheckEnableData
import com.vallenix.android.leo.imgsearch.sdk.query.model.QAEnableData

object FeatureToggles {
    val isCheckEnabled: Boolean
        get() {
            val checkEnableData = OrionHelper.loadCachedModule(
                "cm.check.enabled",
                CheckEnableData::class.java
            )
            // Check defaults to enabled when no module is cached.
            return checkEnableData?.enable ?: true
        }

    val isQaEnabled: Boolean
        get() {
            val qaEnableData =
                OrionHelper.loadCachedModule("cm.qa.enabled", QAEnableData::class.java)
            // QA, unlike check, defaults to disabled.
            val isEnabled = qaEnableData?.isEnabled ?: false
            return isEnabled
        }
}

/*
 * Exposes one String setting, originData, through the BaseDataStore named cm_orion.
 */
package app.orion

import com.vallenix.android.datastore.BaseDataStore

object OrionDataStore : BaseDataStore("cm_orion") {
    var originData by createProperty(String::class, "", null, "V1.26.0")
}

/*
 * The same thirteen fields travel three ways: toHeadProto for the post, toJson into every stored
 * log, and fromJson when a stored log is read back for sending. Names in toJson and fromJson must
 * match, or a value silently returns as its default. As a data class, headers compare by value, so
 * logs from one user on one device have equal headers.
 */
package frogdata

import com.vallenix.frog.v2.protobuf.Frog
import org.json.JSONObject

/** The device and user part of a frog (analytics) post; entries with equal headers go out together. */
data class FrogHeader(
    val userId: Long,
    val device: Int,
    val deviceId: String,
    val osVersion: String,
    val appVersion: String,
    val model: String,
    val manufacturer: String,
    val operator: String,
    val phoneNumber: String,
    val screenSize: Double,
    val screenWidth: Double,
    val screenHeight: Double,
    val imei: String
) {
    /**
     * Screen size is the diagonal in inches; width and height are pixels, as FrogDelegateImpl
     * fills them.
     */
    fun toHeadProto(): Frog.Header = Frog.Header.newBuilder()
        .setUserId(userId).setDevice(device).setDeviceId(deviceId).setOsVersion(osVersion)
        .setAppVersion(appVersion).setModel(model).setManufacturer(manufacturer).setOperator(operator)
        .setPhoneNumber(phoneNumber).setScreenSize(screenSize).setScreenWidth(screenWidth)
        .setScreenHeight(screenHeight).setImei(imei)
        .build()

    fun toJson(): JSONObject = JSONObject()
        .put("userId", userId).put("device", device).put("deviceId", deviceId).put("osVersion", osVersion)
        .put("appVersion", appVersion).put("model", model).put("manufacturer", manufacturer)
        .put("operator", operator).put("phoneNumber", phoneNumber).put("screenSize", screenSize)
        .put("screenWidth", screenWidth).put("screenHeight", screenHeight).put("imei", imei)

    companion object {
        // Missing values read as 0, empty text or 0.0, so a header stored without userId comes
        // back with user 0.
        fun fromJson(json: JSONObject) = FrogHeader(
            json.optLong("userId"), json.optInt("device"), json.optString("deviceId"),
            json.optString("osVersion"), json.optString("appVersion"), json.optString("model"),
            json.optString("manufacturer"), json.optString("operator"), json.optString("phoneNumber"),
            json.optDouble("screenSize", 0.0), json.optDouble("screenWidth", 0.0),
            json.optDouble("screenHeight", 0.0), json.optString("imei")
        )
    }
}

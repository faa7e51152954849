/*
 * Loads the avatar pendant list as soon as the view model is created, tracks which pendant is
 * selected, and turns that selection into recycler view rows. A finished load stores the pendants
 * first, then sets the selected frame from the stored user data, which rebuilds the rows with
 * selection flags. Uploading a new avatar picture and wearing the selected pendant each run a
 * request in viewModelScope. Each sets loading to true inside the request, clears it on success or
 * failure, and saves the returned user info. Only the picture upload sets saving to true.
 */
package com.bramenia.android.leo.cm.business.usercenter.avatar

import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.utils.ext.createListPageHelper
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.getColorValue
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.api.model.AvatarFrame
import com.bramenia.android.leo.cm.api.model.UserInfo
import com.bramenia.android.leo.cm.api.model.UserProfile
import com.bramenia.android.leo.cm.service.CheckMathUserApi
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.ImageUtils
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.data.BaseData
import com.vallenix.android.leo.utils.ext.asLiveData
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import toolkit.BitmapDecoder
import util.ToastUtils
import user.frame.avatarFrame

class AvatarSelectViewModel : ViewModel() {

    // 是否在加载中
    private val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loading

    // 装扮列表的显示状态
    private val pendantListState = MutableLiveData<EmptyState>()
    val pendantListLive = pendantListState.asLiveData()

    // 接口返回的数据
    private var pendants: List<AvatarPendant> = emptyList()

    // 选中装扮信息的数据
    private val selectedFrame = MutableLiveData<AvatarFrame>()
    /**
     * The row list is mapped from selectedFrame, so every assignment to it rebuilds all rows, and
     * no rows exist until it first gets a value.
     */
    val selectedFrameLive: LiveData<AvatarFrame> = selectedFrame.asLiveData()

    // 因为当前页面使用 RV 填充，所以需要数据转为 RV 显示的数据
    val items = selectedFrame.map { buildItems() }

    // 上传的头像是否已保存
    private val saving = MutableLiveData<Boolean>()
    val savingLive: LiveData<Boolean> = saving

    init {
        // The list request starts at construction, and its display state reaches pendantListState
        // through the page helper.
        loadPendants()
    }

    /**
     * 将选择的 Uri 转换为上传服务端的 MultipartBody.Part 对象
     */
    private fun buildAvatarPart(uri: Uri): MultipartBody.Part {
        // The decoded bitmap is bounded by 1024 by 1024 before compression, which keeps the upload
        // size limited.
        val bitmap = BitmapDecoder.decodeBitmap(uri, 1024, 1024)
        // When compression returns null, an empty byte array is sent instead of failing here.
        val bytes: ByteArray = ImageUtils.compressToJpeg(bitmap) ?: ByteArray(0)
        return MultipartBody.Part.createFormData(
            "file", "image.jpg",
            RequestBody.create(MediaType.parse("multipart/form-data"), bytes)
        )
    }

    /**
     * 获取选择的装扮 id
     */
    fun getSelectedPendantId(): Long = pendants.find { it.goodsKey == selectedFrame.value?.goodsKey }?.id ?: 0L

    /**
     * 将头像装扮数据转换为 RV 需要显示的数据
     */
    private fun buildItems(): List<BaseData> {
        // Row zero is a centered title with 16dp of vertical padding, and row one is a default
        // entry built only from a name. The server pendants follow from row two.
        val data = mutableListOf<BaseData>(
            TextItemData.Builder()
                .setText(UiUtils.getString(R.string.coin_avatar_decoration))
                .setLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                .setGravity(Gravity.CENTER)
                .setColor(R.color.text_content.getColorValue())
                .setUnitAndSize(1, 16f)
                .setRect(0, dpToPx(16), 0, dpToPx(16))
                .build(),
            AvatarPendant(
                goodsName = UiUtils.getString(R.string.coin_default),
            )
        )

        data.addAll(pendants)

        // 为了同步选择状态，对每个 AvatarPendant 进行选择状态的设定
        data.filterIsInstance<AvatarPendant>().forEach {
            // The elvis applies before the equality, so each pendant is compared with the selected
            // key, or with an empty string when no frame is selected. For example, with the key
            // "a" selected, only pendants whose key is "a" are marked.
            it.isSelected = it.goodsKey == selectedFrame.value?.goodsKey ?: ""
        }

        return data
    }

    /**
     * 选择某个头像装扮
     */
    fun selectPendant(goodsKey: String) {
        // The head URL comes from the loaded pendants, so a key that is not in the list gives an
        // empty URL. The assignment also rebuilds the rows.
        selectedFrame.value = AvatarFrame(
            goodsKey = goodsKey,
            headUrl = pendants.find { it.goodsKey == goodsKey }?.headUrl ?: ""
        )
    }

    /**
     * 修改头像
     *
     * @param uri 选择的图片
     */
    fun modifyAvatar(uri: Uri) {
        viewModelScope.rxLaunch<UserProfile?> {
            request {
                // 设置正在加载中，让页面展示 loading
                loading.value = true

                // Decoding and compression run inside the request block, after loading has been
                // set.
                val part = buildAvatarPart(uri)
                // 上传图片获取头像的唯一 id
                val avatarId = CheckMathApi.getApiService().uploadImage(part)

                // 构造保存到服务器的数据
                val body = RequestBody.create(
                    MediaType.parse("application/json"),
                    JSONObject().apply {
                        // The id returned by the upload is the only field sent in the profile
                        // update.
                        put("avatarId", avatarId)
                    }.toString()
                )

                // 调用接口讲改变的数据保存到服务器
                CheckMathUserApi.apiService.modifyUserProfile(body)
            }
            // The returned profile is wrapped in a UserInfo with a null second argument before it
            // is stored.
            onSuccess = {
                loading.value = false
                // 保存接口返回的用户信息
                LeoUserUtil.saveUserInfo(UserInfo(it, null))
                // 通知页面头像已保存
                saving.value = true
            }
            onFailure = {
                loading.value = false
            }
        }
    }

    /**
     * 修改头像装扮
     */
    fun modifyPendant() {
        viewModelScope.rxLaunch<UserInfo?> {
            request {
                // The wear call's result is not used. The request's value is the user info fetched
                // afterwards.
                loading.value = true
                // 穿戴头像装扮
                CheckMathApi.getApiService().selectGood(selectedFrame.value?.goodsKey ?: "", 1)
                // 获取最新的用户信息的数据
                LeoUserUtil.fetchUserInfo()
            }
            // This is the freshly fetched user info, so the stored data reflects the pendant that
            // was just worn.
            onSuccess = {
                loading.value = false
                // 保存接口返回的用户信息
                LeoUserUtil.saveUserInfo(it)
                // 提示头像装扮已设置
                ToastUtils.showToast(UiUtils.getString(R.string.coin_avatar_set))
            }
            onFailure = {
                loading.value = false
            }
        }
    }

    /**
     * 加载头像列表
     */
    fun loadPendants() {
        viewModelScope.createListPageHelper<List<AvatarPendant>>(pendantListState).launchPageHelper {
            request {
                CheckMathApi.getApiService().getAvatarPendantList(GoodsType.Avatar.type)
            }
            // The pendants are assigned before the frame so that the rebuild started by the frame
            // assignment sees the new list. An empty AvatarFrame is used when the store holds
            // none.
            onSuccess = {
                pendants = it
                // 赋值头像框和头像地址
                selectedFrame.value = UserDataStore.avatarFrame ?: AvatarFrame()
            }
        }
    }
}

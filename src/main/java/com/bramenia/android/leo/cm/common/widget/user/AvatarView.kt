package com.bramenia.android.leo.cm.common.widget.user

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.attr.IdResources
import commonview.LayoutIds

/**
 * 头像控件
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * With a weight of 1.5, a 90 px pendant gives a 60 px avatar.
     */
    private val avatarPendantWeight: Float = 1.5f // 头像相对于挂件的尺寸系数，例如 1.5 表示头像尺寸是挂件的 1 / 1.5

    private val mIvAvatar: ImageView by lazy { findViewById<ImageView>(IdResources.iv_avatar_view)!! }
    private val mIvAvatarPendant: ImageView by lazy { findViewById<ImageView>(IdResources.iv_avatar_pendant)!! }

    private var pendantWidth: Int = 0


    init {
        LayoutInflater.from(context).inflate(LayoutIds.view_avatar, this)
    }


    private fun initAvatarSize() {
        // The result is truncated toward zero: a 100 px pendant gives a 66 px avatar.
        val avatarSize = (pendantWidth / avatarPendantWeight).toInt()
        mIvAvatar.layoutParams.width = avatarSize
        mIvAvatar.layoutParams.height = avatarSize

        // 更新容器尺寸
        this.layoutParams.width = pendantWidth
        this.layoutParams.height = pendantWidth
    }


    /**
     * The view is forced square: the smaller of the two spec sizes becomes both width and height,
     * and the avatar is resized to match.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With UNSPECIFIED specs the sizes can be 0, which makes the view and the avatar 0 by 0.
        pendantWidth = (Math.min(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        ))
        // This writes to layoutParams during measure, so it assumes the view already has layout
        // params, meaning it has been added to a parent. It comes before the children are measured,
        // so that the avatar is measured at its size in this pass.
        initAvatarSize()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(pendantWidth, pendantWidth)
    }

    /**
     * 设置头像框
     */
    fun setPendantUrl(pendantUrl: String) {
        AvatarImageLoader.loadPendant(mIvAvatarPendant, pendantUrl)
    }

    /**
     * 加载头像 URL
     */
    fun setAvatarUrl(avatarUrl: String, usePlaceHolder: Boolean = true) {
        AvatarImageLoader.loadAvatar(mIvAvatar, avatarUrl, usePlaceHolder)
    }


}

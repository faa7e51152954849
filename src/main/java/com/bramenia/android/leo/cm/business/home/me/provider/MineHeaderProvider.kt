/*
 * Binds the header row of the "me" page from a MineHeader item: avatar with pendant, nickname
 * line, role/grade line and a login button. convert takes the view binding from the holder and
 * passes each view to its own bind helper. Tapping the avatar or the nickname area goes through
 * goToProfile, which logs the click and then opens the profile screen. The login button's
 * visibility follows the login state, and tapping it starts the login flow.
 */
package com.bramenia.android.leo.cm.business.home.me.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.me.MineHeader
import com.bramenia.android.leo.cm.business.login.LoginOrigin
import com.bramenia.android.leo.cm.business.usercenter.profile.UserProfileActivity
import com.bramenia.android.leo.cm.common.widget.user.AvatarView
import com.bramenia.android.leo.cm.databinding.LayoutMineHeaderBinding
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logClickViewWithDefault
import ui.adapter.ItemViewDelegate

class MineHeaderProvider : ItemViewDelegate<MineHeader, RecyclerView.ViewHolder>() {

    override fun convert(holder: RecyclerView.ViewHolder, data: MineHeader, position: Int) {
        // The binding fields exist only because createViewHolder below inflates
        // layout_mine_header, so the layout and binding class must be changed together.
        val binding = holder.getViewBinding(LayoutMineHeaderBinding::bind, LayoutMineHeaderBinding::class.java)
        with(binding) {
            //头像
            bindAvatar(ivAvatar, data)
            //昵称
            bindNickname(nicknameContainer, tvNickname, tvNicknameHint, data)
            //角色年级
            bindRoleGrade(tvRoleGrade, data)
            //登录按钮
            bindLoginButton(data, loginBtn)
        }
    }

    /**
     * A tap on the avatar goes to the same place as a tap on the nickname, so both entry points
     * log the same event.
     */
    internal fun bindAvatar(avatarView: AvatarView, data: MineHeader) {
        avatarView.setAvatarUrl(data.avatarUrl)
        avatarView.setPendantUrl(data.pendantUrl)
        avatarView.setOnClickListener {
            goToProfile(avatarView, data)
        }
    }

    internal fun bindNickname(
        nicknameContainer: ViewGroup,
        nicknameText: TextView,
        nicknameHintIcon: ImageView,
        data: MineHeader
    ) {
        nicknameContainer.setOnClickListener {
            goToProfile(it, data)
        }
        // The text and icon are set in every branch, so a recycled row never keeps an old value.
        // Both fields empty gives the edit-profile prompt with an arrow. Only an empty nickname,
        // for example with role/grade "Grade 3", gives the fill-in-nickname prompt with an edit
        // icon. Otherwise the nickname itself is shown. The last condition always holds when it is
        // reached, so every input gets text.
        if (data.roleGradeText.isEmpty() && data.nickName.isEmpty()) {
            nicknameText.text = UiUtils.getString(R.string.login_my_profile_edit_profile)
            nicknameHintIcon.setImageResource(R.drawable.cm_me_icon_arrow_black)
        } else if (data.nickName.isEmpty()) {
            nicknameText.text = UiUtils.getString(R.string.fill_in_information_nickname)
            nicknameHintIcon.setImageResource(R.drawable.cm_me_icon_edit)
        } else if (data.nickName.isNotEmpty()) {
            nicknameText.text = data.nickName
            nicknameHintIcon.setImageResource(R.drawable.cm_me_icon_edit)
        }
    }

    internal fun bindRoleGrade(roleGradeText: TextView, data: MineHeader) {
        if (data.roleGradeText.isNotEmpty()) {
            // GONE rather than INVISIBLE, so an empty role/grade leaves no blank gap in the
            // header.
            roleGradeText.setVisibility(View.VISIBLE)
            roleGradeText.text = data.roleGradeText
        } else {
            roleGradeText.setVisibility(View.GONE)
        }
    }

    //登录按钮
    internal fun bindLoginButton(data: MineHeader, loginButton: View) {
        // Visibility is driven by the negated login flag, so the button is meant for logged-out
        // users only.
        loginButton.applyVisibility(!data.isLogin)
        loginButton.setOnClickListener {
            it.logClickViewWithDefault("login")
            CmLoginManager.instance.newLoginBuilder(it.context)
                .putExtra("login_origin", LoginOrigin.ME_LOGIN.frog)
                .start()
        }
    }

    /**
     * The click is logged before navigation with status 2 when either the role/grade or the
     * nickname is filled in, and 1 when both are empty. For example, an empty nickname with a set
     * role/grade gives 2.
     */
    internal fun goToProfile(it: View, data: MineHeader) {
        it.logClick("message") {
            // 已填写角色年级或昵称为2，否则为1
            setIfNull(
                "status",
                if (data.roleGradeText.isNotEmpty() || data.nickName.isNotEmpty()) 2 else 1
            )
        }
        UserProfileActivity.start(it.context)
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // The inflater argument is not used; the helper inflates the layout by id against the
        // parent.
        return createViewHolder(parent, R.layout.layout_mine_header)
    }
}

/*
 * Profile editing page showing the avatar, role, grade, a nickname field and a switch for
 * replacing the nickname on the leaderboard. At creation it copies the stored role, grade,
 * nickname and rank switch into fields and seeds the view model's role and grade LiveData with
 * them. Every edit is compared against that copy to enable the save button and to ask before
 * leaving with unsaved changes. Saving validates the nickname and calls viewModel.saveUserInfo;
 * success closes the page, while failure re-reads the stored values and redraws.
 */
package com.bramenia.android.leo.cm.business.usercenter.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.usercenter.avatar.AvatarSelectActivity
import com.bramenia.android.leo.cm.common.datasource.UserRelatedLocalStore
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.utils.UiUtils
import app.datetime.NickNameValidator
import app.layout.LayoutHelper
import app.ui.binding.ActivityUserProfileBinding
import app.ui.extensions.getFrogProxy
import util.ToastUtils
import user.frame.avatarFrame

/**
 * 我的-编辑资料页面
 */
class UserProfileActivity : BaseActivity()  {
    /**
     * Entry point; it adds no extras, because the page reads everything from the stores itself.
     */
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, UserProfileActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val pageName = "mineMessagePage"
    /**
     * These four fields hold the saved state used for comparison; they are set at construction and
     * set again by loadProfile. rankVisible is also flipped locally by onRankToggle.
     */
    private var role = UserDataStore.role
    private var grade = UserDataStore.grade
    private var nickname = UserDataStore.nickName
    private var rankVisible = UserRelatedLocalStore.replaceNickNameInRank2

    private val binding: ActivityUserProfileBinding by lazy {
        ActivityUserProfileBinding.inflate(layoutInflater)
    }

    private val viewModel: UserProfileViewModel by viewModels()

    /**
     * Text shown under the rank switch while it is on, with the current rank nickname filled into
     * the string resource.
     */
    private val rankHint: CharSequence
        get() = UiUtils.getFormattedString(
            R.string.nickname_hide_nickname_leaderboard,
            LeoUserUtil.getRankNickname()
        )
    /**
     * False only when grade and role in the view model, the typed nickname and the rank switch all
     * match the saved copy. Example: saved grade 3 and the view model now holds 5, so the result
     * is true and saving is enabled.
     */
    private val hasUnsavedChanges: Boolean
        get() = !(grade == viewModel.grade.value &&
                role == viewModel.role.value &&
                (nickname.isEmpty() || inputNickname.isNotEmpty()) &&
                nickname == inputNickname &&
                rankVisible == UserRelatedLocalStore.replaceNickNameInRank2)


    /**
     * Reads the live field text on every access, so each check sees the latest typing.
     */
    private val inputNickname: String
        get() = binding.editNickname.text.toString()


    @SuppressLint("SimpleDateFormat", "SetTextI18n", "StringFormatInvalid")
    private fun bindListeners() {
        binding.ivAvatar.setOnClickListener { onAvatarClick(it) }
        binding.roleContainer.setOnClickListener { showRoleDialog(it) }
        binding.gradeContainer.setOnClickListener { showGradeDialog(it) }
        binding.titleBar.rightTextView?.setOnClickListener { onSaveClick(it) }

        // Each edit recomputes the save button state.
        binding.editNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSaveButton()
            }
        })

        // The watcher is already attached at this point, so this setText also runs
        // updateSaveButton once.
        binding.editNickname.setText(UserDataStore.nickName)

    }


    /**
     * Re-reads the saved state from the stores. It changes only the comparison fields, not the
     * view model or the field text.
     */
    private fun loadProfile() {
        role = UserDataStore.role
        grade = UserDataStore.grade
        nickname = UserDataStore.nickName
        rankVisible = UserRelatedLocalStore.replaceNickNameInRank2
    }

    private fun initViews() {
        listOf(
            binding.editNickname,
            binding.roleContainer,
            binding.gradeContainer
        ).forEach {
            it.background = LayoutHelper.createRoundedBackground()
        }
        // The rank switch row is shown only for a logged-in user.
        binding.rankNicknameContainer.applyVisibilityDefaults(UserDataStore.isLogged)
        binding.ivRankSelector.setImageResource(getRankIcon(rankVisible))
        if (rankVisible) {
            binding.tvRankHint2.applyVisibilityDefaults(true)
            binding.tvRankHint2.text = rankHint
        } else {
            binding.tvRankHint2.applyVisibilityDefaults(false)
        }
        binding.rankNicknameContainer.setOnClickListener { onRankToggle(it) }
    }


    private fun observeViewModel() {
        viewModel.loading.observe(this) { onLoadingChanged(it) }
        viewModel.saveFailure.observe(this) { onSaveFailure(it) }
        viewModel.saveSuccess.observe(this) { onSaveSuccess(it) }
        viewModel.role.observe(this) { onRoleChanged(it) }
        viewModel.grade.observe(this) { onGradeChanged(it) }
    }


    private fun refreshUi() {
        binding.tvRole.text = LeoUserUtil.getRoleName(
            viewModel.role.value
        )
        binding.tvGrade.text = LeoUserUtil.getGradeName(
            viewModel.grade.value
        )
        // The avatar and frame are read from UserDataStore each time this runs. A missing frame
        // gives an empty pendant URL.
        UserDataStore.run {
            binding.ivAvatar.setAvatarUrl(avatarUrl)
            binding.ivAvatar.setPendantUrl(avatarFrame?.headUrl ?: "")
        }
        updateSaveButton()
    }


    private fun updateSaveButton() {
        if (hasUnsavedChanges) {
            binding.titleBar.rightTextView?.isEnabled = true
            binding.titleBar.rightTextView?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorBrand
                )
            )
        } else {
            binding.titleBar.rightTextView?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_minor
                )
            )
            binding.titleBar.rightTextView?.isEnabled = false
        }
    }


    /**
     * With pending edits, a non-cancelable dialog asks first. Only the positive button leaves,
     * through super.onBackPressed, which skips this check.
     */
    override fun onBackPressed() {
        if (hasUnsavedChanges) {
            LeoAlertDialog.builder(this)
                .setCancelable2(false)
                .setTitle(UiUtils.getString(R.string.login_my_profile_unsave_tip))
                .setNegativeLabel(UiUtils.getString(R.string.common_cancel))
                .setPositiveLabel(UiUtils.getString(R.string.common_confirm))
                .setOnPositiveClick { super.onBackPressed() }
                .build()
                .showSafely()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.makeTranslucent(this)
        StatusBarUtils.setupStatusBar(this, window.decorView, true)
        loadProfile()
        // The view model is seeded with the saved values before the views and listeners are set
        // up. Because of this, hasUnsavedChanges starts out false and the save button starts
        // disabled.
        viewModel.grade.value = grade
        viewModel.role.value = role
        initViews()
        bindListeners()
        // Observers come last. LiveData that already holds values delivers them once the page
        // starts, which triggers refreshUi.
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume shows any avatar values stored while another screen was open.
        refreshUi()
        getFrogProxy().logEvent(pageName, "display")
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            this.showActivityLoading()
        } else {
            this.hideActivityLoading()
        }
    }

    /**
     * On failure the saved copy is re-read, so the button state compares against whatever the
     * stores now hold.
     */
    private fun onSaveFailure(failed: Boolean) {
        if (failed) {
            loadProfile()
            refreshUi()
        }
    }

    private fun onSaveSuccess(success: Boolean) {
        if (success) {
            finish()
        }
    }

    /**
     * Role and grade only trigger a full redraw; the new value is read from the view model inside
     * refreshUi.
     */
    private fun onRoleChanged(value: Int?) {
        refreshUi()
    }

    private fun onGradeChanged(value: Int?) {
        refreshUi()
    }

    @DrawableRes
    private fun getRankIcon(isOn: Boolean) = if (isOn) {
        R.drawable.site_icon_selected
    } else {
        R.drawable.site_icon_normat
    }

    private fun onAvatarClick(v: View) {
        if (UserDataStore.isLogged) {
            AvatarSelectActivity.start(this)
        } else {
            ToastUtils.show(UiUtils.getString(R.string.login_my_profile_edit_profile_tip))

        }
    }

    /**
     * Opens the grade picker with empty arguments. Any grade change reaches this page only through
     * the viewModel.grade observer.
     */
    private fun showGradeDialog(v: View) {
        getOrShowDialog(
            GradeSelectDialog::class.java,
            Bundle(),
            ""
        )
    }

    private fun showRoleDialog(v: View) {
        getOrShowDialog(
            RoleSelectDialog::class.java,
            Bundle(),
            ""
        )
    }

    private fun onSaveClick(v: View) {
        // The click is logged before validation, so invalid attempts are logged too. Example: a
        // non-empty nickname with the switch off logs nickname=1 and status=0.
        getFrogProxy()
            .extra("grade", viewModel.grade.value)
            .extra("role", viewModel.role.value)
            .extra(
                "nickname",
                if (inputNickname.isNotEmpty()) 1 else 0
            )
            .extra("status", if (rankVisible) 1 else 0)
            .logClick(pageName, "save")
        // Only a nickname that passes NickNameValidator is sent. Otherwise this method does
        // nothing more.
        if (NickNameValidator.isValidNickName(binding.editNickname.text.toString())) {
            viewModel.saveUserInfo(
                binding.editNickname.text.toString(),
                rankVisible
            )
        }
    }



    private fun onRankToggle(v: View) {
        // The switch changes only the local value. It is persisted only when saveUserInfo runs on
        // save.
        rankVisible = !rankVisible

        if (rankVisible) {
            binding.tvRankHint2.applyVisibilityDefaults(true)
            binding.tvRankHint2.text = rankHint
        } else {
            binding.tvRankHint2.applyVisibilityDefaults(false)
        }
        binding.ivRankSelector.setImageResource(getRankIcon(rankVisible))
        updateSaveButton()
    }
}

/*
 * Lets the user change their avatar image and choose a pendant frame from a three-column grid,
 * with a live preview in ivAvatar. Picking an image goes through the system picker, and the
 * returned Uri is handed to the view model's modifyAvatar. A tap on a grid cell calls
 * selectPendant, and the confirm button calls modifyPendant. The view model reports back through
 * LiveData, which drives the loading overlay, the preview frame, the grid contents and the state
 * view. The "on_avatar_exchange" bus event and the retry button both reload the pendant list.
 */
package com.bramenia.android.leo.cm.business.usercenter.avatar

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarSelectBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.setupGridLayout
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.solar.recyclerview.EmptyState
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.point.PointPageType
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.api.model.AvatarFrame
import com.bramenia.android.leo.cm.business.home.permission.PermissionRequestedRecordInterceptor
import com.bramenia.android.leo.cm.business.point.activity.PointTaskWebActivity
import com.bramenia.android.leo.cm.common.multitype.CmMultiTypePoolManager
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logClickActivityWithDefault
import com.bramenia.android.vgo.easylogger.logEventActivityWithDefault
import db.ErrorLogger
import util.ToastUtils
import com.bumptech.glide.request.target.Target
import permission.PermissionChecker
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import user.frame.avatarFrame

class AvatarSelectActivity : BaseActivity(), ParamsFiller {
    /**
     * Lazy, so the first access in onCreate's setContentView inflates the layout, and every later
     * view access reads that same instance.
     */
    private val binding by lazy {
        AvatarSelectBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<AvatarSelectViewModel>()
    /**
     * Adds AvatarPendantProvider for AvatarPendant rows on top of the shared base pool.
     * PendantTapListener reads this adapter's items to turn a tapped position back into a pendant.
     */
    private val mAdapter by lazy {
        AdapterBuilder()
            .pool(CmMultiTypePoolManager.baseMultiTypePool)
            .register(AvatarPendant::class.java, AvatarPendantProvider())
            .let {
                MultiTypeAdapter<BaseData?>(it)
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        // Each observer is bound to this activity's lifecycle. Values arrive only once it is
        // started, so a selectedFrameLive value replaces the preview frame that initViews set from
        // UserDataStore.
        viewModel.loadingLive.observe(this, ::onLoadingChanged)
        viewModel.selectedFrameLive.observe(this, ::onPendantChanged)
        // The saving value itself is ignored; any emission simply reloads the avatar image.
        viewModel.savingLive.observe(this, ::loadAvatarImage)
        viewModel.items.observe(this, ::onContentsChanged)
        viewModel.pendantListLive.observe(this, ::onStateChanged)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick stops here. Only an album result carrying a non-null Uri
        // reaches modifyAvatar.
        if (resultCode != RESULT_OK) {
            return
        }
        val currentUri = data?.data
        if (requestCode == REQUEST_ALBUM && currentUri != null) {
            viewModel.modifyAvatar(currentUri)
        }
    }

    /**
     * Before Android 13 the picker starts only after storage read permission is granted; a denial
     * shows a toast and nothing else.
     */
    fun gotoSystemPhotoPicker() {
        // Held as a lambda so the Android 13+ path and the permission-granted callback launch the
        // picker the same way.
        val openPicker: () -> Unit = {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            try {
                // If no app handles the image picker intent, the exception is logged and a generic
                // toast is shown in place of a crash.
                startActivityForResult(intent, REQUEST_ALBUM)
            } catch (e: ActivityNotFoundException) {
                ErrorLogger.logException(e)
                ToastUtils.show("unknown error occurred")
            }
        }
        // On Android 13 and later the picker needs no storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openPicker()
            return
        }
        PermissionChecker.Builder()
            .setActivity(this)
            .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .addInterceptor(PermissionRequestedRecordInterceptor())
            .build()
            .request(onAllowed = openPicker, onDenied = { _ ->
                ToastUtils.show(
                    UiUtils.getString(R.string.camera_access_allow_storage)
                )
            })
    }

    private fun initListener() {
        // Retry from the error state runs the same reload as the exchange event.
        binding.stateView.onRetry {
            viewModel.loadPendants()
        }

        binding.ivAvatar.setOnClickListener(::onPickClick)
        binding.confirm.setOnClickListener(::onSaveClick)
        binding.getMore.setOnClickListener(::onMoreClick)
        // Any post on this key reloads the pendants while the activity is alive, whatever its
        // payload.
        LiveEventBus.get<Any>("on_avatar_exchange").observe(this, ::onAvatarExchange)
    }

    private fun initViews() {
        binding.recyclerView.setupGridLayout(
            context = this,
            adapter = mAdapter,
            spanCount = 3,
        )
        val recyclerView = binding.recyclerView
        // The listener reaches mAdapter and viewModel through the activity reference, so it
        // depends on both already being set up.
        recyclerView.addOnItemTouchListener(
            PendantTapListener(recyclerView, this)
        )
        binding.ivAvatar.setAvatarUrl(UserDataStore.avatarUrl)
        // The preview starts from stored user data; a missing frame or head URL becomes an empty
        // string.
        binding.ivAvatar.setPendantUrl(UserDataStore.avatarFrame?.headUrl ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        // Observers are registered before listeners and views so that nothing posted during setup
        // is missed.
        observeViewModel()
        initListener()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from the picker or the points page.
        logEventActivityWithDefault("enter")
    }

    fun onAvatarExchange(unused: Any?) {
        viewModel.loadPendants()
    }

    fun onPickClick(v: View) {
        gotoSystemPhotoPicker()
    }

    fun onSaveClick(v: View) {
        // The currently selected pendant id is logged before modifyPendant is requested.
        logClick("save") {
            set("exchangeId", viewModel.getSelectedPendantId())
        }
        viewModel.modifyPendant()
    }

    fun onMoreClick(v: View) {
        logClickActivityWithDefault("more")
        PointTaskWebActivity.start(this, "me", PointPageType.POINT_EXCHANGE)
    }

    fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            showActivityLoading()
        } else {
            hideActivityLoading()
        }
    }

    fun onPendantChanged(frame: AvatarFrame) {
        binding.ivAvatar.setPendantUrl(frame.headUrl ?: "")
    }

    fun loadAvatarImage(unused: Boolean) {
        // Preloads the stored avatar URL and, whether the load fails or succeeds, refreshes
        // ivAvatar from UserDataStore.
        Glide.with(this)
            .load(UserDataStore.avatarUrl)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.ivAvatar.setAvatarUrl(UserDataStore.avatarUrl, false)
                    // Returning true marks the event as handled, so Glide passes nothing to the
                    // preload target; the view update above is the only effect.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.ivAvatar.setAvatarUrl(UserDataStore.avatarUrl, false)
                    return true
                }
            }).preload()
    }

    fun onContentsChanged(list: List<BaseData?>) {
        mAdapter.setSourceItems(list)
        // The whole list is replaced and the full grid redrawn on each emission, with no
        // item-level diffing.
        mAdapter.notifyDataSetChanged()
    }

    fun onStateChanged(state: EmptyState) {
        // Loading and Error get their own views; every other EmptyState shows the content.
        if (state is EmptyState.Loading) {
            binding.stateView.showLoading()
        } else if (state is EmptyState.Error) {
            binding.stateView.showError()
        } else {
            binding.stateView.showContent()
        }
    }

    // Selects the pendant under a single tap without consuming the touch
    internal class PendantTapListener(val recyclerView: RecyclerView, val activity: AvatarSelectActivity) :
        RecyclerView.OnItemTouchListener {
        /**
         * This detector only sees the events passed in from onInterceptTouchEvent.
         */
        private val gestureDetector = GestureDetector(recyclerView.getContext(), object :
            GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                if (e != null) {
                    // Returns null for taps in the gaps between cells, so no selection happens
                    // there.
                    val childView = recyclerView.findChildViewUnder(e.x, e.y)
                    if (null != childView) {
                        if (childView.left >= 0 && e.x >= childView.left) {
                            childView.left
                        }
                        if (childView.top >= 0 && e.y >= childView.top) {
                            childView.top
                        }
                        // A child that is being removed yields NO_POSITION (-1). getOrNull turns
                        // that into null, so no pendant is selected.
                        val position = recyclerView.getChildAdapterPosition(childView)
                        val items = activity.mAdapter.items
                        val pendant = items.getOrNull(position)
                        // Rows that are not pendants are ignored.
                        if (pendant is AvatarPendant) {
                            activity.viewModel.selectPendant(pendant.goodsKey)
                        }
                    }
                }
                return false
            }
        })

        /**
         * RecyclerView calls this only after an intercept, and onInterceptTouchEvent never
         * intercepts, so it stays empty.
         */
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            // Never intercepting lets the cells and scrolling receive the whole gesture while the
            // detector only watches it.
            return false
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }

    override fun fillParams(params: LoggerParams) {
        // setIfNull keeps any page_name that was already set.
        params.setIfNull("page_name", "myPicture")
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the picker's result.
         */
        private const val REQUEST_ALBUM = 2021

        fun start(context: Context) {
            val intent = Intent(context, AvatarSelectActivity::class.java)
            context.startActivity(intent)
        }
    }
}

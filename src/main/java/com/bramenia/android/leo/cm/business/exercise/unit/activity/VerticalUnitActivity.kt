/*
 * Shows a unit's knowledge points in a RecyclerView, styled by the card type from the launch
 * intent, and routes taps on each row to a history screen, an exercise or a challenge. onCreate
 * sets the layout, binds the adapter and state view to VerticalUnitViewModel, starts the first
 * fetch and then registers listeners. Every fetch goes through loadData, which runs again on
 * retry, on an upload-success bus event, from the jumpToExercise callbacks and after login. Row
 * taps are found by a GestureDetector on the RecyclerView that hit-tests child views by their
 * rects. The view model's jump target can reopen the challenge dialog after a reload.
 */
package com.bramenia.android.leo.cm.business.exercise.unit.activity

import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solar.recyclerview.bindViewModel
import com.vallenix.android.solar.recyclerview.getRelativeRectTo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.challenge.create.CreateChallengeDialog
import com.bramenia.android.leo.cm.business.exercise.challenge.guide.ChallengeGuideDialog
import com.bramenia.android.leo.cm.business.exercise.history.activity.CalculationHistoryActivity
import com.bramenia.android.leo.cm.business.exercise.jumpToExercise
import com.bramenia.android.leo.cm.business.exercise.unit.data.VerticalCard
import com.bramenia.android.leo.cm.business.exercise.unit.data.VerticalKnowledgePoint
import com.bramenia.android.leo.cm.business.exercise.unit.provider.VerticalKeyPointProvider
import com.bramenia.android.leo.cm.business.exercise.unit.viewmodel.UnitAction
import com.bramenia.android.leo.cm.business.exercise.unit.viewmodel.VerticalUnitViewModel
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickActivity
import com.bramenia.android.vgo.easylogger.logEventActivity
import app.ui.binding2.ActivityVerticalUnitBinding
import app.res.ViewIds
import app.state.StateViewAdapter

class VerticalUnitActivity : BaseActivity(), ParamsFiller {

    companion object {
        /**
         * Stores three extras under the keys "id", "exercise_type" and "type"; the lazy readers
         * below look them up under these same keys.
         */
        fun start(context: Context, id: Long, type: ExerciseType, cardType: VerticalCard.CardType) {
            val intent = Intent(context, VerticalUnitActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("exercise_type", type)
            intent.putExtra("type", cardType)
            context.startActivity(intent)
        }
    }

    /**
     * A missing or non-Long extra falls back to 0L instead of failing, so fetchData is then called
     * with unitId 0.
     */
    private val unitId: Long by lazy { intent?.extras?.get("id") as? Long ?: 0L }

    /**
     * Falls back to VERTICAL. bindData copies this value onto every loaded item, so it decides the
     * logging ruletype and which exercise screen a row's start button opens.
     */
    private val exerciseType: ExerciseType by lazy {
        intent?.extras?.get("exercise_type") as? ExerciseType ?: ExerciseType.VERTICAL
    }

    /**
     * Falls back to ADD; it is read only in initView to pick the background colour and images.
     */
    private val cardType: VerticalCard.CardType by lazy {
        intent?.extras?.get("type") as? VerticalCard.CardType ?: VerticalCard.CardType.ADD
    }

    private val viewModel: VerticalUnitViewModel by viewModels()

    /**
     * ItemTouchListener reads this adapter's items to map a tapped adapter position back to its
     * VerticalKnowledgePoint.
     */
    private val adapter: MultiTypeAdapter<VerticalKnowledgePoint> by lazy {
        MultiTypeAdapter(
            AdapterBuilder()
                .register(VerticalKnowledgePoint::class.java, VerticalKeyPointProvider())
        )
    }

    private val binding: ActivityVerticalUnitBinding by lazy {
        ActivityVerticalUnitBinding.inflate(layoutInflater)
    }

    /**
     * initView binds the list to the view model before loadData starts the first fetch;
     * initListener runs last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        loadData()
        initListener()
    }

    private fun initView() {
        setActivityStatusBarMode(true)
        // Color.parseColor throws IllegalArgumentException if bgColor is not a colour string it
        // can parse.
        binding.content.setBackgroundColor(Color.parseColor(cardType.bgColor))
        binding.arrow.setImageResource(cardType.arrowBackRes)
        binding.background.setImageResource(cardType.bgRes)
        // A retry fetches again with no jump target and no action.
        binding.stateView.onRetry {
            loadData()
        }
        binding.recyclerView.bind(adapter).bindViewModel(this, viewModel) {
            // Each delivered list has exerciseType overwritten with the activity's value. The
            // adapter's items are then replaced in full, and notifyDataSetChanged redraws every
            // row.
            bindData { sources ->
                sources.forEach {
                    it.exerciseType = exerciseType
                }
                adapter.setSourceItems(sources)
                adapter.notifyDataSetChanged()
            }
            bindStateView(StateViewAdapter(binding.stateView))
        }
    }

    private fun initListener() {
        binding.backArrow.setOnClickListener(::onBackClick)
        // Each emitted pair holds an action and an item; onActionPairChanged acts only on NoAction
        // with a non-null item.
        viewModel.getJumpTarget().observe(this, ::onActionPairChanged)
        // Any payload on this bus key triggers a plain reload; the payload itself is ignored.
        LiveEventBus.get<Any>("on_exercise_upload_success").observe(
            this,
            ::onUploadSuccess,
        )
        // The activity is passed in because this nested class calls its private adapter and
        // navigation members.
        binding.recyclerView.addOnItemTouchListener(ItemTouchListener(binding.recyclerView, this))
    }

    /**
     * Watches row touches without consuming them. onInterceptTouchEvent feeds each event to
     * gestureDetector and returns false, so scrolling and the rows' own handlers still get the
     * events.
     */
    class ItemTouchListener(
        private val recyclerView: RecyclerView,
        private val activity: VerticalUnitActivity,
    ) : RecyclerView.OnItemTouchListener {
        val gestureDetector = GestureDetector(
            recyclerView.context,
            object : GestureDetector.SimpleOnGestureListener() {
                // For one tap, finds the row under the point, converts the point to row space and
                // looks up the item. It then checks rank_container, tv_start_exercise and
                // tv_start_challenge in that order, counting a target only if it is visible and
                // enabled. Returning false marks the tap as not consumed.
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    if (null != e) {
                        val childView: View? = recyclerView.findChildViewUnder(e.x, e.y)
                        if (childView != null) {
                            // Tap position relative to the tapped item view
                            val childLeft = childView.left
                            // Taps are reported in RecyclerView coordinates; subtracting the
                            // child's left/top gives a point in the item's own space, which is
                            // what getRelativeRectTo(childView) rects are compared against. A
                            // negative left (item partly scrolled off) leaves the raw x
                            // coordinate unchanged.
                            val x = if (childLeft >= 0) {
                                e.x - childLeft
                            } else {
                                e.x
                            }
                            // Unlike x, y is always offset by the row's top, even when the top is
                            // negative.
                            val y = e.y - childView.top
                            val position = recyclerView.getChildAdapterPosition(childView)
                            val items = activity.adapter.items
                            // getOrNull turns NO_POSITION (-1) or an index past the end into null,
                            // and the tap is then ignored.
                            val card = items.getOrNull(position)
                            card?.let {
                                // Each loop walks a one-element array. Its break leaves only that
                                // loop, so the next target check still runs.
                                for (id in intArrayOf(ViewIds.rank_container)) {
                                    val target = childView.findViewById<View>(id)
                                        ?.takeIf { view -> view.visibility == View.VISIBLE && view.isEnabled }
                                    // The coordinates are truncated to Int before the test, so x
                                    // 120.7 is checked as 120.
                                    if (target != null && target.getRelativeRectTo(childView).contains(x.toInt(), y.toInt())) {
                                        activity.logClickActivity("item") {
                                            setIfNull("ruletype", it.exerciseType.frogType)
                                            setIfNull("keypointId", it.id)
                                        }
                                        activity.onRankContainerClicked(it)
                                        break
                                    }
                                }

                                for (id in intArrayOf(ViewIds.tv_start_exercise)) {
                                    val target = childView.findViewById<View>(id)
                                        ?.takeIf { view -> view.visibility == View.VISIBLE && view.isEnabled }
                                    if (target != null && target.getRelativeRectTo(childView).contains(x.toInt(), y.toInt())) {
                                        activity.logClickActivity("readyGo") {
                                            setIfNull("ruletype", it.exerciseType.frogType)
                                            setIfNull("keypointId", it.id)
                                        }
                                        // ORAL and UNIT_CONVERSION rows both open the oral
                                        // exercise. Any other type is logged and then does
                                        // nothing.
                                        when (it.exerciseType) {
                                            ExerciseType.ORAL, ExerciseType.UNIT_CONVERSION -> {
                                                activity.gotoOralExercise(it)
                                            }

                                            ExerciseType.VERTICAL -> {
                                                activity.gotoVerticalExercise(it)
                                            }

                                            else -> {}
                                        }
                                        break
                                    }
                                }

                                for (id in intArrayOf(ViewIds.tv_start_challenge)) {
                                    val target = childView.findViewById<View>(id)
                                        ?.takeIf { view -> view.visibility == View.VISIBLE && view.isEnabled }
                                    if (target != null && target.getRelativeRectTo(childView).contains(x.toInt(), y.toInt())) {
                                        activity.logClickActivity("challenge") {
                                            setIfNull("ruletype", it.exerciseType.frogType)
                                            setIfNull("keypointId", it.id)
                                        }
                                        activity.showChallengeDialog(it)
                                        break
                                    }
                                }
                            }
                        }
                    }
                    return false
                }
            },
        )

        /**
         * Returning false keeps the gesture with the RecyclerView and its children while the
         * detector only observes.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Only onAlreadyLoggedIn is overridden, so the wrapped function runs only when the login flow
     * reports that callback.
     */
    class LoginThenCallback(private val function: () -> Unit) : LoginCallback {
        override fun onAlreadyLoggedIn(context: Context?) {
            function()
        }
    }

    /**
     * Always jumps as ExerciseType.ORAL, including for UNIT_CONVERSION cards. The trailing lambda
     * reloads the list.
     */
    private fun gotoOralExercise(card: VerticalKnowledgePoint) {
        ExerciseType.ORAL.jumpToExercise(
            context = this,
            challengeId = card.id,
            origin = "keypoint",
        ) {
            loadData()
        }
    }

    private fun gotoVerticalExercise(card: VerticalKnowledgePoint) {
        ExerciseType.VERTICAL.jumpToExercise(
            context = this,
            challengeId = card.id,
            origin = "keypoint",
        ) {
            loadData()
        }
    }

    /**
     * Both the history path and the challenge path use this builder, and both tag login_origin as
     * "startExercise".
     */
    private fun checkLoginThen(function: () -> Unit) {
        CmLoginManager.newLoginBuilder(this)
            .putExtra("login_origin", "startExercise")
            .setCallback(LoginThenCallback(function)).start()
    }

    /**
     * A logged-in user opens the history screen at once. Otherwise the list is reloaded after
     * login and the screen is then opened.
     */
    private fun onRankContainerClicked(it: VerticalKnowledgePoint) {
        if (CMUserDelegate.isLogin) {
            CalculationHistoryActivity.start(this, it.id, it.name, it.exerciseType)
        } else {
            checkLoginThen {
                loadData()
                CalculationHistoryActivity.start(this, it.id, it.name, it.exerciseType)
            }
        }
    }

    /**
     * After login this starts the challenge and also reloads with card.id and NoAction, the same
     * pair shape that onActionPairChanged reacts to.
     */
    private fun showChallengeDialog(card: VerticalKnowledgePoint) {
        if (CMUserDelegate.isLogin) {
            startChallenge(card)
        } else {
            checkLoginThen {
                startChallenge(card)
                loadData(card.id, UnitAction.NoAction)
            }
        }
    }

    /**
     * The loading indicator is hidden on both success and error. getExample uses the activity's
     * exerciseType, while the dialogs use the card's; both are the same because bindData
     * overwrites each item's type.
     */
    private fun startChallenge(card: VerticalKnowledgePoint) {
        showActivityLoading()
        viewModel.getExample(
            id = card.id,
            type = exerciseType.type,
            onSuccess = { example ->
                hideActivityLoading()
                if (CheckMathDataStore.isChallengeCreated) {
                    // The create dialog opens once CheckMathDataStore reports a challenge was
                    // created; otherwise the guide dialog opens first.
                    CreateChallengeDialog.launch(this@VerticalUnitActivity, card.id, card.exerciseType.type, example)
                } else {
                    ChallengeGuideDialog.start(this@VerticalUnitActivity, card.id, card.exerciseType.type, example)
                }
            },
            onError = {
                hideActivityLoading()
            },
        )
    }

    private fun onUploadSuccess(success: Any?) {
        loadData()
    }

    private fun onActionPairChanged(target: Pair<UnitAction?, VerticalKnowledgePoint?>) {
        if (target.first == UnitAction.NoAction && null != target.second) {
            // The !! is covered by the null check on the line above.
            showChallengeDialog(target.second!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only when the activity is created.
        logEventActivity("display") {
            setIfNull("ruletype", exerciseType.frogType)
            setIfNull("unitid", unitId)
        }
    }

    /**
     * With both parameters left null this is a plain refresh of unitId.
     */
    private fun loadData(jumpKeyPointId: Long? = null, action: UnitAction? = null) {
        viewModel.fetchData(
            unitId = unitId,
            jumpKeyPointId = jumpKeyPointId,
            action = action,
        )
    }

    override fun fillParams(params: LoggerParams) {
        // setIfNull sets page_name only when no value is present yet.
        params.setIfNull("page_name", "exerciseUnitPage")
    }
}

/*
 * Shows a practice ranking page. Launcher.start puts a ranking list VO (as a JSON string), the
 * exercise type, keypoint id, name and origin into intent extras and starts this activity for a
 * result. The delegated properties read those same extra keys back, each with a default. onCreate
 * inflates the binding and then calls setupViews, which parses the JSON back into a VO and hosts
 * an ExerciseRankFragment built from all five values. Every exit goes through finish, so the
 * caller always gets RESULT_OK, and fillParams turns the same extras into logging fields.
 */
package com.bramenia.android.leo.cm.business.rank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.json.GsonJsonParser
import app.res.ViewIds
import app.router2.UrlRouter
import app.ui.binding2.ExerciseRankBinding
import com.bramenia.android.leo.cm.BaseActivity
import com.vallenix.android.leo.utils.ext.getValueNonNull
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickActivity
import com.bramenia.android.vgo.easylogger.logEventActivity

class ExerciseRankActivity : BaseActivity(), ParamsFiller {

    private val origin by getValueNonNull("origin", "detail")
    private val exerciseType by getValueNonNull(
        "exercise_type",
        com.bramenia.android.leo.cm.business.exercise.ExerciseType.VERTICAL
    )
    private val keypointId by getValueNonNull("keypoint_id", 0L)
    private val kpName by getValueNonNull("name", "")
    private val jsonString by getValueNonNull("json_string", "")

    private val binding by lazy { ExerciseRankBinding.inflate(layoutInflater) }

    companion object Launcher {
        fun start(
            context: Activity,
            vo: ExerciseRankingListVO?,
            type: com.bramenia.android.leo.cm.business.exercise.ExerciseType,
            keypointId: Long,
            kpName: String,
            origin: String,
            requestCode: Int
        ) {
            val intent = Intent(context, ExerciseRankActivity::class.java)
            // The VO travels as a JSON string rather than as an object, and setupViews parses it
            // back with GsonJsonParser.
            intent.putExtra("json_string", vo?.toJsonSafe())
            intent.putExtra("origin", origin)
            intent.putExtra("keypoint_id", keypointId)
            intent.putExtra("exercise_type", type)
            intent.putExtra("name", kpName)
            context.startActivityForResult(intent, requestCode)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the profile page opened by settingsText
        // logs "enter" again.
        logEventActivity("enter")
    }

    private fun setupViews() {
        binding.backIcon.setOnClickListener {
            onBackPressed()
        }
        binding.settingsText.setOnClickListener {
            logClickActivity("setNickname")
            // Opens the user profile route so the user can change the nickname shown in the
            // ranking rows.
            UrlRouter.open(this, "native://checkmath/userProfile")
        }
        val vo = GsonJsonParser.fromJson2(
            jsonString,
            ExerciseRankingListVO::class.java
        )

        // replace drops any fragment already in the container, so each onCreate, including one
        // after recreation, leaves a single fresh fragment built from the current extras.
        supportFragmentManager.beginTransaction()
            .replace(
                ViewIds.fragment_container,
                ExerciseRankFragment.createInstance(vo, exerciseType, keypointId, kpName, origin)
            )
            .commit()
    }

    override fun finish() {
        // This is set on every finish, including the back icon and the back press, so the
        // requestCode passed to start always returns RESULT_OK.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Supplies page name, rule type, keypoint id and origin as logging fields, using the values
     * read from the launch extras.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "rankListPage")
        params.setIfNull("ruletype", exerciseType.frogType)
        params.setIfNull("keypointid", keypointId)
        params.setIfNull("pageType", origin)
    }
}

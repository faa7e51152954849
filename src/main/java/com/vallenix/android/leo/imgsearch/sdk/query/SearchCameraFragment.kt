/*
 * Builds the screen in code: a preview container that holds the camera library's fragment, with a
 * shutter button on top. A tap disables the shutter and asks the camera for a picture. The camera
 * host's callback then hops to the main thread and calls startSearch, which re-enables the
 * shutter, registers a new task with the photo, runs it and opens the scan screen with the task's
 * id.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bramenia.android.cm.picture.capture.SimpleCameraHost
import com.bramenia.android.leo.camera.CameraController
import com.bramenia.android.leo.camera.CameraFactory
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.camera.CheckCameraTab
import com.vallenix.android.leo.imgsearch.sdk.check.SearchGuideDialog
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryTaskRegistry
import com.vallenix.android.leo.imgsearch.sdk.logic.SearchQuerySource
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.getOrShowDialog
import java.util.UUID

/**
 * The camera tab of SearchActivity: a camera preview with a shutter. Each photo starts a search
 * task (SearchQuerySource) and opens the scan screen on the search tab, which shows the matched
 * questions. With the "show_search_guide" argument the search guide is shown first.
 */
class SearchCameraFragment : Fragment() {

    private var camera: CameraController? = null
    /**
     * The host carries the picture callback from the camera controller back to this fragment;
     * onCreateView sets that callback.
     */
    private val cameraHost = SimpleCameraHost()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIdRes.imgsearch_fragment_search_camera, container, false) as FrameLayout
        // A generated id gives the child fragment transaction a container to replace into.
        val preview = FrameLayout(inflater.context).apply { id = View.generateViewId() }
        root.addView(preview, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val shutter = ImageView(inflater.context).apply {
            setImageResource(com.bramenia.android.leo.cm.R.drawable.leo_cm_home_camera)
            setOnClickListener { onShutterClick(it) }
        }
        // The shutter is added to the root right after the preview; it is 72 dp square, centred at
        // the bottom, 32 dp up.
        root.addView(shutter, FrameLayout.LayoutParams(72.dpToPx(), 72.dpToPx(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
            bottomMargin = 32.dpToPx()
        })
        camera = CameraFactory.createDefaultController().also {
            it.setCameraHost(cameraHost)
            childFragmentManager.beginTransaction().replace(preview.id, it.getFragment()).commit()
        }
        // The picture may arrive off the main thread; the task and the scan screen need the UI one.
        cameraHost.onTakePicture = { bitmap -> activity?.runOnUiThread { startSearch(bitmap) } }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checking savedInstanceState shows the guide only on a fresh start, not again when the
        // fragment is recreated.
        if (arguments?.getBoolean("show_search_guide", false) == true && savedInstanceState == null) {
            activity?.getOrShowDialog(SearchGuideDialog::class.java, Bundle(), "")
        }
    }

    /** The shutter stays disabled until the picture has come back, which blocks double shots. */
    private fun onShutterClick(view: View) {
        view.isEnabled = false
        camera?.takePicture()
    }

    private fun startSearch(bitmap: Bitmap?) {
        // The root's second child is re-enabled before any early return, so a null picture still
        // frees the shutter.
        view?.let { root -> (root as ViewGroup).getChildAt(1)?.isEnabled = true }
        val context = context ?: return
        if (bitmap == null) return
        // A fresh random id links the registry task and the scan screen.
        val taskId = UUID.randomUUID().toString()
        QueryTaskRegistry.startTask(taskId, null, SearchQuerySource())
        // The bitmap and the start time are set on the task before execute is called.
        QueryTaskRegistry.getTask(taskId)?.apply {
            this.bitmap = bitmap
            this.startTime = System.currentTimeMillis()
            execute()
        }
        // The scan screen opens with the same id, on the search tab, while the task runs.
        ActivityUtils.startCheckScan(context, taskId, CheckCameraTab.SEARCH)
    }
}

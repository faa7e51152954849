/*
 * Builds a two-page share card for an oral evaluation result. The first page shows the nickname,
 * the framed avatar, a pluralized correct-count tip and the result image, loaded through Glide
 * with evaluation shapes drawn over it. The second page repeats the nickname and avatar, with the
 * correct count coloured inside the tip. Both pages read the mutable data field when they are
 * bound and return early when it is null, which leaves the inflated layout unfilled. Each page's
 * View is its own key: instantiateItem adds it and returns it, and destroyItem removes it.
 */
package sharecard

import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.datetime.PluralFormatter
import app.ui.binding.AnswerResultBinding
import app.ui.binding.AvatarResultBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bramenia.android.leo.cm.R
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.EvaluateShapes
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.OralEvaluateViewV2
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import user.frame.avatarFrame

/**
 * Reassigning data affects only pages bound afterwards, because this class does not rebind views
 * it has already created.
 */
class ShareCardPagerAdapter(var data: OralEvaluateResultVO?) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Any position other than 0 gets the second layout, but only positions 0 and 1 are bound,
        // which matches getCount.
        val layout = if (position == 0) R.layout.layout_check_result_share_one else R.layout.layout_check_result_share_two
        val view = LayoutInflater.from(container.context).inflate(layout, container, false)
        view.tag = position
        if (position == 0) {
            bindFirstPage(AnswerResultBinding.bind(view))
        } else if (position == 1) {
            bindSecondPage(AvatarResultBinding.bind(view))
        }
        container.addView(view)
        return view
    }

    fun bindSecondPage(binding: AvatarResultBinding) {
        // The local copy smart-casts the nullable var to non-null for the rest of the method.
        val data = data ?: return
        binding.nicknameTwo.applyNickname()
        binding.avatarTwo.setAvatarUrl(UserDataStore.avatarUrl)
        binding.avatarTwo.setPendantUrl(UserDataStore.avatarFrame?.headUrl ?: "")

        binding.itemContainer.apply {
            // Scales the container so the background drawable's intrinsic width fills the screen.
            // For example, a 750 px drawable on a 1080 px screen gives a scale of 1.44. If there
            // is no drawable, the scale is left unchanged.
            ContextCompat.getDrawable(context, R.drawable.bg_check_result)?.let { drawable ->
                scale = ScreenUtils.getScreenWidth() / (1f * drawable.intrinsicWidth)
            }
        }

        // 得分提示
        if (data.rightCount > 0) {
            val msg = PluralFormatter.formatPlural(
                data.rightCount,
                R.string.login_my_profile_share_tip2,
                R.string.login_my_profile_share_tip2_plural
            )
            val spannable = SpannableString(msg)
            // Colours the first occurrence of the count's digits. For example, count 12 found at
            // index 5 spans from 5 to 7. If indexOf returns -1, the plain message is shown
            // instead.
            val keyNumStart = msg.indexOf("${data.rightCount}")
            val keyNumEnd = keyNumStart + "${data.rightCount}".length
            if (keyNumStart >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF6539")),
                    keyNumStart,
                    keyNumEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.result.text = spannable
            } else {
                binding.result.text = msg
            }
        }
    }

    fun bindFirstPage(binding: AnswerResultBinding) {
        // The code below re-reads the var with !!, so data must stay non-null until the Glide
        // callback runs.
        data ?: return
        binding.tvNickname.applyNickname()
        binding.avatarView.setAvatarUrl(UserDataStore.avatarUrl)
        binding.avatarView.setPendantUrl(UserDataStore.avatarFrame?.headUrl ?: "")
        // When the count is zero, the tip keeps whatever text the layout defines.
        if (data!!.rightCount > 0) {
            val msg = PluralFormatter.formatPlural(
                data!!.rightCount,
                R.string.login_my_profile_share_tip2,
                R.string.login_my_profile_share_tip2_plural
            )
            binding.tvCorrectTip.text = msg
        }

        // Rounds every corner of the result image by 10 dp.
        binding.ivResult.shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setAllCornerSizes(10f.dpToPxFloat)
            .build()

        // Loads the image as a Bitmap so its pixel size can drive shape placement and scaling
        // before display.
        Glide.with(binding.root.context)
            .asBitmap()
            .load(data!!.imageUrl)
            .into(object : SimpleTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // If data became null before the image arrived, data!! throws and the catch
                    // shows the unprocessed bitmap.
                    try {
                        // 计算录制View的缩放因子
                        val data = data!!
                        // Maps the bitmap width to the screen width. For example, a 540 px image
                        // on a 1080 px screen gives 2.0.
                        val scaleFactor = ScreenUtils.getScreenWidth() * 1f / resource.width
                        // Shapes are built in the original bitmap's pixel space, and the scale
                        // factor is passed separately.
                        val evaluateShapes = EvaluateShapes.buildShapes(data, resource.width, resource.height)
                        val isAllUpsideDown = EvaluateShapes.isAllUpsideDown(data)
                        val bitmap = OralEvaluateViewV2.composeBitmap(
                            resource,
                            evaluateShapes,
                            scaleFactor,
                            isAllUpsideDown
                        )
                        binding.ivResult.setImageBitmap(bitmap)
                    } catch (e: Throwable) {
                        // Any failure while composing falls back to the plain loaded bitmap, so
                        // the page still shows the image.
                        LOG.logInfo("leo-debug", e)
                        binding.ivResult.setImageBitmap(resource)
                    }
                }
            })
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the same View instance that instantiateItem returned as the page key.
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return 2
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity comparison works because each page's key is its View.
        return view == `object`
    }

    /**
     * A member extension, so it can be called only within this adapter.
     */
    fun TextView.applyNickname() {
        LeoUserUtil.applyNicknameStyle(this)
    }

}

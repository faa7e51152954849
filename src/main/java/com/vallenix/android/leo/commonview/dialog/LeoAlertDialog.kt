/*
 * Shows a confirm dialog with up to two buttons as a DialogFragment. Builder fills an
 * AlertDialogParams and the click callbacks, build passes them through setParams, and showSafely
 * adds the fragment through the stored context's support FragmentManager. onCreateDialog picks the
 * layout from isVerticalStyle. bindContent then sets the texts and hides the empty parts, and
 * bindButtons wires the clicks. Params and callbacks live only in fields and are never written to
 * the saved state, so a restored instance dismisses itself in onCreate.
 */
package com.vallenix.android.leo.commonview.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.attr.IdResources
import app.attr.LayoutIds
import app.attr.StyleRes
import com.vallenix.android.leo.commonview.util.DensityUtils
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils

/**
 * 二次确认弹窗。
 * 某个按钮的文字为空时隐藏该按钮，另一个按钮加上左右边距。
 * title 或 message 为空时隐藏对应的文字，并调整另一个的边距。**/
class LeoAlertDialog : DialogFragment() {

    /**
     * Used only by findFragmentManager; if it is not a FragmentActivity, showSafely cannot show
     * the dialog.
     */
    private var context: Context? = null
    private var dialogParams: AlertDialogParams? = null
    private var positiveClick: (() -> Unit)? = null
    private var negativeClick: (() -> Unit)? = null
    /**
     * Dismisses first and then runs the optional callback, so the callback runs after the dialog
     * has been asked to close.
     */
    private fun onPositiveClick(view: View?) {
        dismissAllowingStateLoss()
        positiveClick?.invoke()
    }

    private fun onNegativeClick(view: View?) {
        dismissAllowingStateLoss()
        negativeClick?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 如果dialog是recreate就关闭dialog
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being restored; the restored fragment no longer
        // has its params or callbacks, so it is closed instead of shown empty.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = Dialog(requireActivity(), StyleRes.leo_common_view_Theme_Dialog)


        // A true isVerticalStyle selects the style2 layout; missing params fall back to the
        // default layout.
        val layoutId =
            if (dialogParams?.isVerticalStyle == true) LayoutIds.leo_common_view_alrt_dialog_style2 else LayoutIds.leo_common_view_alrt_dialog

        val view = LayoutInflater.from(requireActivity()).inflate(layoutId, null)
        dialog.setContentView(view)
        StatusBarUtils.setTranslucentWindow(dialog.window)
        bindContent(view)
        bindButtons(view)
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate checks only that the bundle is non-null and never reads this key.
        outState.putBoolean("dialog_recreate", true)
    }

    /**
     * Must be called before the dialog is created, because onCreateDialog and the bind methods
     * read dialogParams. Returns this so it can be chained after the constructor.
     */
    fun setParams(
        context: Context?,
        dialogParams: AlertDialogParams?,
        positiveClick: (() -> Unit)?,
        negativeClick: (() -> Unit)?
    ): LeoAlertDialog {
        this.context = context
        this.dialogParams = dialogParams
        this.positiveClick = positiveClick
        this.negativeClick = negativeClick
        return this
    }

    private fun bindButtons(view: View) {
        val params = dialogParams
        // Cancelable only when params exist and isCancelable is true; null params give a
        // non-cancelable dialog.
        setCancelable(params?.isCancelable == true)
        // The !! throws if the chosen layout has no button with this id.
        view.findViewById<CmShadowTextView>(IdResources.btn_positive)!!.setOnClickListener { this.onPositiveClick(it) }
        view.findViewById<CmShadowTextView>(IdResources.btn_negative)!!.setOnClickListener { this.onNegativeClick(it) }
    }

    /**
     * Labels are applied only when non-null. A null label hides its button and gives the other
     * button 10dp side margins; an empty label stays visible. For example, setNegativeLabel(null)
     * hides the negative button and pads the positive one.
     */
    private fun bindContent(view: View) {
        dialogParams?.titleStr?.let { view.findViewById<TextView>(IdResources.text_title)!!.text = it }
        dialogParams?.messageStr?.let { view.findViewById<TextView>(IdResources.text_description)?.text = it }

        val btnPositive = view.findViewById<CmShadowTextView>(IdResources.btn_positive)
        val btnNegative = view.findViewById<CmShadowTextView>(IdResources.btn_negative)
        dialogParams?.positiveLabel?.let { btnPositive?.textView?.text = it }
        dialogParams?.negativeLabel?.let { btnNegative?.textView?.text = it }

        if (dialogParams?.negativeLabel == null) {
            btnNegative?.visibility = View.GONE
            setButtonMargin(btnPositive)
        }
        if (dialogParams?.positiveLabel == null) {
            btnPositive?.visibility = View.GONE
            setButtonMargin(btnNegative)
        }

        updateTitleMargin(view);
        updateDescriptionPadding(view);
    }

    /**
     * The cast requires the button to sit in a LinearLayout. Start and end margins are both set to
     * 10dp converted to pixels.
     */
    private fun setButtonMargin(button: View) {
        val shadowParams = button.layoutParams as LinearLayout.LayoutParams
        val margin = DensityUtils.dpToPxInt(10)
        shadowParams.marginStart = margin
        shadowParams.marginEnd = margin
        button.layoutParams = shadowParams
    }

    /**
     * A null or empty message hides the description. When there is a message but no title, the
     * description gets padding of 16dp left and right and 22dp top and bottom, so a message-only
     * dialog keeps its spacing.
     */
    private fun updateDescriptionPadding(view: View) {
        val message = dialogParams?.messageStr
        if (message.isNullOrEmpty()) {
            view.findViewById<TextView>(IdResources.text_description)!!.visibility = View.GONE
        } else {
            val title = dialogParams?.titleStr
            if (title.isNullOrEmpty()) {
                val dp16 = DensityUtils.dpToPxInt(16)
                val dp22 = DensityUtils.dpToPxInt(22)
                view.findViewById<TextView>(IdResources.text_description)!!.setPadding(dp16, dp22, dp16, dp22)
            }
        }
    }

    /**
     * A null or empty title is hidden. A title with no message gets a 20dp bottom margin in place
     * of the description's spacing.
     */
    private fun updateTitleMargin(view: View) {
        val title = dialogParams?.titleStr
        if (title.isNullOrEmpty()) {
            view.findViewById<TextView>(IdResources.text_title)!!.visibility = View.GONE
        } else {
            val message = dialogParams?.messageStr
            if (message.isNullOrEmpty()) {
                val layoutParams = view.findViewById<TextView>(IdResources.text_title)!!.layoutParams
                (layoutParams as LinearLayout.LayoutParams).bottomMargin = DensityUtils.dpToPxInt(20)
            }
        }
    }

    /**
     * Returns true when a fragment with the same tag already exists, in which case nothing new is
     * added, or when the add is committed. Returns false when the context is not a
     * FragmentActivity or any step throws, for example a commit after the state was saved. Two
     * dialogs with the default tag therefore show only the first.
     */
    fun showSafely(): Boolean {
        try {
            val fragmentManager = findFragmentManager()
            if (fragmentManager != null) {
                if (fragmentManager.findFragmentByTag(dialogParams?.tag) != null) {
                    // there is already a same fragment showed
                    return true
                }
                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                transaction.add(this, dialogParams?.tag)
                transaction.commit()
                // Runs the add at once, so an immediate second showSafely with the same tag finds
                // this fragment.
                fragmentManager.executePendingTransactions()
                return true
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    private fun findFragmentManager(): FragmentManager? {
        return (context as? FragmentActivity)?.supportFragmentManager
    }

    companion object {
        fun builder(context: Context?): Builder {
            return Builder(context)
        }
    }

    class Builder(private val context: Context?) {

        /**
         * build hands over this same object, so changing the builder after build also changes the
         * built dialog.
         */
        private val params = AlertDialogParams()
        private var positiveClick: (() -> Unit)? = null
        private var negativeClick: (() -> Unit)? = null

        fun build(): LeoAlertDialog {
            return LeoAlertDialog().setParams(
                context, params, positiveClick, negativeClick
            )
        }

        fun setOnPositiveClick(onPositiveClick: () -> Unit): Builder {
            positiveClick = onPositiveClick
            return this
        }

        fun setOnNegativeClick(onNegativeClick: () -> Unit): Builder {
            negativeClick = onNegativeClick
            return this
        }

        fun setTitle(title: CharSequence): Builder {
            params.titleStr = title
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            params.messageStr = message
            return this
        }

        /**
         * Passing null hides the positive button; see bindContent.
         */
        fun setPositiveLabel(positiveLabel: CharSequence?): Builder {
            params.positiveLabel = positiveLabel
            return this
        }

        fun setNegativeLabel(negativeLabel: CharSequence?): Builder {
            params.negativeLabel = negativeLabel
            return this
        }

        fun setTag(tag: String): Builder {
            params.tag = tag
            return this
        }

        fun setCancelable2(cancelable: Boolean): Builder {
            params.isCancelable = cancelable
            return this
        }
        /**
         * Writes isVerticalStyle, so true selects the style2 layout.
         */
        fun setHorizontalStyle(horizontalStyle: Boolean): Builder {
            params.isVerticalStyle = horizontalStyle
            return this
        }
    }

}

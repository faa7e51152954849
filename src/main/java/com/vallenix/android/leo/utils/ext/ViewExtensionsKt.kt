/*
 * Provides view, resource and RecyclerView helpers for UI code. Color and drawable lookups on an
 * Int resolve resource ids against the application context from AppContextHolder, and dp
 * conversion uses the system display metrics. A view holder's ViewBinding is created once and then
 * cached in the item view's tag. The margin and padding setters change the current layout params
 * in place, and setPageState turns an EmptyState into the state view's visibility and display.
 */
package com.vallenix.android.leo.utils.ext

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.ItemViewDelegate
import com.vallenix.android.leo.utils.R
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.vgo.stateview.VgoStateView
import androidx.viewbinding.ViewBinding
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder

fun Int.getColorValue(): Int {
    // Resolves against the application context, so no activity's theme is used.
    return ContextCompat.getColor(AppContextHolder.getInstance(), this)
}

fun Int.getDrawableValue(): Drawable? {
    return ContextCompat.getDrawable(AppContextHolder.getInstance(), this)
}

fun Context.getContextColor(@androidx.annotation.ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Fragment.getFragmentColor(@androidx.annotation.ColorRes colorRes: Int): Int {
    return requireContext().getContextColor(colorRes)
}

/**
 * attachToRoot is false, so the parent only supplies layout params and the caller must add the
 * view.
 */
fun ViewGroup.inflateView(resId: Int): View =
    LayoutInflater.from(context).inflate(resId, this, false)

fun ItemViewDelegate<*, *>.createViewHolder(
    parent: ViewGroup, layoutId: Int
): RecyclerView.ViewHolder {
    val view = parent.inflateView(layoutId)
    return object : RecyclerView.ViewHolder(view) {}
}

fun Context.findActivity(): AppCompatActivity? {
    var context: Context? = this
    // Follows baseContext through the wrappers until it finds an AppCompatActivity. A plain
    // Activity or the application context ends the loop and returns null.
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun ViewGroup.getChildViews(): List<View> = sequence {
    // Copies the children into a list, so children added or removed later don't change it.
    for (i in 0 until childCount) {
        yield(getChildAt(i))
    }
}.toList()

// The binding is cached in the item view's tag and created only when missing.
fun <Binding : ViewBinding> RecyclerView.ViewHolder.getViewBinding(
    bindFunc: (View) -> Binding,
    clz: Class<Binding>
): Binding {
    var binding = itemView.getTag(R.id.recycler_viewholder_binding)
    // isInstance is false for null or for a binding of another class, and either case creates a
    // new binding.
    if (clz.isInstance(binding)) {
        return binding as Binding
    }
    val newBinding = bindFunc(itemView)
    itemView.setTag(R.id.recycler_viewholder_binding, newBinding)
    return newBinding
}

/** Same as above, with the binding class taken from the bind function's type. */
inline fun <reified Binding : ViewBinding> RecyclerView.ViewHolder.getViewBinding(
    noinline bindFunc: (View) -> Binding
): Binding = getViewBinding(bindFunc, Binding::class.java)

fun Float.dpToPx(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics
)

/**
 * Truncates toward zero: 3dp at density 1.5 gives 4.5, which becomes 4px.
 */
fun Int.dpToPx(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
).toInt()

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
        windowToken, 0
    )
}

fun View.isVisibleView() = visibility == View.VISIBLE

fun VgoStateView.setPageState(pageState: EmptyState) {
    // Every state except a non-empty Success shows the state view. Content hides it with GONE.
    when (pageState) {
        is EmptyState.Loading -> {
            applyVisibility(true)
            showLoading()
        }

        is EmptyState.Error -> {
            applyVisibility(true)
            showError(pageState.exception)
        }

        is EmptyState.Success -> {
            if (pageState.isEmpty) {
                applyVisibility(true)
                showEmpty()
            } else {
                applyVisibility(false)
                showContent()
            }
        }
    }
}

fun View.setBottomMargin(bottomMargin: Int) {
    // Does nothing unless the layout params support margins. The params are edited in place, and
    // no requestLayout is made.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin
    }
}

fun View.setTopMargin(topMargin: Int) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
    }
}

fun View.setMarginStart2(marginStart: Int) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).setMarginStart(marginStart)
    }
}

fun View.setMarginEnd2(marginEnd: Int) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).setMarginEnd(marginEnd)
    }
}

fun View.applyVisibility(visible: Boolean, invisibleInsteadOfGone: Boolean = false) {
    // A hidden view is GONE by default and gives up its space. Pass invisibleInsteadOfGone to keep
    // the space.
    visibility = if (visible) View.VISIBLE else if (invisibleInsteadOfGone) View.INVISIBLE else View.GONE
}

fun View.setPaddingTop(@androidx.annotation.Px paddingTop: Int) {
    // The parameter shadows the paddingTop property, so only the top edge gets the new value.
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingBottom(@androidx.annotation.Px paddingBottom: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

/**
 * Returns the same view for chaining. Params that don't support margins are left as they are.
 */
fun View.withMarginStart(margin: Int) = apply {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = margin
}

fun View.withMarginEnd(margin: Int) = apply {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = margin
}

fun View.withTopMargin(margin: Int) = this.apply {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = margin
}

fun View.setDebouncedClickListener(
    debounceMillis: Long = 500L,
    onClick: (View) -> Unit
) {
    // Captured by each listener, so every call gets its own timestamp.
    var lastClick = 0L
    setOnClickListener { v ->
        val now = System.currentTimeMillis()
        // With the default 500ms, taps at 0, 300 and 700ms fire only the first. Every tap,
        // suppressed or not, resets lastClick, so the last gap is only 400ms.
        if (now - lastClick > debounceMillis) onClick(v)
        lastClick = now
    }
}

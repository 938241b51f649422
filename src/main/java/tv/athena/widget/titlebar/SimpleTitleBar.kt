package tv.athena.widget.titlebar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * A title bar: a centred title, and a left and a right slot that take a view or an icon button.
 */
class SimpleTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        maxLines = 1
    }
    private val leftSlot = FrameLayout(context)
    private val rightSlot = FrameLayout(context)

    init {
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(leftSlot, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(rightSlot, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    /** Sets the title text. */
    fun setTitlte(title: CharSequence?) {
        titleView.text = title
    }

    fun getTitleView(): TextView = titleView

    /** Sets the bar's background colour from a colour resource; 0 keeps it. */
    fun setBg(colorRes: Int) {
        if (colorRes != 0) {
            setBackgroundColor(resources.getColor(colorRes))
        }
    }

    fun setLeftView(view: View?) = fill(leftSlot, view)

    fun setRightView(view: View?) = fill(rightSlot, view)

    /** Puts an icon button in the left slot. */
    fun setLeftBtn(drawableRes: Int, listener: OnClickListener?) = fill(leftSlot, iconButton(drawableRes, listener))

    /** Puts an icon button in the right slot. */
    fun setRightBtn(drawableRes: Int, listener: OnClickListener?) = fill(rightSlot, iconButton(drawableRes, listener))

    private fun iconButton(drawableRes: Int, listener: OnClickListener?): View {
        val size = (48 * resources.displayMetrics.density).toInt()
        return ImageView(context).apply {
            setImageResource(drawableRes)
            scaleType = ImageView.ScaleType.CENTER
            layoutParams = LayoutParams(size, size, Gravity.CENTER)
            setOnClickListener(listener)
        }
    }

    private fun fill(slot: FrameLayout, view: View?) {
        slot.removeAllViews()
        if (view != null) {
            (view.parent as? android.view.ViewGroup)?.removeView(view)
            slot.addView(view)
        }
    }
}

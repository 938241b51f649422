/*
 * Shows a four-slot code entry: one EditText takes the typed text, and after each change every
 * character is copied into the matching hint TextView, while slots past the text length are
 * blanked. When the text is exactly four characters the registered TextReadyListener gets onReady,
 * otherwise onUnReady, so a host can enable or disable its confirm action. The host opens or
 * closes the soft keyboard through setKeyboardVisible and reads the raw text with getInput. The
 * watcher is installed in onFinishInflate, after whichever constructor ran has inflated the
 * layout.
 */
package com.fentezo.hagotv.liveroom.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.fentezo.hagotv.liveroom.R
import tv.athena.klog.api.KLog

class VerificationView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.verification_layout, this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.verification_layout, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.verification_layout, this, true)
    }

    private val TAG = "VerificationView"

    /**
     * The four hint views in display order, where slot i shows the i-th typed character; assigned
     * in onFinishInflate, so reading it before then throws.
     */
    private lateinit var textViews: Array<TextView>
    var mListener: TextReadyListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        textViews = arrayOf(
                findViewById(R.id.tvHint1),
                findViewById(R.id.tvHint2),
                findViewById(R.id.tvHint3),
                findViewById(R.id.tvHint4)
        )

        // 监听输入
        setupInputWatcher()
    }

    private fun setupInputWatcher() {
        val editText = findViewById<EditText>(R.id.etInput)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val count = it.length
                    KLog.debug(TAG, "afterTextChanged count:$count s:$it")
                    // Example: text "12" fills slots 0 and 1 with "1" and "2" and clears slots 2
                    // and 3; characters beyond the fourth are never displayed.
                    textViews.forEachIndexed { index, tv ->
                        if (index < count) {
                            tv.text = it[index].toString()
                        } else {
                            tv.text = ""
                        }
                    }
                    // Runs on every change, so the listener can get onUnReady many times in a row;
                    // deleting from four characters to three switches it back.
                    if (count == 4) {
                        mListener?.onReady()
                    } else {
                        mListener?.onUnReady()
                    }
                }
            }
        })
    }

    // 键盘控制方法
    fun setKeyboardVisible(visible: Boolean) {
        if (visible) {
            // 设置焦点并显示键盘
            findViewById<EditText>(R.id.etInput).requestFocus()
            // The show request is posted to run 100 ms after focus is requested, not made in the
            // same call.
            postDelayed({
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(findViewById(R.id.etInput), 0x2)
            }, 100)
        } else {
            // 隐藏键盘
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses this view's window token, so it has an effect only while the view is attached
            // to a window.
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    // 获取输入值
    fun getInput(): String {
        // Gives the empty string when the EditText holds no text.
        return findViewById<EditText>(R.id.etInput).text?.toString() ?: ""
    }

    interface TextReadyListener {
        fun onReady()
        fun onUnReady()
    }
}

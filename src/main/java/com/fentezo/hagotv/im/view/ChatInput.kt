/*
 * Builds a chat input row from a layout: a text field plus a send area whose click hands the
 * field's current text to the registered SendListener. A TextWatcher added in init swaps the send
 * area's background and enabled flag whenever the text becomes empty or non-empty. The watcher is
 * removed when the view detaches. Listeners are registered through setters after construction.
 */
package com.fentezo.hagotv.im.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.fentezo.hagotv.im.R
import com.yy.mobile.framework.rtl.RtlUtil

class ChatInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    private var sendListener: SendListener? = null
    private val followLayout: FrameLayout
    val inputEt: AppCompatEditText
    private lateinit var textWatcher: TextWatcher
    private var typingListener: TypingListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.chat_input, this, true)
        followLayout = findViewById(R.id.follow_fl)
        inputEt = findViewById(R.id.chat_input)
        // In right-to-left locales the text sits against the right edge, otherwise against the
        // left. It stays vertically centred in both cases.
        if (RtlUtil.isRtl()) {
            inputEt.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        } else {
            inputEt.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }

        // A disabled view runs no click listener for a touch, so this does nothing while the field
        // is empty. The visibility check is an extra condition on top of that.
        followLayout.setOnClickListener {
            if (followLayout.visibility == View.VISIBLE) {
                sendListener?.onSubmit(inputEt.text)
            }
        }

        // Both backgrounds are built once in init and reused by the watcher below, which only
        // swaps which one is set.
        val disableDrawable = GradientDrawable().apply {//disable
            setColor(ContextCompat.getColor(context, R.color.color_send_disable))
            cornerRadius = 15f
        }
        // Starts disabled, in both look and state, until the first text change.
        followLayout.background = disableDrawable
        followLayout.isEnabled = false
        val enableDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(ContextCompat.getColor(context, R.color.color_send_enable_1)
                , ContextCompat.getColor(context, R.color.color_send_enable_2))).apply {//enable
            cornerRadius = 15f
        }

        // afterTextChanged runs after every edit, including the setText in clearInput. An emptied
        // field therefore always returns the send area to its disabled look and state.
        // TextUtils.isEmpty also treats a null Editable as empty.
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    followLayout.background = disableDrawable
                    followLayout.isEnabled = false
                } else {
                    followLayout.background = enableDrawable
                    followLayout.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }

        inputEt.addTextChangedListener(textWatcher)
    }

    /**
     * Detaching drops the watcher, and nothing here adds it back on a later attach. From then on,
     * edits leave the send area's background and enabled state as they were.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTextWatcher()
    }

    /**
     * While the watcher is attached, clearing the text goes through it and disables the send area.
     */
    fun clearInput() {
        inputEt.setText("")
    }

    fun removeTextWatcher() {
        inputEt.removeTextChangedListener(textWatcher)
    }

    fun setSendListener(listener: SendListener){
        this.sendListener = listener
    }

    fun setTypingListener(listener: TypingListener) {
        this.typingListener = listener
    }

    fun setCursorVisible(visible: Boolean) {
        inputEt.isCursorVisible = visible
    }

    interface EmojiOptListener {
        fun onClick()
        fun onShowState(emojiPanelAlreadyShow: Boolean)
    }

    interface MoreOptListener {
        fun onMore()
    }

    interface TypingListener {
        fun onStartTyping()
        fun doChannelCommand()
        fun doAtCommand(text: String)
        fun openAtCommand()
        fun closeAtCommand()
    }

    interface SendListener {
        fun onSubmit(input: CharSequence)
    }
}

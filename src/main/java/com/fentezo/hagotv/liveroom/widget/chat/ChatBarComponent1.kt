/*
 * Inflates the chat input bar into itself and watches global layout passes to decide whether the
 * soft keyboard is up, reporting the input container's top screen y to an optional listener. Each
 * layout pass queues a check 150 ms later that compares the visible window frame with the root
 * view's height and reads where the container sits on screen. onShow starts this watching, focuses
 * the text field and asks for the keyboard; onDismiss stops watching, resets the stored y and
 * hides the keyboard. Child views are looked up by id through a lazily built map.
 */
package com.fentezo.hagotv.liveroom.widget.chat

import android.content.Context
import android.graphics.Rect
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.widget.MsgEditText
import tv.athena.klog.api.KLog
import kotlin.math.max

@Suppress("DEPRECATION", "NAME_SHADOWING")
class ChatBarComponent1 constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {

    // 延迟获取键盘的高度
    private var keyboardHeight: Int = 0

    // 键盘弹出时输入栏在屏幕上的纵坐标
    private var chatBarY = 0

    /**
     * Receives each show or hide decision; while it is null the checks still run and update
     * chatBarY but report to no one.
     */
    var mKeyBoardListener: OnSoftKeyBoardChangeListener? = null

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Several layout passes in a row each queue their own delayed check, so the listener
            // can be called more than once for one keyboard change.
            postDelayed({
                val rect = Rect()
                getWindowVisibleDisplayFrame(rect)
                //计算出可见屏幕的高度
                val displayHight = rect.bottom - rect.top
                //获得屏幕整体的高度
                val hight = rootView.height
                //获得键盘高度
                val softHeight = hight - displayHight
                // keyboardHeight only ever grows, keeping the largest gap seen so far, so max
                // below always equals keyboardHeight.
                if (keyboardHeight < softHeight) {
                    keyboardHeight = softHeight
                }
                val max = max(keyboardHeight, softHeight)
                Log.d("ChatIputComponent1", "zzzzz softHeight:$max")

                val loc = IntArray(2)
                val containerRl = findViewCachedInternal(R.id.chat_container_rl) as RelativeLayout
                containerRl.getLocationOnScreen(loc)
                KLog.i("ChatIputComponent1", "location[0] = " + loc[0] + ", location[1] = " + loc[1])
                // For a 2000 px root, showing needs a current gap over 500 and the container's top
                // above 1600.
                val showing = softHeight > hight * 0.25 && loc[1] < hight * 0.8
                // With a 2000 px root, a visible frame of 1300 px gives a gap of 700; a container
                // top at 1250 then reports show with 1250. A visible frame of 1920 px gives a gap
                // of 80 and reports hide.
                if (showing) {
                    chatBarY = loc[1]
                    mKeyBoardListener?.keyBoardShow(chatBarY)
                } else {
                    chatBarY = 0
                    // The hide callback is always given 0, never a height.
                    mKeyBoardListener?.keyBoardHide(chatBarY)
                }
                //估计软键盘的高度
                Log.e("Keyboard Size", "Size: $max" + "parentHeight:" + height)
            }, 150)
        }

    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_chat_input_bar, this, true)
    }

    /**
     * Removing first keeps repeated calls, such as one per onShow, from registering the same
     * listener twice.
     */
    fun registerKeyboardListener() {
        viewTreeObserver?.let {
            it.removeOnGlobalLayoutListener(globalLayoutListener)
            it.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    fun addInputWatcher(watcher: TextWatcher) {
        (findViewCachedInternal(R.id.chat_input) as MsgEditText).also {
            it.addTextChangedListener(watcher)
        }
    }

    fun unregisterKeyboardListener() {
        viewTreeObserver?.let {
            it.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * The input dialog opened: listen for the keyboard again, focus the text field and raise the
     * soft keyboard for it (posted, so the field is attached and laid out first).
     */
    fun onShow() {
        registerKeyboardListener()
        // If the field is not found, the keyboard watching started above stays registered.
        val input = findViewCachedInternal(R.id.chat_input) as? MsgEditText ?: return
        input.isFocusableInTouchMode = true
        input.requestFocus()
        input.post {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * The input dialog closed: stop listening for the keyboard, forget the last keyboard position
     * and put the soft keyboard away. The typed text stays; the owner saves and restores it.
     */
    fun onDismiss() {
        unregisterKeyboardListener()
        // Cleared before the view lookup, so the stored y is reset even when the text field is
        // missing.
        chatBarY = 0
        val input = findViewCachedInternal(R.id.chat_input) as? MsgEditText ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(input.windowToken, 0)
        input.clearFocus()
    }

    /**
     * Null results are stored too, but a stored null reads the same as a miss, so an id with no
     * view is looked up again on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private fun findViewCachedInternal(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var ret: View? = viewCache!![id]
        if (ret == null) {
            ret = findViewById(id)
            viewCache!![id] = ret
        }
        return ret
    }

    interface OnSoftKeyBoardChangeListener {
        /**
         * The value passed here is the container's screen y, not a keyboard height.
         */
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }
}

/*
 * Builds a weak-network notice dialog on top of BaseDialog. onCreateDialog takes the dialog from
 * the superclass, inflates the dialog_weaknetwork layout, wires the confirm button through
 * bindViews, then sets up the window's title, background, dimming and animation. The confirm
 * button only logs and dismisses the dialog. Creation and destruction are logged under TAG, and
 * onDestroyView empties the cache map after the view is torn down.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.platform.dialog.BaseDialog
import com.yy.mobile.framework.rtl.RtlUtil

class WeakNetworkDialogFragment : BaseDialog() {

    private var cache: HashMap<Any, Any>? = null

    override fun getTagName(): String {
        return TAG
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppLog.log(TAG, "WeakNetworkDialogFragment,onCreateDialog")
        val dialog = super.onCreateDialog(savedInstanceState)
        // Inflated with no parent, so the root element's own layout attributes are not turned into
        // layout params.
        val root = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_weaknetwork, null)
        bindViews(root)
        // 不显示title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 点击外部是否可取消
        dialog.setCanceledOnTouchOutside(false)
        // Must come after requestWindowFeature, because requesting a window feature once content
        // is set throws.
        dialog.setContentView(root)
        // 设置Window的透明背景
        val window = dialog.window
        // The transparent drawable replaces the default dialog frame so only the layout's own
        // background shows; the !! throws if the dialog has no window.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        // 设置背景变暗的程度
        window.setDimAmount(0.4f)
        //给window添加动画
        if (RtlUtil.isRtl()) {
            window.setWindowAnimations(R.style.scaleAndTranslateRtl)// 添加动画
        } else {
            window.setWindowAnimations(R.style.scaleAndTranslateLtr)// 添加动画
        }
        return dialog
    }


    /**
     * 实现findViewById的查询
     */
    private fun bindViews(root: View?) {
        val btnConfirm = root?.findViewById<Button>(R.id.btn_weaknetwork_confirm)
        btnConfirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AppLog.log(TAG, "btnConfirm click")
                dismiss()
            }
        })

        val llTip1 = root?.findViewById<LinearLayout>(R.id.ll_weaknetwork_tip1)
        val llTip2 = root?.findViewById<LinearLayout>(R.id.ll_weaknetwork_tip2)
        val tvContent = root?.findViewById<TextView>(R.id.tv_weaknetwork_content)
    }

    override fun onDestroy() {
        AppLog.log(TAG, "WeakNetworkDialogFragment,onDestroy")
        super.onDestroy()
    }

    /**
     * Does nothing when cache is null; otherwise the map stays allocated and is only emptied.
     */
    fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    companion object {
        /**
         * Used both as the dialog's tag name and as the log tag.
         */
        val TAG = WeakNetworkDialogFragment::class.java.simpleName
    }

}

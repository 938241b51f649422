/*
 * Binds a page of gift entries into a recycler grid, showing each gift's name, its price or owned
 * count, a currency icon, a badge taken from the entry's description tag and a lucky icon.
 * Selection is held as a page plus a position: updateSelectPosition records them, and an item is
 * highlighted only when both match this adapter's currentPage, so adapters for several pages can
 * share one selection. Clicks go to the listener together with the page this adapter was built
 * for. A rebind with a payload refreshes only the highlight and the animation. One AnimatorSet
 * serves every item, so starting the animation on one item cancels the previous one.
 */
package com.yy.mobile.revenu.ui.gift

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fentezo.hagotv.framework.util.NobleUtil
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.revenu.ui.R
import tv.athena.klog.api.KLog
import tv.athena.util.FP

class GiftItemAdapter : RecyclerView.Adapter<GiftItemAdapter.GiftItemViewHolder> {
    var gifts: MutableList<GiftInfo> = ArrayList()
    /**
     * Starts as the constructor's value and is set to the clicked position on each click; the
     * highlight does not read it.
     */
    var currentSelect: Int = 0;//current position 当前页面选中位置
    var currentPage: Int = 0  //当前页数
    /**
     * Together with currentSelectPosition this marks the highlighted item; both start at 0 and
     * change only through updateSelectPosition.
     */
    var currentSelectPage: Int = 0//选中位置页数
    var mContext: Context? = null
    var mSelectItem: Int = 0
    /**
     * Page number passed to the listener on every click, fixed at construction.
     */
    var mCurrentPage: Int = 0
    var currentSelectPosition: Int = 0

    /**
     * Replaced on each showGiftClickAnim call, so only the most recent item animates.
     */
    var animatorSet = AnimatorSet()

    /**
     * Chooses between TYPE_NORMAL (price with a currency icon) and TYPE_PACKAGE (owned count) when
     * binding.
     */
    var type: Int = 0

    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * The entries are copied into this adapter's own list, so later adds or removes on the
     * caller's list do not change what is bound.
     */
    constructor(giftInfos: List<GiftInfo>, currentSelect: Int, currentPage: Int, context: Context, type: Int) : super() {
        this.currentSelect = currentSelect
        mSelectItem = currentSelect
        mContext = context
        this.currentPage = currentPage
        mCurrentPage = this.currentPage
        this.gifts.clear()
        this.gifts.addAll(giftInfos)
        this.type = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftItemViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_gift_item, null, false)
        val giftItemViewHolder: GiftItemViewHolder = GiftItemViewHolder(itemView)
        return giftItemViewHolder
    }

    override fun getItemCount(): Int {
        return gifts.size
    }

    override fun onBindViewHolder(holder: GiftItemViewHolder, position: Int) {
        // Positions past the end are logged and skipped rather than indexed.
        if (gifts.size <= position) {
            KLog.i("GiftItemAdapter", "gifts.size:"+gifts.size+",position:"+position)
            return
        }
        val tvGiftName = holder.tvGiftName
        tvGiftName?.let {
            it.text = gifts[position].name
        }
        var resId = 0
        // Gift type 1 gets the coin icon and any other type the diamond; the value shown is the
        // first pricing entry's amount.
        if (type == TYPE_NORMAL) {
            val type = gifts[position].type
            resId = if (type == 1)
                R.drawable.icon_coin
            else
                R.drawable.icon_diamond

            holder.tvValue?.let {
                it.text = gifts[position].pricingList[0].currencyAmount.toString()
            }
            holder.tvValue?.let {
                it.setTextColor(Color.parseColor("#ffffff"))
            }

        } else if (type == TYPE_PACKAGE) {
            holder.tvValue?.let {
                it.text = "x " + gifts[position].count.toString()
            }
            holder.tvValue?.let {
                it.setTextColor(Color.parseColor("#3ac990"))
            }
        }
        if (resId == 0) {
            holder.ivGiftType?.let {
                it.visibility = View.GONE
            }
        } else {
            holder.ivGiftType?.let {
                it.visibility = View.VISIBLE
            }
            val drawable = mContext?.resources?.getDrawable(resId)
            holder.ivGiftType?.let {
                it.setImageDrawable(drawable)
            }
        }

        val ivGift = holder.ivGift
        ivGift?.let {
            GlideUtils.loadImage(it, gifts[position].urlPrefix + gifts[position].staticIcon)
        }
        // For example, after updateSelectPosition(2, 5), the adapter for page 2 highlights
        // position 5, while the adapter for page 1 highlights nothing.
        if (currentSelectPosition == position && currentPage == currentSelectPage) {
            holder.rlGiftItemBg?.let {
                it.setBackgroundResource(R.drawable.bg_giftitem_selected)
            }
            holder.viewForeGround?.let {
                it.visibility = View.VISIBLE
            }
            holder.ivGift.let { showGiftClickAnim(it) }
        } else {
            holder.rlGiftItemBg?.let {
                it.setBackgroundResource(R.drawable.bg_giftitem_normal)
            }
            holder.viewForeGround?.let {
                it.visibility = View.INVISIBLE
            }
        }
        // The position is the one captured at bind time, so the listener gets the entry that was
        // bound to this view.
        holder.itemView.setOnClickListener {
            this@GiftItemAdapter.listener?.onItemClick(gifts[position], mCurrentPage, position, it)
            currentSelect = position
        }
        // A tag above zero shows a badge with the name NobleUtil gives for it; zero or below hides
        // the badge.
        val optInt = gifts[position].desc.optInt("tag")
        if(optInt > 0){
            holder.tvVip?.visibility = View.VISIBLE
            holder.tvVip?.text = NobleUtil.getNobleName(optInt)
        }else{
            holder.tvVip?.visibility = View.GONE
        }
        // Only gift type 14 shows the lucky icon, and it is flipped horizontally in right-to-left
        // layouts.
        holder.ivLuckyIcon?.visibility = if (gifts[position].type == 14) View.VISIBLE else View.GONE
        holder.ivLuckyIcon?.scaleX = if (RtlUtil.isRtl()) -1.0f else 1.0f
    }

    /**
     * With no payload the item is fully bound; with any payload only the selected or normal look
     * is reapplied, which suits a selection change.
     */
    override fun onBindViewHolder(holder: GiftItemViewHolder, position: Int, payloads: MutableList<Any>) {
        if (FP.empty(payloads)) {
            onBindViewHolder(holder, position)
        } else {
            if (currentSelectPosition == position && currentPage == currentSelectPage) {
                holder.rlGiftItemBg?.let {
                    it.setBackgroundResource(R.drawable.bg_giftitem_selected)
                }
                holder.viewForeGround?.let {
                    it.visibility = View.VISIBLE
                }
                holder.ivGift.let { showGiftClickAnim(it) }
            } else {
                holder.rlGiftItemBg?.let {
                    it.setBackgroundResource(R.drawable.bg_giftitem_normal)
                }
                holder.viewForeGround?.let {
                    it.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Stops the running animation and records the new selection; the caller has to notify the
     * adapter so that the items are rebound with the new highlight.
     */
    fun updateSelectPosition(currentSelectPage: Int, currentSelectPos: Int) {
        animatorSet?.cancel()
        this.currentSelectPage = currentSelectPage
        this.currentSelectPosition = currentSelectPos
    }

    /**
     * Rotates the icon 10 to -8 to 0 degrees over 500 ms, then pulses its scale 1 to 1.15 to 1
     * every 1000 ms without end until the set is cancelled.
     */
    fun showGiftClickAnim(view: ImageView?) {
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        var animator = ObjectAnimator.ofFloat(view, "rotation",
                10f, -8f, 0f)
        animator.duration = 500L
        var animator1 = ObjectAnimator.ofFloat(view, "scaleX",
                1f, 1.15f, 1f)

        var animator2 = ObjectAnimator.ofFloat(view, "scaleY",
                1f, 1.15f, 1f)
        animator1.duration = 1000L
        animator2.duration = 1000L
        animator1.repeatCount = ObjectAnimator.INFINITE
        animator2.repeatCount = ObjectAnimator.INFINITE
        animatorSet.play(animator1).with(animator2).after(animator)

        animatorSet.interpolator = LinearInterpolator()
        animatorSet.start()

    }

    /**
     * Holds the item's subviews, looked up once per inflated view; any of them may be null.
     */
    class GiftItemViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var ivGift: ImageView? = itemView?.findViewById(R.id.iv_gift_icon)
        var tvGiftName: TextView? = itemView?.findViewById(R.id.tv_gift_name)
        var ivGiftType: ImageView? = itemView?.findViewById(R.id.iv_gift_type_icon)
        var tvValue: TextView? = itemView?.findViewById(R.id.tv_gift_value)
        var viewForeGround: View? = itemView?.findViewById(R.id.view_foreground)
        var tvVip: TextView? = itemView?.findViewById(R.id.tv_vip)
        var rlGiftItemBg: RelativeLayout? = null
        var ivLuckyIcon: ImageView? = itemView?.findViewById(R.id.iv_lucky_icon)
    }

    /**
     * The position passed is within this adapter's page, and the page is the one given at
     * construction.
     */
    interface OnItemClickListener {
        fun onItemClick(gift: GiftInfo, currentPage: Int, positionInCurrentPage: Int, view: View)
    }

    companion object {
        val TYPE_NORMAL = 0

        var TYPE_PACKAGE = 1
            private set

    }
}

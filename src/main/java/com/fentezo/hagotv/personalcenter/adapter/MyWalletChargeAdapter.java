/*
 * Shows the wallet's diamond recharge screen as one RecyclerView list. Position 0 is a header with
 * the spendable balance, a history entry and an optional expiring-diamond tip. When hasAgency is
 * set, position 1 is an agency-pay row, and every later position is a purchasable product.
 * getItemViewType, getItemCount and getProductAt all count the same one or two leading rows, so
 * changing hasAgency shifts every product row by one. Callers feed data through setProducts,
 * updateAccountInfo and setHasAgency, and user actions go to the IMyWalletListener; when no
 * listener is set they do nothing beyond any event already sent.
 */
package com.fentezo.hagotv.personalcenter.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentezo.hagotv.framework.util.DebouncedClickListener;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.widget.CenteredImageSpan;
import com.fentezo.hagotv.personalcenter.R;
import com.fentezo.hagotv.personalcenter.bean.ProductWrapInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.AccountCurrencyInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.AccountPeriodInfo;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;
import com.yy.mobile.framework.util.TypeFaceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import tv.athena.util.DimensionUtil;

/**
 * 我的钱包钻石充值规格适配器
 */
public class MyWalletChargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; only their being distinct matters.
     */
    private final static int VIEW_TYPE_HEADER = 0X1;
    private final static int VIEW_TYPE_PRODUCT = 0X2;
    private final static int VIEW_TYPE_AGENCY = 0X3;
    /**
     * Product rows in display order. Index i is shown at position i + 1, or at i + 2 when
     * hasAgency is true. getProducts exposes this same list.
     */
    private List<ProductWrapInfo> products = new ArrayList<>();
    /**
     * Set together with currencyInfo through updateAccountInfo; either may be null, and the header
     * binding handles both cases.
     */
    private AccountPeriodInfo periodInfo;
    private AccountCurrencyInfo currencyInfo;
    /**
     * When true, an agency row takes position 1 and pushes all products down by one.
     */
    private boolean hasAgency = false;
    /**
     * Receives charge, history, detail and agency actions; when null, those actions are skipped.
     */
    IMyWalletListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An unknown view type would return null here; getItemViewType only yields the three known
        // ones.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_PRODUCT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_charge_item, parent, false);
            holder = new ProductViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_charge_header, parent, false);
            holder = new HeaderViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_AGENCY) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_charge_agency, parent, false);
            holder = new AgencyViewHolder(itemView);
        }
        return holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both the view type and the holder class are checked, so a holder of another class is
        // left unbound.
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_PRODUCT && holder instanceof ProductViewHolder) {
            final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            ProductWrapInfo product = getProductAt(position);
            final ProductInfo info = product.info;
            // A product without a ProductInfo leaves the recycled row showing whatever it showed
            // before.
            if (info == null) return;

            productViewHolder.ivIcon.setImageResource(R.drawable.icon_diamond);
            productViewHolder.tvName.setTypeface(TypeFaceUtils.get("DINCond-Black.otf"));
            productViewHolder.tvName.setText(String.valueOf(info.destAmount));
            // Falls back to the US dollar symbol when the product has none. For example, srcAmount
            // 4.99 with an empty symbol shows as "$4.99". Locale.ENGLISH keeps a dot as the
            // decimal separator.
            String currencySymbol = TextUtils.isEmpty(info.srcCurrencySymbol) ? Currency.getInstance(Locale.US).getSymbol(Locale.US) : info.srcCurrencySymbol;
            productViewHolder.tvValue.setTypeface(TypeFaceUtils.get("DINCond-Black.otf"));
            productViewHolder.tvValue.setText(String.format(Locale.ENGLISH, "%s%.2f", currencySymbol, info.srcAmount));
            // Only the price label starts a purchase; the rest of the row has no click listener
            // here.
            productViewHolder.tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chargeProduct(info);
                }
            });
            // -1 means no bonus. Any other value, including 0, is shown in the bonus label through
            // the string resource's format.
            if (product.sidyNum != -1) {
                productViewHolder.tvFree.setVisibility(View.VISIBLE);
                productViewHolder.tvFree.setText(String.format(Locale.ENGLISH, productViewHolder.tvFree.getContext().getString(R.string.revenue_charge_item_free), product.sidyNum));
            } else {
                productViewHolder.tvFree.setVisibility(View.GONE);
            }
        } else if (type == VIEW_TYPE_HEADER && holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.tvBalance.setTypeface(TypeFaceUtils.get("DINCond-Black.otf"));
            headerViewHolder.tvBalance.setText(getBalanceText());
            // The header listeners are attached before the periodInfo check below, so they work
            // even before any period data arrives.
            headerViewHolder.llHistory.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    openHistory();
                }

                @Override
                protected void onRapidClick() {
                }
            });
            headerViewHolder.tvTips.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    openDiamondDetail();
                }

                @Override
                protected void onRapidClick() {
                }
            });
            // Without period data, the tip keeps its previous text and visibility.
            if (periodInfo == null) return;
            // A zero amount hides the tip. Otherwise the tip shows the amount and the end time,
            // formatted as yyyy-MM-dd in the default time zone.
            if (periodInfo.getAmount() != 0) {
                long amount = periodInfo.getAmount();
                java.util.Calendar now = Calendar.getInstance();
                now.setTimeInMillis(periodInfo.getEndTime());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String date = format.format(now.getTime());
                String text = String.format(Locale.ENGLISH, headerViewHolder.tvTips.getContext().getString(R.string.vip_diamond_expired_android), "" + amount, date);
                SpannableString spannable = new SpannableString(text);

                // Colors the first occurrence of the formatted date; if the resource text does not
                // contain the date, no color is applied.
                int pos = text.indexOf(date);
                if (pos >= 0) {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBE39")), pos, pos + date.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                // "__" 占位符替换为钻石图标
                int pos2 = text.lastIndexOf("__");
                if (pos2 >= 0) {
                    // The icon is a 12 dp square, converted to pixels for the screen density.
                    int iconRadius = DimensionUtil.dpToPx(headerViewHolder.tvTips.getContext(), 12.0F);
                    Drawable drawableLeft = headerViewHolder.tvTips.getResources().getDrawable(R.drawable.ico_dimond_activity);
                    drawableLeft.setBounds(0, 0, iconRadius, iconRadius);
                    // Only the last placeholder is replaced; any earlier "__" stays as plain text.
                    spannable.setSpan(new CenteredImageSpan(drawableLeft), pos2, pos2 + "__".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                headerViewHolder.tvTips.setText(spannable);
                headerViewHolder.tvTips.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.tvTips.setVisibility(View.GONE);
            }
        } else if (type == VIEW_TYPE_AGENCY && holder instanceof AgencyViewHolder) {
            // The event is sent on every bind of the agency row, so scrolling it back into view
            // sends it again.
            HiidoUtils.sendEvent(new String[]{"10202", "0004"});
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    openAgencyPay();
                }

                @Override
                protected void onRapidClick() {

                }
            });
        }
    }

    /**
     * Spendable balance is total minus frozen; for example, amount 100 with 30 frozen shows "70".
     * Before updateAccountInfo is called, it shows "0".
     */
    private String getBalanceText() {
        if (currencyInfo == null) return "0";
        return String.valueOf(currencyInfo.amount - currencyInfo.freezed);
    }

    private void chargeProduct(ProductInfo info) {
        // The event is sent even when no listener is set.
        HiidoUtils.sendEvent(new String[]{"10208", "0001"});
        if (listener == null) return;
        listener.onCharge(info);
    }

    public void setListener(IMyWalletListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The header is always present; for example, 5 products plus an agency row give 7 items.
        int headerCount = hasAgency ? 2 : 1;
        return products.size() + headerCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position == 1 && hasAgency) {
            return VIEW_TYPE_AGENCY;
        }
        return VIEW_TYPE_PRODUCT;
    }

    private void openHistory() {
        if (listener == null) return;
        listener.onHistory();
    }

    private void openDiamondDetail() {
        if (listener == null) return;
        listener.toDiamondDetail();
    }

    private void openAgencyPay() {
        if (listener == null) return;
        // Unlike chargeProduct, this event is sent only when a listener exists.
        HiidoUtils.sendEvent(new String[]{"10202", "0005"});
        listener.onAgencyPay();
    }

    public void updateAccountInfo(AccountCurrencyInfo currencyInfo, AccountPeriodInfo periodInfo) {
        this.currencyInfo = currencyInfo;
        this.periodInfo = periodInfo;
        // Only the header depends on account data, so only position 0 is redrawn.
        notifyItemChanged(0);
    }

    public List<ProductWrapInfo> getProducts() {
        return products;
    }

    /**
     * Maps an adapter position back to a product index by subtracting the leading rows. For
     * example, position 3 with an agency row gives index 1. Positions before the products return
     * null.
     */
    private ProductWrapInfo getProductAt(int position) {
        int index = position - 1;
        if (hasAgency) {
            index--;
        }
        if (index >= 0 && index < getItemCount()) {
            return products.get(index);
        }
        return null;
    }

    /**
     * Replaces the product list in place, and infos must not be null. A change notice is sent when
     * the old list or the new list is non-empty. It covers the new product count, starting at the
     * first product position.
     */
    public void setProducts(List<ProductWrapInfo> infos) {
        boolean changed = false;
        if (!products.isEmpty()) {
            products.clear();
            changed = true;
        }
        changed |= !infos.isEmpty();
        products.addAll(infos);
        if (changed) {
            notifyItemRangeChanged(hasAgency ? 2 : 1, products.size());
        }
    }

    /**
     * Only true triggers a notification, announced as an insert at position 1.
     */
    public void setHasAgency(boolean hasAgency) {
        this.hasAgency = hasAgency;
        if (this.hasAgency) {
            notifyItemInserted(1);
        }
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvValue;
        TextView tvFree;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_gp_icon);
            tvName = itemView.findViewById(R.id.tv_gp_name);
            tvValue = itemView.findViewById(R.id.tv_gp_value);
            tvFree = itemView.findViewById(R.id.tv_free);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvBalance;
        View llHistory;
        LinearLayout llDiamond;
        TextView tvTips;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvBalance = itemView.findViewById(R.id.tv_gp_balance);
            llHistory = itemView.findViewById(R.id.ll_gp_history);
            llDiamond = itemView.findViewById(R.id.ll_diamond);
            tvTips = itemView.findViewById(R.id.tv_tips);
        }
    }

    public static class AgencyViewHolder extends RecyclerView.ViewHolder {
        public AgencyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One callback per row action: price tap, agency row, history entry and tip.
     */
    public interface IMyWalletListener {
        void onAgencyPay();

        void onCharge(ProductInfo info);

        void onHistory();

        void toDiamondDetail();
    }
}

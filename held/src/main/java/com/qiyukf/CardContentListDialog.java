/*
 * Shows a full-screen, bottom-anchored dialog that lists product and order cards and pages each
 * card's items. The static show parses a JSON array of card objects, and showCards takes a ready
 * list; both set the listener on the new dialog before calling show(). onCreate then inflates the
 * layout and runs findViews and then bindViews. bindViews adds one section per product or order
 * card, and each section fills one page of items; a change button cycles through the pages when
 * showDivider is set and there is more than one page. Clicking an item reports the card and the
 * item to the listener and dismisses the dialog.
 */
package com.qiyukf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 卡片消息列表内容弹窗，商品及订单卡片可同时展示。
 */
public class CardContentListDialog extends Dialog {

    /**
     * Holds the caller's list itself, not a copy; bindViews reads it once during onCreate.
     */
    private final List<CardMessageAttachment.CardBean> cardBeans;

    private final String title;

    /**
     * Items per page; zero or less puts all of a card's items on a single page.
     */
    private final int pageSize;

    /**
     * 是否显示分隔线及换一换按钮
     */
    private final boolean showDivider;

    /**
     * These view fields are set by findViews, and bindViews relies on them, so findViews must run
     * first.
     */
    private TextView titleView;
    private ImageView closeButton;
    private LinearLayout listLayout;
    private View dividerView;
    /**
     * Root of the inflated layout; findViews looks up every view from it.
     */
    private View contentView;

    /**
     * Only show and showCards assign this, after construction and before show(); it stays null if
     * the constructor is called directly, and then item clicks only dismiss the dialog.
     */
    private CardItemListener listener;

    public CardContentListDialog(@NonNull Context context, @NonNull List<CardMessageAttachment.CardBean> cardBeans, String title, int pageSize, boolean showDivider) {
        super(context, R.style.ysf_popup_dialog_style);
        this.cardBeans = cardBeans;
        this.title = title;
        this.pageSize = pageSize;
        this.showDivider = showDivider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_card_content_list, null);
        setContentView(contentView);

        setCancelable(true);

        // The window fills the screen, is anchored to the bottom and uses the dialog window
        // animations.
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(windowParams);
        getWindow().setWindowAnimations(R.style.ysf_product_dialogWindowAnim);
        // A failure while finding or binding views is logged, not thrown, so the dialog still
        // opens, possibly with only some of its sections added.
        try {
            findViews();
            bindViews();
        } catch (Exception e) {
            AbsUnicornLog.e("CardContentListDialog", "onCreate: exception", e);
        }
    }

    private void findViews() {
        titleView = contentView.findViewById(R.id.ysf_tv_dialog_card_content_title);
        closeButton = contentView.findViewById(R.id.ysf_iv_dialog_card_content_close);
        listLayout = contentView.findViewById(R.id.ysf_ll_dialog_card_content_list);
        dividerView = contentView.findViewById(R.id.ysf_message_include_divider);
        // The extra styling of the title, the close button background and the divider applies only
        // when the UI config is enabled.
        if (UIConfigManager.getInstance().isEnabled()) {
            com.applovin.impl.ww.b(titleView);
            closeButton.getBackground().setColorFilter(androidx.appcompat.app.l_2.a(), PorterDuff.Mode.SRC_IN);
            android.support.v4.media.c_2.g(dividerView);
        }
    }

    private void bindViews() {
        // An empty or null title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        closeButton.setOnClickListener(this::onDismissClick);
        // With no cards, only the title and the close button are bound.
        if (cardBeans == null || cardBeans.isEmpty()) {
            return;
        }
        for (CardMessageAttachment.CardBean cardBean : cardBeans) {
            // Cards without items are skipped, which also keeps the page size computed in the add
            // methods above zero.
            if (cardBean.getData() == null || cardBean.getData().isEmpty()) {
                continue;
            }
            // Sections are added in list order, and any type other than product or order is
            // ignored.
            if ("product".equals(cardBean.getType())) {
                addProductCard(cardBean);
            } else if ("order".equals(cardBean.getType())) {
                addOrderCard(cardBean);
            }
        }
    }

    private void addProductCard(CardMessageAttachment.CardBean cardBean) {
        LinearLayout container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ysf_card_message_linear_layout, listLayout, false);
        LinearLayout dataParent = container.findViewById(R.id.ysf_card_flow_item_parent);
        TextView changeView = container.findViewById(R.id.ysf_card_flow_item_change);
        // Example: 7 items with pageSize 3 give size 3 and totalPage ceil(7/3) = 3, with pages
        // holding items 0-2, 3-5 and 6; with pageSize 0, size is 7 and there is one page.
        int total = cardBean.getData().size();
        int size = pageSize <= 0 ? total : pageSize;
        int totalPage = (int) Math.ceil(((double) total) / size);
        // 当前页码，从0开始
        int[] pageNum = {0};
        // The change button starts hidden and is shown only when showDivider is set and there is
        // more than one page.
        changeView.setVisibility(View.GONE);
        fillProductPage(dataParent, cardBean, pageNum[0], size);
        if (showDivider && totalPage > 1) {
            changeView.setVisibility(View.VISIBLE);
            changeView.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getLinkColor()));
            changeView.getCompoundDrawables()[0].setColorFilter(android.support.v4.media.b_2.b(), PorterDuff.Mode.SRC_IN);
            // Each click moves to the next page and wraps after the last, e.g. 0, 1, 2, 0 for 3
            // pages; pageNum is a one-element array so that the lambda can update it.
            changeView.setOnClickListener(v -> {
                int index = pageNum[0];
                index = (index + 1) % totalPage;
                pageNum[0] = index;
                fillProductPage(dataParent, cardBean, index, size);
            });
        }
        // The section is added to the list only after its first page has been filled.
        listLayout.addView(container);
    }

    /**
     * Clears the old item views and inflates items from page * pageSize up to the end of the page
     * or the end of the list, whichever comes first; page 2 of 7 items with size 3 holds only item
     * 6.
     */
    private void fillProductPage(LinearLayout dataParent, CardMessageAttachment.CardBean cardBean, int page, int pageSize) {
        dataParent.removeAllViews();
        int startIndex = page * pageSize;
        int endIndex = Math.min(startIndex + pageSize, cardBean.getData().size());
        for (int i = startIndex; i < endIndex; i++) {
            CardMessageAttachment.CardDataBean dataBean = cardBean.getData().get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.ysf_card_message_product_item_layout, dataParent, false);
            ImageView iconView = itemView.findViewById(R.id.ysf_card_message_product_item_iv);
            TextView titleView = itemView.findViewById(R.id.ysf_card_message_product_item_title);
            TextView descView = itemView.findViewById(R.id.ysf_card_message_product_item_desc);
            TextView priceView = itemView.findViewById(R.id.ysf_card_message_product_item_price);
            View divider = itemView.findViewById(R.id.ysf_message_include_divider);
            ImageLoader2.load(dataBean.getPicture(), iconView);
            titleView.setText(dataBean.getTitle());
            descView.setText(dataBean.getDesc());
            priceView.setText(dataBean.getPrice());
            titleView.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getItemStyle().getTitleColor()));
            descView.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getItemStyle().getDescColor()));
            // With showDivider, every item shows its divider; otherwise the first item on the page
            // hides it, so the dividers only separate items.
            if (divider != null) {
                if (showDivider) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(i == startIndex ? View.GONE : View.VISIBLE);
                }
                android.support.v4.media.c_2.g(divider);
            }
            // Clicking an item reports it and then closes the dialog.
            itemView.setOnClickListener(v -> onProductItemClick(cardBean, dataBean, v));
            dataParent.addView(itemView);
        }
    }

    private void addOrderCard(CardMessageAttachment.CardBean cardBean) {
        LinearLayout container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ysf_card_message_order_layout, listLayout, false);
        LinearLayout dataParent = container.findViewById(R.id.ysf_card_message_order_item);
        TextView changeView = container.findViewById(R.id.ysf_card_order_item_change);
        TextView idView = container.findViewById(R.id.ysf_card_message_order_item_id);
        TextView timeView = container.findViewById(R.id.ysf_card_message_order_item_time);

        // A custom order-id label is joined to the order id with ": "; otherwise the string
        // resource is placed directly before the order id.
        if (cardBean.getCustomLabel() != null && !TextUtils.isEmpty(cardBean.getCustomLabel().getOrderId())) {
            idView.setText(cardBean.getCustomLabel().getOrderId() + ": " + cardBean.getOrderId());
        } else {
            idView.setText(getContext().getString(R.string.ysf_order_id) + cardBean.getOrderId());
        }
        idView.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getItemStyle().getDescColor()));
        timeView.setText(cardBean.getOrderTime());
        timeView.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getItemStyle().getDescColor()));

        // Paging works as it does for product cards: size falls back to the item count when
        // pageSize is zero or less, and the page count rounds up.
        int total = cardBean.getData().size();
        int size = pageSize <= 0 ? total : pageSize;
        int totalPage = (int) Math.ceil(((double) total) / size);
        // 当前页码，从0开始
        int[] pageNum = {0};
        changeView.setVisibility(View.GONE);
        fillOrderPage(dataParent, cardBean, pageNum[0], size);
        if (showDivider && totalPage > 1) {
            changeView.setVisibility(View.VISIBLE);
            changeView.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getLinkColor()));
            changeView.getCompoundDrawables()[0].setColorFilter(android.support.v4.media.b_2.b(), PorterDuff.Mode.SRC_IN);
            changeView.setOnClickListener(v -> {
                int index = pageNum[0];
                index = (index + 1) % totalPage;
                pageNum[0] = index;
                fillOrderPage(dataParent, cardBean, index, size);
            });
        }
        listLayout.addView(container);
    }

    /**
     * Uses the same page range as fillProductPage, but it leaves divider visibility as inflated
     * and only styles the divider.
     */
    private void fillOrderPage(LinearLayout dataParent, CardMessageAttachment.CardBean cardBean, int page, int pageSize) {
        dataParent.removeAllViews();
        int startIndex = page * pageSize;
        int endIndex = Math.min(startIndex + pageSize, cardBean.getData().size());
        for (int i = startIndex; i < endIndex; i++) {
            CardMessageAttachment.CardDataBean dataBean = cardBean.getData().get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.ysf_card_message_order_item_layout, dataParent, false);
            ImageView iconView = itemView.findViewById(R.id.ysf_card_message_order_item_iv);
            TextView titleView = itemView.findViewById(R.id.ysf_card_message_order_item_title);
            TextView priceValView = itemView.findViewById(R.id.ysf_card_message_order_item_price);
            TextView descView = itemView.findViewById(R.id.ysf_card_message_order_item_desc);
            TextView numView = itemView.findViewById(R.id.ysf_card_message_order_item_num);
            TextView skuView = itemView.findViewById(R.id.ysf_card_message_order_item_sku);
            TextView statusView = itemView.findViewById(R.id.ysf_card_message_order_item_status);
            View divider = itemView.findViewById(R.id.ysf_message_include_divider);
            ImageLoader2.load(dataBean.getPicture(), iconView);
            titleView.setText(dataBean.getTitle());
            priceValView.setText(dataBean.getPayMoney());
            descView.setText(dataBean.getDesc());
            numView.setText(dataBean.getCount());
            skuView.setText(dataBean.getSku());
            statusView.setText(dataBean.getStatus());
            titleView.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getItemStyle().getTitleColor()));
            priceValView.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getItemStyle().getTitleColor()));
            descView.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getItemStyle().getDescColor()));
            numView.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getItemStyle().getDescColor()));
            skuView.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getItemStyle().getDescColor()));
            if (divider != null) {
                android.support.v4.media.c_2.g(divider);
            }
            itemView.setOnClickListener(v -> onOrderItemClick(cardBean, dataBean, v));
            dataParent.addView(itemView);
        }
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    /**
     * The listener, if one is set, gets the card and the clicked item, and the dialog closes in
     * either case.
     */
    private void onProductItemClick(CardMessageAttachment.CardBean cardBean, CardMessageAttachment.CardDataBean dataBean, View v) {
        if (listener != null) {
            listener.onCardItemSelected(cardBean, dataBean);
        }
        dismiss();
    }

    private void onOrderItemClick(CardMessageAttachment.CardBean cardBean, CardMessageAttachment.CardDataBean dataBean, View v) {
        if (listener != null) {
            listener.onCardItemSelected(cardBean, dataBean);
        }
        dismiss();
    }

    /**
     * 解析卡片消息内容，并显示弹窗。商品及订单卡片可同时展示。
     * @param context 上下文
     * @param title 弹窗标题
     * @param content 卡片消息内容
     * @param pageSize 每页展示数量，不大于0时展示全部
     * @param showDivider 是否显示分隔符
     * @param listener 点击回调
     */
    public static void show(@NonNull Context context, String title, String content, int pageSize, boolean showDivider, @NonNull CardItemListener listener) {
        // Null or empty content only logs a warning and shows nothing.
        if (TextUtils.isEmpty(content)) {
            AbsUnicornLog.w("CardContentListDialog", "show: content is empty");
            return;
        }
        List<CardMessageAttachment.CardBean> cardBeans = new ArrayList<>();
        try {
            // Each array element must be a JSON object, and AttachParser fills a new CardBean from
            // it.
            JSONArray jsonArray = new JSONArray(content);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CardMessageAttachment.CardBean cardBean = new CardMessageAttachment.CardBean();
                AttachParser.fillAnnotatedFields(cardBean, jsonObject);
                cardBeans.add(cardBean);
            }
        } catch (Exception e) {
            AbsUnicornLog.e("CardContentListDialog", "show: parse content failed", e);
            return;
        }
        // An empty array such as [] parses without error but still shows nothing.
        if (cardBeans.isEmpty()) {
            AbsUnicornLog.w("CardContentListDialog", "show: parsed cardBean list is empty");
            return;
        }
        CardContentListDialog dialog = new CardContentListDialog(context, cardBeans, title, pageSize, showDivider);
        // The listener is set before show(), so it is in place before any item can be clicked.
        dialog.listener = listener;
        dialog.show();
    }

    /**
     * 显示卡片列表弹窗。商品及订单卡片可同时展示。
     * @param context 上下文
     * @param title 弹窗标题
     * @param cardBeans 卡片实体列表
     * @param pageSize 每页展示数量，不大于0时展示全部
     * @param showDivider 是否显示分隔符
     * @param listener 点击回调
     */
    public static void showCards(@NonNull Context context, String title, @NonNull List<CardMessageAttachment.CardBean> cardBeans, int pageSize, boolean showDivider, @NonNull CardItemListener listener) {
        // An empty list logs a warning and shows nothing; a non-empty list is passed on without
        // copying.
        if (cardBeans.isEmpty()) {
            AbsUnicornLog.w("CardContentListDialog", "show: cardBean list is empty");
            return;
        }
        CardContentListDialog dialog = new CardContentListDialog(context, cardBeans, title, pageSize, showDivider);
        dialog.listener = listener;
        dialog.show();
    }

    /**
     * Receives the card and the item the user tapped, just before the dialog dismisses.
     */
    public interface CardItemListener {

        void onCardItemSelected(CardMessageAttachment.CardBean cardBean, CardMessageAttachment.CardDataBean dataBean);

    }

}

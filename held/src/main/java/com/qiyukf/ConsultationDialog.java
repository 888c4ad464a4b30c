/*
 * Builds a bottom-sheet dialog in code that shows a scrollable row of tabs above a vertical list
 * of cards, all taken from a ConsultationContentConfig. rebuildViews creates the whole view tree.
 * It runs from onCreate, and from setConfig once the root layout exists. selectTab changes only
 * the tab colours and the indicator position, then has refreshItems regenerate the card list for
 * the new tab. Tabs of type 1 show one card per order with its items listed inside, and other tabs
 * show one card per product. Card clicks go to ConsultationItemClickListener or
 * ConsultationClickListener together with this dialog. notifyItemSelected passes the choice on to
 * the ItemSelectListener.
 */
package com.qiyukf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.ConsultationContentConfig;
import com.qiyukf.unicorn.api.ConsultationContentItem;
import com.qiyukf.unicorn.api.ConsultationContentOrder;
import com.qiyukf.unicorn.api.ConsultationContentTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConsultationDialog extends Dialog {

    /**
     * Callback for a chosen entry; returning true makes notifyItemSelected dismiss the dialog,
     * while false leaves it open.
     */
    public interface ItemSelectListener {
        boolean onItemSelected(ConsultationContentItem item, ConsultationContentOrder order);
    }

    /**
     * Accent for the selected tab text and the indicator, used when the UI theme is off or its
     * colour string cannot be parsed.
     */
    private static final int DEFAULT_ACCENT_COLOR = Color.rgb(0x33, 0x7e, 0xff);
    /**
     * Price and amount colour used whenever the config returns a null price colour.
     */
    private static final int DEFAULT_PRICE_COLOR = Color.rgb(0xff, 0x4d, 0x5a);

    /**
     * Not final because setConfig swaps in a new config and rebuilds from it.
     */
    private ConsultationContentConfig config;
    private final ItemSelectListener listener;
    private LinearLayout rootLayout;
    private LinearLayout contentLayout;
    private ScrollView contentScrollView;
    /**
     * Strip drawn under the selected tab; it is created only when a rebuild finds at least one
     * tab, which is why selectTab checks it for null.
     */
    private View indicatorView;
    /**
     * -1 means no choice yet; rebuildViews replaces any out-of-range value with the config's
     * index, or with 0 when that index is out of range too.
     */
    private int selectedIndex = -1;
    /**
     * Pixel width of each tab, in tab order, kept so selectTab can place the indicator without
     * measuring again; empty until the first rebuild.
     */
    private List<Integer> tabWidths = Collections.emptyList();
    /**
     * Cleared and refilled on every rebuild so that selectTab recolours the views currently on
     * screen.
     */
    private final List<TextView> tabViews = new ArrayList<>();

    public ConsultationDialog(Context context, ConsultationContentConfig config, ItemSelectListener listener) {
        super(context, R.style.ysf_popup_dialog_style);
        this.config = config;
        this.listener = listener;
        // A tap outside does not close the sheet; the close icon and the bottom button call
        // dismiss instead.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootLayout is assigned here, and setConfig only rebuilds once it is non-null, so a
        // config set before onCreate is simply used on first build.
        rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(rootLayout);
        rebuildViews();

        // The window spans the full width and 75% of screen height, anchored at the bottom; a 2000
        // px tall screen gives 1500 px. The transparent window background lets the rounded top
        // corners of the root show through.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.75f);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.28f);
        }
    }

    public void setConfig(ConsultationContentConfig config) {
        this.config = config;
        // Resetting to -1 makes the rebuild take the new config's own selected index rather than
        // the old tab position.
        selectedIndex = -1;
        if (rootLayout != null) {
            rebuildViews();
        }
    }

    /**
     * Clears the root and adds, top to bottom, a drag handle, the title header, the tab strip, a
     * divider, the weighted content area, a divider and the bottom button. It needs rootLayout and
     * config to be non-null.
     */
    private void rebuildViews() {
        rootLayout.removeAllViews();
        GradientDrawable rootBackground = new GradientDrawable();
        // The header background colour fills the whole sheet; the radii array lists x/y pairs for
        // top-left, top-right, bottom-right and bottom-left, so only the top corners are rounded.
        rootBackground.setColor(config.getHeaderBackgroundColor() == null
                ? Color.WHITE : config.getHeaderBackgroundColor());
        rootBackground.setCornerRadii(new float[]{dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16), 0, 0, 0, 0});
        rootLayout.setBackground(rootBackground);

        List<ConsultationContentTab> tabs = getTabs();
        // A valid current index survives a rebuild; otherwise the config index is taken if in
        // range, else 0. With 3 tabs and a config index of 5 the result is 0. With no tabs it is
        // also 0, and later steps check for an empty list before using it.
        if (selectedIndex < 0 || selectedIndex >= tabs.size()) {
            selectedIndex = config.getSelectedIndex() >= 0 && config.getSelectedIndex() < tabs.size()
                    ? config.getSelectedIndex() : 0;
        }

        View handle = new View(getContext());
        GradientDrawable handleBackground = new GradientDrawable();
        handleBackground.setColor(Color.rgb(0xd7, 0xdb, 0xe0));
        handleBackground.setCornerRadius(dpToPx(2));
        handle.setBackground(handleBackground);
        LinearLayout.LayoutParams handleParams = new LinearLayout.LayoutParams(dpToPx(38), dpToPx(4));
        handleParams.gravity = Gravity.CENTER_HORIZONTAL;
        handleParams.topMargin = dpToPx(10);
        rootLayout.addView(handle, handleParams);

        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dpToPx(16), 0, dpToPx(12), 0);
        rootLayout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(42)));
        // The title takes all width left beside the 15dp close icon through weight 1.
        TextView title = createTextView(config.getTitle(), 17, Color.rgb(0x22, 0x22, 0x22));
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        ImageView close = new ImageView(getContext());
        close.setImageResource(R.drawable.ysf_ic_dialog_close);
        close.setContentDescription(getContext().getString(R.string.ysf_close));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dpToPx(15), dpToPx(15));
        closeParams.leftMargin = dpToPx(8);
        header.addView(close, closeParams);

        // The FrameLayout stacks the tab row and the indicator, so the indicator can be placed
        // under any tab through its left margin and scrolls along with the tabs.
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout tabContainer = new FrameLayout(getContext());
        LinearLayout tabLayout = new LinearLayout(getContext());
        tabLayout.setGravity(Gravity.CENTER_VERTICAL);
        tabContainer.addView(tabLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(tabContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(44)));

        // Each tab's natural width is the larger of 88dp and its bold 14dp title width plus 32dp
        // for the 16dp side paddings. At density 2, a 100 px title gives 164 px, so the 176 px
        // minimum wins.
        tabViews.clear();
        List<Integer> measuredWidths = new ArrayList<>();
        Paint measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        measurePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        measurePaint.setTextSize(dpToPx(14));
        int totalWidth = 0;
        for (ConsultationContentTab tab : tabs) {
            int width = Math.max(dpToPx(88), (int) Math.ceil(measurePaint.measureText(
                    tab.getTitle() == null ? "" : tab.getTitle()) + dpToPx(32)));
            measuredWidths.add(width);
            totalWidth += width;
        }
        // Before the first layout pass, such as the call from onCreate, the root reports width 0,
        // so the screen width is used instead.
        int availableWidth = rootLayout.getWidth();
        if (availableWidth <= 0) {
            availableWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        }
        // When all tabs fit, each gets an equal share instead: 3 tabs totalling 528 px on a 1080
        // px screen become 360 px each. The emptiness check avoids dividing by zero, and integer
        // division can leave a few pixels unused.
        if (!measuredWidths.isEmpty() && totalWidth < availableWidth) {
            measuredWidths.clear();
            int averageWidth = availableWidth / tabs.size();
            for (int i = 0; i < tabs.size(); i++) {
                measuredWidths.add(averageWidth);
            }
        }
        tabWidths = measuredWidths;

        // Each tab captures its own index so a click selects exactly that tab through selectTab.
        for (int i = 0; i < tabs.size(); i++) {
            ConsultationContentTab tab = tabs.get(i);
            TextView tabView = createTextView(tab.getTitle(), 14, i == selectedIndex
                    ? getSelectedColor() : Color.rgb(0x5f, 0x68, 0x75));
            tabView.setGravity(Gravity.CENTER);
            tabView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tabView.setPadding(dpToPx(16), 0, dpToPx(16), 0);
            final int index = i;
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(ConsultationDialog.this, index);
                }
            });
            tabLayout.addView(tabView, new LinearLayout.LayoutParams(tabWidths.get(i), ViewGroup.LayoutParams.MATCH_PARENT));
            tabViews.add(tabView);
        }
        // The indicator is 28dp wide and centred under the selected tab. Its left edge is the sum
        // of earlier widths plus half the leftover space: with 360 px tabs, tab 1 selected and
        // 28dp = 56 px, left = 360 + (360 - 56) / 2 = 512.
        if (!tabs.isEmpty()) {
            FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(dpToPx(28), dpToPx(3),
                    Gravity.BOTTOM | Gravity.LEFT);
            int left = 0;
            for (int i = 0; i < selectedIndex; i++) {
                left += tabWidths.get(i);
            }
            indicatorParams.leftMargin = left + (tabWidths.get(selectedIndex) - dpToPx(28)) / 2;
            indicatorView = new View(getContext());
            indicatorView.setBackgroundColor(getSelectedColor());
            indicatorView.setLayoutParams(indicatorParams);
            tabContainer.addView(indicatorView);
        }

        View divider = new View(getContext());
        divider.setBackgroundColor(Color.rgb(0xe8, 0xea, 0xed));
        rootLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Height 0 with weight 1 lets the content fill whatever the fixed-height rows leave.
        // fillViewport stretches short content to the full area, and the scrollbar stays visible
        // instead of fading.
        contentScrollView = new ScrollView(getContext());
        contentScrollView.setFillViewport(true);
        contentScrollView.setBackgroundColor(Color.rgb(0xf6, 0xf7, 0xf9));
        contentScrollView.setVerticalScrollBarEnabled(true);
        contentScrollView.setScrollbarFadingEnabled(false);
        contentScrollView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
        contentScrollView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8));
        contentScrollView.addView(contentLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(contentScrollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // This must come after contentLayout is assigned, because refreshItems returns early while
        // it is null.
        refreshItems();

        View bottomDivider = new View(getContext());
        bottomDivider.setBackgroundColor(Color.rgb(0xe8, 0xea, 0xed));
        rootLayout.addView(bottomDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // A null or empty button title falls back to the close string.
        String bottomTitle = TextUtils.isEmpty(config.getBottomButtonTitle())
                ? getContext().getString(R.string.ysf_close) : config.getBottomButtonTitle();
        TextView bottomButton = createTextView(bottomTitle, 15, Color.rgb(0x7a, 0x84, 0x92));
        bottomButton.setGravity(Gravity.CENTER);
        bottomButton.setBackgroundColor(Color.WHITE);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootLayout.addView(bottomButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(49)));
    }

    /**
     * Static entry point used by the tab click handlers. It ignores a repeat of the current tab
     * and any index outside the tab list. It then recolours tabs, moves the indicator using the
     * stored widths, and rebuilds only the card list, not the whole tree.
     */
    public static void selectTab(ConsultationDialog dialog, int index) {
        if (index == dialog.selectedIndex || index < 0 || index >= dialog.getTabs().size()) {
            return;
        }
        dialog.selectedIndex = index;
        for (int i = 0; i < dialog.tabViews.size(); i++) {
            dialog.tabViews.get(i).setTextColor(i == dialog.selectedIndex
                    ? dialog.getSelectedColor() : Color.rgb(0x5f, 0x68, 0x75));
        }
        // The indicator is absent when the last rebuild had no tabs, and the width list may be
        // shorter than the tab list after a config change.
        if (dialog.indicatorView != null && dialog.selectedIndex >= 0
                && dialog.selectedIndex < dialog.tabWidths.size()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialog.indicatorView.getLayoutParams();
            int left = 0;
            for (int i = 0; i < dialog.selectedIndex; i++) {
                left += dialog.tabWidths.get(i);
            }
            params.leftMargin = left + (dialog.tabWidths.get(dialog.selectedIndex) - dialog.dpToPx(28)) / 2;
            dialog.indicatorView.setLayoutParams(params);
        }
        dialog.refreshItems();
    }

    /**
     * Does nothing before rebuildViews has created contentLayout. Otherwise it clears the cards,
     * renders those of the selected tab and scrolls back to the top.
     */
    private void refreshItems() {
        if (contentLayout == null) {
            return;
        }
        contentLayout.removeAllViews();
        List<ConsultationContentTab> tabs = getTabs();
        if (!tabs.isEmpty() && selectedIndex >= 0 && selectedIndex < tabs.size()) {
            ConsultationContentTab tab = tabs.get(selectedIndex);
            // Type 1 tabs render orders. Null orders and orders with null or empty item lists are
            // skipped. Each card has a header with order text and a 120dp time column, a divider
            // before every item and after the last, and a footer with the status and the amount.
            if (tab.getType() == 1) {
                List<ConsultationContentOrder> orders = tab.getOrders() == null
                        ? Collections.<ConsultationContentOrder>emptyList() : tab.getOrders();
                for (ConsultationContentOrder order : orders) {
                    if (order == null) {
                        continue;
                    }
                    List<ConsultationContentItem> items = order.getItems() == null
                            ? Collections.<ConsultationContentItem>emptyList() : order.getItems();
                    if (items.isEmpty()) {
                        continue;
                    }
                    LinearLayout orderLayout = createCardLayout();
                    LinearLayout orderHeader = new LinearLayout(getContext());
                    orderHeader.setGravity(Gravity.CENTER_VERTICAL);
                    orderHeader.setPadding(dpToPx(12), 0, dpToPx(12), 0);
                    TextView orderText = createTextView(order.getOrderText(), 13, Color.rgb(0x22, 0x22, 0x22));
                    orderText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    orderText.setGravity(Gravity.CENTER_VERTICAL);
                    orderText.setIncludeFontPadding(false);
                    orderHeader.addView(orderText, new LinearLayout.LayoutParams(0, dpToPx(40), 1));
                    TextView timeText = createTextView(order.getTimeText(), 12, Color.rgb(0x7a, 0x84, 0x92));
                    timeText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    timeText.setIncludeFontPadding(false);
                    orderHeader.addView(timeText, new LinearLayout.LayoutParams(dpToPx(120), dpToPx(40)));
                    orderLayout.addView(orderHeader);
                    for (ConsultationContentItem item : items) {
                        addDivider(orderLayout);
                        orderLayout.addView(createItemView(item));
                    }
                    addDivider(orderLayout);
                    LinearLayout orderFooter = new LinearLayout(getContext());
                    orderFooter.setGravity(Gravity.CENTER_VERTICAL);
                    orderFooter.setPadding(dpToPx(12), 0, dpToPx(12), 0);
                    // The status colour comes from the order, with a grey used when the order
                    // gives none.
                    TextView statusText = createTextView(order.getStatusText(), 13, order.getStatusColor() == null
                            ? Color.rgb(0x6f, 0x78, 0x85) : order.getStatusColor());
                    statusText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    statusText.setGravity(Gravity.CENTER_VERTICAL);
                    statusText.setIncludeFontPadding(false);
                    orderFooter.addView(statusText, new LinearLayout.LayoutParams(0, dpToPx(44), 1));
                    LinearLayout amountLayout = new LinearLayout(getContext());
                    amountLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    TextView amountTitle = createTextView(order.getAmountTitle(), 13, Color.rgb(0x6f, 0x78, 0x85));
                    amountTitle.setGravity(Gravity.CENTER_VERTICAL);
                    amountTitle.setIncludeFontPadding(false);
                    amountLayout.addView(amountTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(44)));
                    TextView amountText = createTextView(order.getAmount(), 16, config.getPriceColor() == null
                            ? DEFAULT_PRICE_COLOR : config.getPriceColor());
                    amountText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    amountText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    amountText.setIncludeFontPadding(false);
                    LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(44));
                    priceParams.leftMargin = dpToPx(6);
                    amountLayout.addView(amountText, priceParams);
                    orderFooter.addView(amountLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(44)));
                    orderLayout.addView(orderFooter);
                    // The click target is the whole order card, so tapping any item inside reports
                    // the order.
                    orderLayout.setOnClickListener(new ConsultationItemClickListener(this, order));
                    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    cardParams.bottomMargin = dpToPx(8);
                    contentLayout.addView(orderLayout, cardParams);
                }
            } else {
                // Every other tab type shows each product as its own card, and a null product list
                // shows nothing.
                List<ConsultationContentItem> products = tab.getProducts() == null
                        ? Collections.<ConsultationContentItem>emptyList() : tab.getProducts();
                for (ConsultationContentItem item : products) {
                    LinearLayout cardLayout = createCardLayout();
                    cardLayout.addView(createItemView(item));
                    cardLayout.setOnClickListener(new ConsultationClickListener(this, item));
                    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    cardParams.bottomMargin = dpToPx(8);
                    contentLayout.addView(cardLayout, cardParams);
                }
            }
        }
        // Returning to the top makes a newly chosen tab start at its first card, not at the
        // previous tab's scroll offset.
        if (contentScrollView != null) {
            contentScrollView.scrollTo(0, 0);
        }
    }

    // Dismisses the dialog when the listener reports the selection as handled.
    public static void notifyItemSelected(ConsultationDialog dialog, ConsultationContentItem item,
                                          ConsultationContentOrder order) {
        // With no listener the call does nothing and the dialog stays open.
        ItemSelectListener listener = dialog.listener;
        if (listener != null && listener.onItemSelected(item, order)) {
            dialog.dismiss();
        }
    }

    /**
     * A null tab list is treated as empty, so callers can take its size and index it without null
     * checks.
     */
    private List<ConsultationContentTab> getTabs() {
        return config.getTabs() == null
                ? Collections.<ConsultationContentTab>emptyList() : config.getTabs();
    }

    /**
     * When the UI config is enabled, its theme colour string is parsed; Color.parseColor throws
     * IllegalArgumentException for an unknown colour, which falls back to the default accent.
     */
    private int getSelectedColor() {
        if (UIConfigManager.getInstance().isEnabled()) {
            try {
                return Color.parseColor(UIConfigManager.getInstance().getConfig().getThemeColor());
            } catch (IllegalArgumentException e) {
                return DEFAULT_ACCENT_COLOR;
            }
        }
        return DEFAULT_ACCENT_COLOR;
    }

    /**
     * Builds one row: a 72dp centre-cropped image that shows a placeholder until a non-empty
     * picture URL is loaded, then a text column with a two-line title taking the spare height
     * above the subtitle and detail, then an 82dp right-aligned column with the price over the
     * count.
     */
    private LinearLayout createItemView(ConsultationContentItem item) {
        LinearLayout itemLayout = new LinearLayout(getContext());
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        itemLayout.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8));

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.ysf_image_placeholder_loading);
        if (!TextUtils.isEmpty(item.getPictureUrl())) {
            ImageLoader2.loadImage(item.getPictureUrl(), imageView, dpToPx(72), dpToPx(72));
        }
        itemLayout.addView(imageView, new LinearLayout.LayoutParams(dpToPx(72), dpToPx(72)));

        LinearLayout textLayout = new LinearLayout(getContext());
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setPadding(dpToPx(10), 0, dpToPx(6), 0);
        TextView titleView = createTextView(item.getTitle(), 15, Color.rgb(0x22, 0x22, 0x22));
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        titleView.setSingleLine(false);
        titleView.setMaxLines(2);
        textLayout.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        textLayout.addView(createTextView(item.getSubtitle(), 13, Color.rgb(0x7a, 0x84, 0x92)));
        textLayout.addView(createTextView(item.getDetail(), 13, Color.rgb(0x7a, 0x84, 0x92)));
        itemLayout.addView(textLayout, new LinearLayout.LayoutParams(0, dpToPx(72), 1));

        LinearLayout priceLayout = new LinearLayout(getContext());
        priceLayout.setOrientation(LinearLayout.VERTICAL);
        priceLayout.setGravity(Gravity.RIGHT);
        TextView priceView = createTextView(item.getPrice(), 15, config.getPriceColor() == null
                ? DEFAULT_PRICE_COLOR : config.getPriceColor());
        priceView.setGravity(Gravity.RIGHT);
        priceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        priceLayout.addView(priceView, new LinearLayout.LayoutParams(dpToPx(82), 0, 1));
        TextView countView = createTextView(item.getCount(), 12, Color.rgb(0x7a, 0x84, 0x92));
        countView.setGravity(Gravity.RIGHT);
        priceLayout.addView(countView, new LinearLayout.LayoutParams(dpToPx(82), dpToPx(18)));
        itemLayout.addView(priceLayout, new LinearLayout.LayoutParams(dpToPx(82), dpToPx(72)));
        return itemLayout;
    }

    /**
     * White card with 7dp corners and a 1 px border; marking it clickable lets its click listener
     * receive taps anywhere on the card.
     */
    private LinearLayout createCardLayout() {
        LinearLayout cardLayout = new LinearLayout(getContext());
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dpToPx(7));
        background.setStroke(1, Color.rgb(0xe1, 0xe4, 0xe8));
        cardLayout.setBackground(background);
        cardLayout.setClickable(true);
        return cardLayout;
    }

    /**
     * Adds a full-width 1 px line as the container's last child.
     */
    private void addDivider(LinearLayout container) {
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.rgb(0xec, 0xee, 0xf1));
        container.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Null text becomes empty. The size is in sp, as TextView.setTextSize takes by default, and
     * long text stays on one line with an ellipsis at the end.
     */
    private TextView createTextView(String text, int textSize, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text == null ? "" : text);
        textView.setTextSize(textSize);
        textView.setTextColor(color);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * Rounds to the nearest pixel: 14dp at density 2.75 is 38.5, and adding 0.5 before truncating
     * gives 39.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}

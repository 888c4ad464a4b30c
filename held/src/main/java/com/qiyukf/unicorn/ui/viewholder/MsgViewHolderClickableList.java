/*
 * Renders a chat message bubble whose body is a header, a list of tappable entries and a footer.
 * For robot answers flagged as category cards, it instead shows a row of category tabs, each
 * paging through its questions five at a time. Subclasses supply the entries, header and footer
 * text, item text and click handling through the abstract and overridable hooks.
 * inflateContentView must run before bindContentView, because binding uses the views and touch
 * handlers looked up there. Category paging state lives on each QuestionCategory's index and the
 * selected tab is stored on the attachment, so rebinding the same message restores both.
 */
package com.qiyukf.unicorn.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.media.c_2;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.l_2;

import com.applovin.impl.ww;
import com.qiyukf.ClickableEntry;
import com.qiyukf.QuestionCategory;
import com.qiyukf.DensityUtils;
import com.qiyukf.HtmlTextUtil;
import com.qiyukf.SessionState;
import com.qiyukf.ViewUtils;
import com.qiyukf.ViewWidthUtil;
import com.qiyukf.UIConfigManager;
import com.qiyukf.RichTextRenderer;
import com.qiyukf.StaffGroupChild;
import com.qiyukf.uikit.session.emoji.MoonUtil;
import com.qiyukf.uikit.session.helper.ClickMovementMethod;
import com.qiyukf.uikit.session.helper.MessageTextControlHelper;
import com.qiyukf.uikit.session.helper.SpanUtil;
import com.qiyukf.uikit.session.viewholder.MsgViewHolderBase;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.protocol.attach.notification.RobotAnswerAttachment;
import com.qiyukf.unicorn.protocol.attach.notification.StaffGroupAttachment;
import com.qiyukf.unicorn.widget.dialog.MessageMoreDialog;
import com.qiyukf.unicorn.widget.tabLayout.PagerTabLayout;
import com.qiyukf.unicorn.widget.tabLayout.ViewPagerTab;
import com.qiyukf.TextLengthUtil;

import java.util.List;

/**
 * T is the entry type the subclass lists; in category mode onItemClick also receives
 * ClickableEntry objects cast to T, so subclasses used with category cards must handle that type.
 */
public abstract class MsgViewHolderClickableList<T> extends MsgViewHolderBase {

    /**
     * Outer bubble; its background, width and custom left or right styling are reapplied on every
     * bind.
     */
    protected LinearLayout content;
    /**
     * Shown only when isShowRobotEvaluate returns true, on both the normal and the category paths.
     */
    protected LinearLayout robotEvaluateParent;
    private View headerLayout;
    private TextView headerText;
    private LinearLayout headerMoreLinear;
    private View headerDivider;
    private LinearLayout listContainer;
    private View footerLayout;
    private TextView footerText;
    private View footerDivider;
    private View mDivider;
    /**
     * Handles link taps in the header; it needs the current message, which bindContentView sets
     * before any text is shown.
     */
    private ClickMovementMethod headerMovementMethod;
    private ClickMovementMethod footerMovementMethod;
    /**
     * Only one of clickableListNormal and clickableListCategory is visible after a bind, chosen by
     * isCardCategory.
     */
    private LinearLayout clickableListNormal;
    private LinearLayout clickableListCategory;
    private TextView categoryHeader;
    private LinearLayout categoryContentLl;
    /**
     * Holds one tab per QuestionCategory, in list order.
     */
    private PagerTabLayout robotCategoryLabs;

    /**
     * Start offset into the entry list used by showEntry. The base value is 0, so without an
     * override each batch starts at the first entry and the change button redraws the same items.
     */
    public int getShowEntryIndex() {
        return 0;
    }

    // 换一批时由子类更新起始位置
    public void setShowEntryIndex() {
    }

    /**
     * The content bubble gets its background in bindContentView from getContentBackground rather
     * than from these two values.
     */
    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    /**
     * Looks up every view once and installs the link color and touch handler on the header and
     * footer text. bindContentView calls setClickMessage on the handlers created here, so it must
     * not run first.
     */
    @Override
    public void inflateContentView() {
        content = (LinearLayout) findViewById(R.id.ysf_clickable_list_content);
        robotEvaluateParent = (LinearLayout) findViewById(R.id.ysf_robot_evaluate_parent);
        headerLayout = findViewById(R.id.ysf_clickable_list_header);
        headerText = (TextView) findViewById(R.id.ysf_clickable_list_header_text);
        headerMoreLinear = (LinearLayout) findViewById(R.id.ysf_clickable_list_header_more_linear);
        headerDivider = findViewById(R.id.ysf_clickable_list_header_divider);
        listContainer = (LinearLayout) findViewById(R.id.ysf_clickable_list_container);
        footerLayout = findViewById(R.id.ysf_clickable_list_footer);
        footerText = (TextView) findViewById(R.id.ysf_clickable_list_footer_text);
        footerDivider = findViewById(R.id.ysf_clickable_list_footer_divider);
        clickableListNormal = (LinearLayout) findViewById(R.id.ysf_clickable_list_normal);
        clickableListCategory = (LinearLayout) findViewById(R.id.ysf_clickable_list_category);
        categoryHeader = (TextView) findViewById(R.id.ysf_clickable_list_header_category);
        categoryContentLl = (LinearLayout) findViewById(R.id.ysf_ll_clickable_list_category);
        robotCategoryLabs = (PagerTabLayout) findViewById(R.id.ysf_robot_tab_layout);
        mDivider = findViewById(R.id.ysf_message_include_divider);
        int linkColor = getLinkColor(headerText.getContext());
        headerText.setLinkTextColor(linkColor);
        headerMovementMethod = ClickMovementMethod.newInstance();
        // The ClickMovementMethod is installed as a touch listener, so link taps in the header
        // text go through it.
        headerText.setOnTouchListener(headerMovementMethod);
        int linkColorfooter = getLinkColor(footerText.getContext());
        footerText.setLinkTextColor(linkColorfooter);
        footerMovementMethod = ClickMovementMethod.newInstance();
        footerText.setOnTouchListener(footerMovementMethod);
    }

    /**
     * A non-zero hyperLinkColorLeft from the customization wins, since 0 is treated as unset;
     * otherwise the blue link color resource is used. Received and sent bubbles both use this
     * value.
     */
    private int getLinkColor(Context context) {
        UICustomization customization = UnicornCore.getOptions().uiCustomization;
        if (customization != null && customization.hyperLinkColorLeft != 0) {
            return customization.hyperLinkColorLeft;
        }
        return context.getResources().getColor(R.color.ysf_text_link_color_blue);
    }

    @Override
    public int getContentResId() {
        return R.layout.ysf_message_item_clickable_list;
    }

    @Override
    public void bindContentView() {
        // The message is rebound on each bind, so link taps resolve against the message currently
        // shown in this holder.
        headerMovementMethod.setClickMessage(message);
        footerMovementMethod.setClickMessage(message);
        content.setBackgroundResource(getContentBackground());
        // Both widths come from the same maximum bubble width; the content gets a -30dp
        // adjustment, and the footer none.
        ViewWidthUtil.setViewWidth(content, (int) context.getResources().getDimension(R.dimen.ysf_bubble_content_max_width), -DensityUtils.dpToPx(null, 30), isReceivedMessage());
        ViewWidthUtil.setViewWidth(footerText, (int) this.content.getResources().getDimension(R.dimen.ysf_bubble_content_max_width), 0, isReceivedMessage());
        if (isReceivedMessage()) {
            UIConfigManager.getInstance().applyLeftBackground(content);
        } else {
            UIConfigManager.getInstance().applyRightBackground(content);
        }
        if (isCardCategory()) {
            clickableListNormal.setVisibility(View.GONE);
            clickableListCategory.setVisibility(View.VISIBLE);
            String header = getHeaderString();
            if (!TextUtils.isEmpty(header)) {
                if (UIConfigManager.getInstance().isCustomEnabled()) {
                    ww.b(categoryHeader);
                }
                categoryHeader.setVisibility(View.VISIBLE);
                setText(categoryHeader, header, isHeaderRichText());
            } else {
                categoryHeader.setVisibility(View.GONE);
            }
            // A category card is assumed to carry a RobotAnswerAttachment, which isCardCategory
            // has already checked. With a null category list the tabs and category content are
            // cleared and the bind stops here, so the custom divider coloring at the end is not applied.
            List<QuestionCategory> questions = ((RobotAnswerAttachment) message.getAttachment()).getQuestionCategoryList();
            if (questions == null) {
                robotCategoryLabs.setVisibility(View.GONE);
                categoryContentLl.removeAllViews();
                robotEvaluateParent.setVisibility(isShowRobotEvaluate() ? View.VISIBLE : View.GONE);
                return;
            }
            robotCategoryLabs.setVisibility(View.VISIBLE);
            // Each tab is built from its category's name, in the same order as the category list,
            // so a tab position indexes the list directly.
            final ViewPagerTab[] tabs = new ViewPagerTab[questions.size()];
            for (int i = 0; i < questions.size(); i++) {
                ViewPagerTab viewPagerTab = new ViewPagerTab(questions.get(i).getName(), 1);
                tabs[i] = viewPagerTab;
            }
            // A tab tap stores the position on the attachment before redrawing, so a later bind of
            // this message reopens the same tab.
            robotCategoryLabs.setOnTabClickListener(new PagerTabLayout.OnTabClickListener() {
                @Override
                public void onCurrentTabClicked(int position) {
                    ((RobotAnswerAttachment) message.getAttachment()).setCategoryIndex(position);
                    setCategoryContent(position, questions);
                }
            });
            // The initial tab and the content shown both come from the attachment's stored
            // category index.
            robotCategoryLabs.setTabs(tabs, ((RobotAnswerAttachment) message.getAttachment()).getCategoryIndex());
            setCategoryContent(((RobotAnswerAttachment) message.getAttachment()).getCategoryIndex(), questions);
        } else {
            clickableListNormal.setVisibility(View.VISIBLE);
            clickableListCategory.setVisibility(View.GONE);
            // Header and footer text colors are resolved by getTextColor in the normal branch
            // only.
            footerText.setTextColor(getTextColor(footerText.getContext()));
            headerText.setTextColor(getTextColor(headerText.getContext()));
            final String header = getHeaderString();
            if (!TextUtils.isEmpty(header)) {
                headerLayout.setVisibility(View.VISIBLE);
                // Hidden here, and shown again below only when the entry list is also visible, so
                // the divider only separates header from list.
                headerDivider.setVisibility(View.GONE);
                // Folding applies only when the customization enables isRobotMessageFold and the
                // subclass reports isAnswer.
                if (isRobotMessageFold()) {
                    if (isAnswer()) {
                        int measureWidth = (int) headerText.getResources().getDimension(R.dimen.ysf_bubble_content_rich_image_max_width);
                        int length = 0;
                        // length stays 0 when TextLengthUtil cannot measure the header, leaving
                        // only the line estimate to trigger folding.
                        if (TextLengthUtil.canMeasure(header)) {
                            length = TextLengthUtil.measureLength(header, measureWidth);
                        }
                        // HTML is stripped first so that markup does not count toward the measured
                        // width.
                        String charSequence = Html.fromHtml(header).toString();
                        int width1 = (int) ViewUtils.measureTextWidth(charSequence, DensityUtils.dpToPx(null, 16));
                        int width2 = (int) ViewUtils.measureTextWidth(context, charSequence, 16);
                        // Two width estimates at size 16 are taken and the larger is divided by
                        // the image max width. For example, with a width of 250 px and a measured
                        // text width of 4000 px, lines is 16, which exceeds 15 and folds the
                        // header.
                        int lines = Math.max(width1, width2) / measureWidth;

                        // Either a long measured length or more than 15 estimated lines caps the
                        // header height and shows the more button.
                        if (length > 1200 || lines > 15) {
                            // TextView.setMaxHeight takes pixels, so the folded header is clipped
                            // at 900 px.
                            headerText.setMaxHeight(900);
                            headerMoreLinear.setVisibility(View.VISIBLE);
                            headerMoreLinear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The dialog receives the full raw header string, markup
                                    // included, together with the message's session id.
                                    MessageMoreDialog.startDialog(context, header, message.getSessionId());
                                }
                            });
                        } else {
                            headerMoreLinear.setVisibility(View.GONE);
                            // The unbounded height undoes a cap that an earlier bind of this
                            // reused view may have set.
                            headerText.setMaxHeight(Integer.MAX_VALUE);
                        }
                    } else {
                        headerMoreLinear.setVisibility(View.GONE);
                        headerText.setMaxHeight(Integer.MAX_VALUE);
                    }
                }
                setText(headerText, header, isHeaderRichText());
            } else {
                headerLayout.setVisibility(View.GONE);
            }
            List<T> entryList = getEntryList();
            // A null or empty entry list hides the list container entirely.
            if (entryList == null || entryList.isEmpty()) {
                listContainer.setVisibility(View.GONE);
            } else {
                listContainer.setVisibility(View.VISIBLE);
                if (headerLayout.getVisibility() == View.VISIBLE) {
                    headerDivider.setVisibility(View.VISIBLE);
                }
                // The card layout with a change button is used only when the subclass enables it
                // and the robot attachment has style 1.
                if (isShowChangeTitle() && isCardStyle()) {
                    showCardEntry(entryList);
                } else {
                    showEntry(entryList);
                }
            }
            String footer = getFooterString();
            if (!TextUtils.isEmpty(footer)) {
                footerLayout.setVisibility(View.VISIBLE);
                // Only the footer goes through HtmlTextUtil.format before rendering; the header is
                // rendered as given.
                footer = HtmlTextUtil.format(footer);
                setText(footerText, footer, isFooterRichText());
                // The footer divider appears only when a header or list sits above it.
                if (headerLayout.getVisibility() == View.VISIBLE || listContainer.getVisibility() == View.VISIBLE) {
                    footerDivider.setVisibility(View.VISIBLE);

                } else {
                    footerDivider.setVisibility(View.GONE);
                }
            } else {
                footerLayout.setVisibility(View.GONE);
            }
        }
        if (UIConfigManager.getInstance().isCustomEnabled()) {
            c_2.g(mDivider);
            c_2.g(headerDivider);
            c_2.g(footerDivider);
        }
        robotEvaluateParent.setVisibility(isShowRobotEvaluate() ? View.VISIBLE : View.GONE);
    }

    /**
     * Priority is a non-zero textMsgColorLeft from the customization, then the custom config's
     * message text color, then the dark grey resource. Color.parseColor throws
     * IllegalArgumentException for a malformed color string.
     */
    private int getTextColor(Context context) {
        UICustomization customization = UnicornCore.getOptions().uiCustomization;
        if (customization != null && customization.textMsgColorLeft != 0) {
            return customization.textMsgColorLeft;
        } else {
            if (UIConfigManager.getInstance().isCustomEnabled()) {
                return Color.parseColor(UIConfigManager.getInstance().getConfig().getMessageStyle().getTextColor());
            } else {
                return context.getResources().getColor(R.color.ysf_black_333333);
            }
        }
    }

    private boolean isRobotMessageFold() {
        final UICustomization customization = UnicornCore.getOptions().uiCustomization;
        return customization != null && customization.isRobotMessageFold;
    }

    /**
     * False for any attachment that is not a RobotAnswerAttachment, so other messages always take
     * the normal branch.
     */
    private boolean isCardCategory() {
        return message.getAttachment() instanceof RobotAnswerAttachment &&
                ((RobotAnswerAttachment) message.getAttachment()).isCardCategory();
    }

    /**
     * Style 1 on a robot answer selects the card item layout and the five-per-batch count in
     * showEntry.
     */
    private boolean isCardStyle() {
        return message.getAttachment() instanceof RobotAnswerAttachment &&
                ((RobotAnswerAttachment) message.getAttachment()).getStyle() == 1;
    }

    /**
     * Subclasses return true to let long headers fold when the customization allows it.
     */
    public boolean isAnswer() {
        return false;
    }

    public abstract List<T> getEntryList();

    public abstract String getHeaderString();

    public abstract String getFooterString();

    public abstract void onItemClick(TextView view, T t);

    public boolean isHeaderRichText() {
        return false;
    }

    public boolean isFooterRichText() {
        return false;
    }

    /**
     * When false, items are disabled and greyed. The click listener is still attached, but a
     * disabled view does not dispatch clicks.
     */
    public boolean isClickable() {
        return true;
    }

    public int getStyle() {
        return 0;
    }

    public boolean isShowChangeTitle() {
        return false;
    }

    public abstract void setItemText(TextView itemText, T t);

    public boolean isShowRobotEvaluate() {
        return false;
    }

    /**
     * Called only for entries where isStaffGroupChildren is true, with the inflated staff-group
     * item view.
     */
    public void setChildren(View view, T t) {
    }

    public boolean isStaffGroupChildren(T t) {
        return false;
    }

    /**
     * Received messages use the left selector and sent messages use the right one, each
     * overridable through the customization.
     */
    private int getContentBackground() {
        if (isReceivedMessage()) {
            return leftBgResId();
        } else {
            return rightBgResId();
        }
    }

    /**
     * Returned as a color string; callers parse it with Color.parseColor, so a custom config value
     * must be in a format that method accepts.
     */
    public String getListItemTextColor() {
        if (UIConfigManager.getInstance().isCustomEnabled()) {
            return UIConfigManager.getInstance().getConfig().getMessageStyle().getItemColor();
        } else {
            return "#337EFF";
        }
    }

    /**
     * Only a positive resource id from the customization replaces the default drawable; 0 or
     * negative keeps it.
     */
    private int leftBgResId() {
        final UICustomization customization = UnicornCore.getOptions().uiCustomization;
        if (customization != null && customization.msgRobotItemBackgroundLeft > 0) {
            return customization.msgRobotItemBackgroundLeft;
        }
        return R.drawable.ysf_message_left_bg_no_padding_selector;
    }

    private int rightBgResId() {
        final UICustomization customization = UnicornCore.getOptions().uiCustomization;
        if (customization != null && customization.msgRobotItemBackgroundRight > 0) {
            return customization.msgRobotItemBackgroundRight;
        }
        return R.drawable.ysf_message_right_bg_no_padding_selector;
    }

    /**
     * Wraps the entries in a card with a change button and adds it once. Each tap calls
     * setShowEntryIndex and then redraws into the same questionsView, so the subclass must advance
     * its start index for a new batch to appear.
     */
    private void showCardEntry(final List<T> entryList) {
        listContainer.removeAllViews();

        View cardView = View.inflate(context, R.layout.ysf_robot_category_questions_layout, null);
        final LinearLayout questionsView = (LinearLayout) cardView.findViewById(R.id.ysf_ll_robot_category_content);
        final TextView changeText = (TextView) cardView.findViewById(R.id.ysf_ll_robot_category_change_text);
        // The change text's bottom padding is zeroed, keeping its other padding from the layout.
        changeText.setPadding(changeText.getPaddingLeft(), changeText.getPaddingTop(), changeText.getPaddingRight(), 0);

        if (UIConfigManager.getInstance().isCustomEnabled()) {
            changeText.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getThemeColor()));
            changeText.getCompoundDrawables()[0].setColorFilter(android.support.v4.media.b_2.b(), PorterDuff.Mode.SRC_IN);
        }
        showEntry(entryList, questionsView);

        changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShowEntryIndex();
                showEntry(entryList, questionsView);
            }
        });
        listContainer.addView(cardView);
    }

    private void showEntry(final List<T> entryList) {
        showEntry(entryList, listContainer);
    }

    private void setTextSize(TextView textView) {
        MessageTextControlHelper.applyMessageTextStyle(textView);
    }

    /**
     * Robot attachments with style 0 show up to 10 entries, other robot styles 5 per batch, and
     * other attachments all entries. The loop starts at getShowEntryIndex and stops at whichever
     * limit comes first. For example, with 12 entries, style 1 and index 10, only entries 10 and
     * 11 are shown.
     */
    private void showEntry(final List<T> entryList, LinearLayout listContainer) {
        // Clearing first makes a redraw after a batch change replace the items instead of
        // appending to them.
        listContainer.removeAllViews();
        int count;
        View itemView;
        View childrenView = null;
        if (message.getAttachment() instanceof RobotAnswerAttachment) {
            if (((RobotAnswerAttachment) message.getAttachment()).getStyle() == 0) {
                count = Math.min(entryList.size(), 10);
            } else {
                count = 5;
            }
        } else {
            count = entryList.size();
        }
        int index = getShowEntryIndex();
        for (int i = index, shown = 0; i < entryList.size() && shown < count; i++, shown++) {
            final T entry = entryList.get(i);

            // Card items use the robot answer layout and keep a reference to its divider, which
            // the custom styling below recolors.
            if (isCardStyle()) {
                itemView = LayoutInflater.from(context).inflate(R.layout.ysf_message_item_robot_answer_clickable_item, null);
                childrenView = itemView.findViewById(R.id.ysf_message_include_divider);
            } else {
                if (isStaffGroupChildren(entry)) {
                    itemView = LayoutInflater.from(context).inflate(R.layout.ysf_message_item_clickable_staff_group_children_item, null);
                    setChildren(itemView, entry);
                } else {
                    // item
                    itemView = LayoutInflater.from(context).inflate(R.layout.ysf_message_item_clickable_item, null);
                }
            }

            final TextView itemText = (TextView) itemView.findViewById(R.id.ysf_clickable_item_text);
            setTextSize(itemText);

            setItemText(itemText, entry);
            if (isClickable()) {
                itemText.setEnabled(true);
                if (UIConfigManager.getInstance().isCustomEnabled()) {
                    if (isCardStyle()) {
                        itemText.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getMessageStyle().getTextColor()));
                        itemText.getCompoundDrawables()[2].setColorFilter(l_2.a(), PorterDuff.Mode.SRC_IN);
                        childrenView.setBackgroundColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getMessageStyle().getDividerColor()));
                    } else {
                        if (isStaffGroupChildren(entry)) {
                            Drawable dwnArrow;
                            // This path assumes a StaffGroupAttachment and StaffGroupChild
                            // entries. The selected entry gets a 16x2dp bottom arrow and the
                            // others a 2x16dp right arrow.
                            if (((StaffGroupAttachment) message.getAttachment()).getSelectedEntryId() == ((StaffGroupChild) entry).entryId) {
                                dwnArrow = context.getResources().getDrawable(R.drawable.ysf_message_item_clickable_item_bottom_arrow);
                                dwnArrow.setBounds(0, 0, DensityUtils.dpToPx(null, 16), DensityUtils.dpToPx(null, 2));
                            } else {
                                dwnArrow = context.getResources().getDrawable(R.drawable.ysf_message_item_clickable_item_right_arrow);
                                dwnArrow.setBounds(0, 0, DensityUtils.dpToPx(null, 2), DensityUtils.dpToPx(null, 16));
                            }
                            // The arrow is set as the left drawable, so the tint applied to
                            // drawable index 0 below colors it.
                            itemText.setCompoundDrawables(dwnArrow, null, null, null);
                        }
                        itemText.setTextColor(Color.parseColor(getListItemTextColor()));
                        itemText.getCompoundDrawables()[0].setColorFilter(Color.parseColor(UIConfigManager.getInstance().getConfig().getMessageStyle().getItemColor()), PorterDuff.Mode.SRC_IN);
                    }
                } else {
                    // Without custom config, items use the link color, or dark grey in card style.
                    int defaultColor = getLinkColor(itemText.getContext());
                    if (isCardStyle()) {
                        defaultColor = content.getResources().getColor(R.color.ysf_black_333333);
                    }
                    itemText.setTextColor(defaultColor);
                }
            } else {
                itemText.setEnabled(false);
                int defaultColor = context.getResources().getColor(R.color.ysf_grey_999999);
                itemText.setTextColor(defaultColor);

            }
            itemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(itemText, entry);
                }
            });
            // Each item fills the container width and wraps its content height.
            listContainer.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Advances a category's page by one, after getIndex has had the chance to wrap it back to 0.
     */
    private void addIndex(List<QuestionCategory> questionItemList, int position) {
        questionItemList.get(position).setIndex(getIndex(questionItemList, position) + 1);
    }

    /**
     * Resets the page to 0 once it starts past the last question. With 12 questions, page 2 gives
     * maxIndex 15 and 15 - 12 = 3, so it stays on page 2; page 3 gives 20 - 12 = 8, which is at
     * least 5, so it wraps to 0. Pages thus cycle 0, 1, 2, 0.
     */
    private int getIndex(List<QuestionCategory> questionItemList, int position) {
        if (questionItemList != null) {
            int maxIndex = (questionItemList.get(position).getIndex() + 1) * 5;
            if (maxIndex - questionItemList.get(position).getQuestions().size() >= 5) {
                questionItemList.get(position).setIndex(0);
                return 0;
            }
        }
        return questionItemList.get(position).getIndex();
    }

    /**
     * Shows at most five questions of the category, starting at page times five. A tap wraps the
     * question's id, text and extra in a new ClickableEntry for onItemClick.
     */
    private void entryData(List<QuestionCategory> questionItemList, int position, LinearLayout questionsView) {
        questionsView.removeAllViews();
        int start = getIndex(questionItemList, position) * 5;
        int count = 0;
        for (int i = start; i < questionItemList.get(position).getQuestions().size(); i++) {
            if (count == 5) {
                break;
            }
            final QuestionCategory.QuestionItem question = (QuestionCategory.QuestionItem) questionItemList.get(position).getQuestions().get(i);

            // Inflating against questionsView without attaching gives the item its layout params
            // until addView adds it.
            final View noTitleitemView = LayoutInflater.from(context).inflate(R.layout.ysf_message_item_robot_answer_clickable_item, questionsView, false);

            final TextView questionTv = (TextView) noTitleitemView.findViewById(R.id.ysf_clickable_item_text);
            setTextSize(questionTv);
            View itemDivider = noTitleitemView.findViewById(R.id.ysf_message_include_divider);
            questionTv.setText(question.getText());
            if (UIConfigManager.getInstance().isCustomEnabled()) {
                questionTv.getCompoundDrawables()[2].setColorFilter(l_2.a(), PorterDuff.Mode.SRC_IN);
                questionTv.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getMessageStyle().getTextColor()));
                itemDivider.setBackgroundColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getMessageStyle().getDividerColor()));
            } else {
                questionTv.setTextColor(content.getResources().getColor(R.color.ysf_black_333333));
            }
            noTitleitemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickableEntry entry = new ClickableEntry();
                    entry.id = question.getId();
                    entry.text = question.getText();
                    entry.extra = question.getExtra();
                    onItemClick(questionTv, (T) entry);
                }
            });
            questionsView.addView(noTitleitemView);
            count++;
        }
    }

    /**
     * Rebuilds the category area for one tab and wires the change button to advance that
     * category's page and redraw. The button is hidden when the category has five or fewer
     * questions, since a single page holds them all.
     */
    private void setCategoryContent(final int position, final List<QuestionCategory> questionItemList) {
        categoryContentLl.removeAllViews();
        View itemView = View.inflate(context, R.layout.ysf_robot_category_questions_layout, null);
        final LinearLayout questionsView = (LinearLayout) itemView.findViewById(R.id.ysf_ll_robot_category_content);
        TextView changeText = (TextView) itemView.findViewById(R.id.ysf_ll_robot_category_change_text);
        if (UIConfigManager.getInstance().isCustomEnabled()) {
            changeText.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getThemeColor()));
            changeText.getCompoundDrawables()[0].setColorFilter(android.support.v4.media.b_2.b(), PorterDuff.Mode.SRC_IN);
        }
        entryData(questionItemList, position, questionsView);

        changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addIndex(questionItemList, position);
                entryData(questionItemList, position, questionsView);
            }
        });

        if (questionItemList.get(position).getQuestions().size() <= 5) {
            changeText.setVisibility(View.GONE);
        }
        categoryContentLl.addView(itemView);
    }

    /**
     * Rich text is rendered with images capped at the rich image max width. Plain text has
     * emoticons and a-tags replaced and web links turned into spans.
     */
    private void setText(TextView textView, String text, boolean isRichText) {
        MessageTextControlHelper.applyMessageTextStyle(textView);
        if (isRichText) {
            int maxWidth = (int) textView.getResources().getDimension(R.dimen.ysf_bubble_content_rich_image_max_width);
            RichTextRenderer.render(textView, text, maxWidth, message.getSessionId());
        } else {
            textView.setText(replaceEmoticonAndATagsAndLinks(context, text, textView));
        }
    }

    private Spannable replaceEmoticonAndATagsAndLinks(Context context, String text, TextView textView) {
        return SpanUtil.replaceWebLinks(context, MoonUtil.replaceEmoticonAndATags(context, text, message.getSessionId(), textView));
    }

    /**
     * Returns true when there is no message or its session has finished, and false when the
     * session has no active session. Otherwise it returns true only when the active session id
     * equals this message's session id.
     */
    public boolean isTmpBtnIsClick() {

        if (message == null) {
            return true;
        }

        SessionState sessionState = UnicornCore.getSessionManager().getSessionState(message.getSessionId());
        if (sessionState != null && sessionState.finished) {
            return true;
        }
        if (UnicornCore.getSessionManager().getActiveSession(message.getSessionId()) == null) {
            return false;
        }
        return UnicornCore.getSessionManager().getActiveSession(message.getSessionId()) == null
                || UnicornCore.getSessionManager().getActiveSessionId(message.getSessionId()) == getMsgSessionId();
    }
}

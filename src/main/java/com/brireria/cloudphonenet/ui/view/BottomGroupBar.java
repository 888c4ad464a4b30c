/*
 * Builds a four-tab bottom navigation bar from an inflated layout and keeps the selected tab, its
 * icons and its title colours in step. Icon views, title views and both icon-resource lists share
 * one index order (home, reward, help, mine) that matches the HomeTab ordinals, so a tab's ordinal
 * indexes all of them. Per-tab click listeners tell single taps from double taps. Single taps go
 * to switchTab, which notifies the OnTabClickListener, recolours the tabs and cross-fades the
 * previous tab's icon. The reward tab switches between a GIF guide mode and a plain icon mode, and
 * the help tab shows a marker until a cached flag records that help was tapped.
 */
package com.brireria.cloudphonenet.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ld.cph.gl.R;
import com.ruffian.library.widget.RView;

import java.util.ArrayList;
import java.util.List;

import cache.KeyValueCache;

import image.GifLoadHelper;

/**
 * 功能描述:自定义组合view
 */
@Keep
public class BottomGroupBar extends LinearLayout {

    /**
     * Cache key whose boolean records that the help tab has been tapped. The help click writes
     * true and showHelpIcon reads it.
     */
    private static final String HELP_KEY = "help_guide_key_";
    private ImageView helpIcon;

    /**
     * This order must match iconList, titleList and both resource lists, because ordinal() is used
     * as their index.
     */
    public enum HomeTab {
        TAB_HOME,
        TAB_REWARD,
        TAB_HELP,
        TAB_MINE
    }


    /**
     * Tab most recently passed to switchTab, which getCurrentTab returns.
     */
    private HomeTab curTab = HomeTab.TAB_HOME;

    private ImageView gifIv;

    private ImageView rewardIv;

    //消息提示
    private RView messageV;

    //选中和未选中 图标的资源id
    private List<Integer> selectIconResIds;
    private List<Integer> unSelectIconResIds;

    //包含选择之后图标颜色
    private int selectColor;
    private int unSelectColor;

    private OnTabClickListener onTabClickListener;

    /**
     * Tab whose icon was last drawn as selected. It stays null until the first switchTab, so that
     * first call always goes through.
     */
    private HomeTab preTab;

    private List<ImageView> iconList;

    private List<TextView> titleList;

    private View mineClickV;
    //奖励引导图是否被主动点击过
    private boolean userClickEvent;

    public BottomGroupBar(Context context) {
        this(context, null);
    }

    public BottomGroupBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Shows the reward GIF guide in place of the static reward icon, unless the user has already
     * opened the reward tab; in that case the static icon stays.
     */
    public void showCheckModel() {
        //引导模式 用户已经主动点击 则为普通模式
        if (userClickEvent) {
            showCommon(false);
        } else {
            if (rewardIv != null) {
                rewardIv.setVisibility(INVISIBLE);
            }
            if (gifIv != null) {
                gifIv.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Switches the reward tab to its static icon. userClickEvent latches: once a call passes true
     * it stays true and later false calls cannot clear it, so showCheckModel never shows the GIF
     * again.
     */
    public void showCommon(boolean userShow) {
        if (!userClickEvent) {
            userClickEvent = userShow;
        }

        if (gifIv != null) {
            gifIv.setVisibility(GONE);
        }
        if (rewardIv != null) {
            rewardIv.setVisibility(VISIBLE);
        }
    }

    public BottomGroupBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden marker takes no space.
     */
    public void isShowMsgTip(boolean flag) {
        messageV.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    //init相关view
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates the layout into this bar, then collects views in the shared home, reward, help,
        // mine order that switchTab and changeUiStatus rely on.
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.bottom_navigation_view_layout, this);
        ImageView homeIconV = findViewById(R.id.bootom_navigation_view_homeIv);
        ImageView helpIconV = findViewById(R.id.bootom_navigation_view_help_iv);
        ImageView mineIconV = findViewById(R.id.bootom_navigation_view_mine_iv);
        rewardIv = findViewById(R.id.bottom_navigation_view_reward_iv);
        gifIv = findViewById(R.id.bottom_navigation_view_reward_gif);
        helpIcon = findViewById(R.id.iv_help_icon);
        // The reward slot holds rewardIv, the static icon, so selection colouring never touches
        // the GIF view.
        iconList = new ArrayList<>(4);
        iconList.add(homeIconV);
        iconList.add(rewardIv);
        iconList.add(helpIconV);
        iconList.add(mineIconV);
        messageV = findViewById(R.id.bootom_navigation_view_meassage_tv);
        TextView homeTv = findViewById(R.id.bootom_navigation_view_home_tv);
        TextView helpTv = findViewById(R.id.bootom_navigation_view_help_tv);
        TextView mineTv = findViewById(R.id.bootom_navigation_view_mine_tv);
        TextView rewardTv = findViewById(R.id.bottom_navigation_view_reward_tv);
        titleList = new ArrayList<>(4);
        titleList.add(homeTv);
        titleList.add(rewardTv);
        titleList.add(helpTv);
        titleList.add(mineTv);


        //选中和未选中的资源id进行存储下来
        selectIconResIds = new ArrayList<>(4);
        selectIconResIds.add(R.drawable.ic_new_obdeza_ck);
        selectIconResIds.add(R.drawable.ic_new_reward_ck);
        selectIconResIds.add(R.drawable.ic_new_discover_ck);
        selectIconResIds.add(R.drawable.ic_new_mine_ck);

        unSelectIconResIds = new ArrayList<>(4);
        unSelectIconResIds.add(R.drawable.ic_new_obdeza);
        unSelectIconResIds.add(R.drawable.ic_new_reward);
        unSelectIconResIds.add(R.drawable.ic_new_discover);
        unSelectIconResIds.add(R.drawable.ic_new_mine);

        // Selected and unselected title colours applied by changeUiStatus.
        selectColor = Color.parseColor("#E54724");
        unSelectColor = Color.parseColor("#C0C0C0");

        findViewById(R.id.bootom_navigation_view_home_ll).setOnClickListener(mHomeClick);
        findViewById(R.id.bootom_navigation_view_help_ll).setOnClickListener(mHelpClick);
        mineClickV = findViewById(R.id.bootom_navigation_view_mine_cl);
        mineClickV.setOnClickListener(mMineClick);
        findViewById(R.id.bottom_navigation_view_reward).setOnClickListener(mRewardClick);

        // Loads the GIF but hides it at once through showCommon(false), so the bar starts in plain
        // icon mode until showCheckModel is called.
        GifLoadHelper.loadGif(R.drawable.ic_wel_reward_no_check, gifIv);
        showCommon(false);
        showHelpIcon();
    }

    /**
     * 资源id转换成bitmap
     *
     * @param resId
     * @return
     */
    public Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(getResources(), resId);
    }

    /**
     * 组合drawable
     */
    private TransitionDrawable initAnimation(Bitmap a, Bitmap b) {
        // Builds a cross-fade from the first bitmap to the second and starts it at once, running
        // over 500 ms. With cross-fade enabled, the first layer fades out while the second fades
        // in.
        BitmapDrawable abmpDrawable = new BitmapDrawable(getResources(), a);
        BitmapDrawable bbmpDrawable = new BitmapDrawable(getResources(), b);
        Drawable[] arrayDrawable = new Drawable[]{abmpDrawable, bbmpDrawable};
        TransitionDrawable transitionDrawable = new TransitionDrawable(arrayDrawable);
        transitionDrawable.setCrossFadeEnabled(true);
        transitionDrawable.startTransition(500);

        return transitionDrawable;
    }


    /**
     * 设置指定位置的选中颜色 和渐变动画
     */
    private void startAlphaAnimation(HomeTab tab) {
        // Returns for a null tab, which is the case on the first switchTab while preTab is still
        // null. It also returns for an ordinal with no icon view.
        if (null == tab || tab.ordinal() >= iconList.size()) {
            return;
        }
        int position = tab.ordinal();

        // Fades the tab's icon from its selected image to its unselected one. switchTab calls this
        // for the tab being left, after changeUiStatus has set its static unselected image, and
        // the fade replaces that image.
        Bitmap a = getBitmap(selectIconResIds.get(position));//选中图片
        Bitmap b = getBitmap(unSelectIconResIds.get(position));//未选中图片
        iconList.get(position).setImageDrawable(initAnimation(a, b));
    }

    /**
     * 改变视图状态
     */
    public void changeUiStatus(int select) {
        // Sets the icon and title colour of every tab: index select gets the selected pair and all
        // others the unselected pair. A null icon or title stops the loop and leaves later tabs as
        // they were. An index outside 0..3 leaves every tab unselected.
        for (int i = 0; i < iconList.size(); i++) {
            ImageView imageView = iconList.get(i);
            TextView textView = titleList.get(i);
            if (imageView == null || textView == null) {
                break;
            }
            if (i == select) {
                imageView.setImageResource(selectIconResIds.get(i));
                textView.setTextColor(selectColor);
            } else {
                imageView.setImageResource(unSelectIconResIds.get(i));
                textView.setTextColor(unSelectColor);
            }
        }
    }

    /**
     * onClickTab fires for a switch to a different tab. Each double-tap callback fires for its own
     * tab without switching tabs.
     */
    public interface OnTabClickListener {
        public void onClickTab(HomeTab homeTab);

        void onHelpDoubleClick();

        void onRewardDoubleClick();

        void onHomeDoubleClick();

        void onMineDoubleClick();
    }

    public HomeTab getCurrentTab() {
        return curTab;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Opening the reward tab marks the guide as seen before the same-tab check, so even a repeated
     * tap on reward records it. A tap on the already selected tab updates curTab and returns
     * without notifying. Otherwise the order is: notify, recolour all tabs, fade the previous
     * tab's icon, then store the new tab as preTab. Example: going from home to help, the listener
     * gets TAB_HELP, index 2 takes the selected colour, and the home icon fades to unselected.
     */
    public void switchTab(HomeTab tab) {
        if (tab == HomeTab.TAB_REWARD) {
            showCommon(true);
        }
        curTab = tab;
        if (preTab == curTab) {
            return;
        }
        if (onTabClickListener != null) {
            onTabClickListener.onClickTab(curTab);
        }
        changeUiStatus(curTab.ordinal());
        startAlphaAnimation(preTab);
        preTab = this.curTab;
    }

    /**
     * Exposes the mine tab's clickable container, the only tab container kept as a field.
     */
    public View getMineContainer() {
        return mineClickV;
    }

    /**
     * 消息是否已经显示
     * @return
     */
    public boolean isMsgVisibility(){
        // Null-guarded, so a layout without the marker view reports it as hidden.
        if (messageV == null){
            return false;
        }else {
            return messageV.getVisibility() == View.VISIBLE;
        }
    }

    /**
     * Selects home each time the bar is attached. preTab survives detaching, so reattaching while
     * another tab is selected switches back and notifies the listener; if home is already preTab,
     * nothing is notified.
     */
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        switchTab(HomeTab.TAB_HOME);
    }

    /**
     * Starts at 0, so the first tap always counts as a single tap.
     */
    private long homeLastClickTime = 0;//记录上次点击时间用于区分双击事件

    private final OnClickListener mHomeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long currentClickTime = System.currentTimeMillis();
            // Taps more than 500 ms apart are single taps and switch tabs; a tap within 500 ms of
            // the previous one is a double tap and only notifies. The time is stored on every tap,
            // so three quick taps give one switch and two double-tap callbacks.
            if ((currentClickTime - homeLastClickTime) > 500) {
                switchTab(HomeTab.TAB_HOME);
            } else {
                if (onTabClickListener != null) {
                    //双击
                    onTabClickListener.onHomeDoubleClick();
                }
            }
            homeLastClickTime = currentClickTime;
        }
    };

    private long helpLastClickTime = 0;//记录上次点击时间用于区分双击事件

    private final OnClickListener mHelpClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long currentClickTime = System.currentTimeMillis();
            // The help-seen flag is written first and read back by showHelpIcon at the end, so the
            // help marker hides on the first tap, single or double.
            KeyValueCache.getInstance().putBoolean(HELP_KEY, true);
            if ((currentClickTime - helpLastClickTime) > 500) {
                switchTab(HomeTab.TAB_HELP);
            } else {
                //双击
                if (onTabClickListener != null) {
                    onTabClickListener.onHelpDoubleClick();
                }
            }
            helpLastClickTime = currentClickTime;
            showHelpIcon();
        }
    };

    private long rewardLastClickTime = 0;//记录上次点击时间用于区分双击事件

    private  final View.OnClickListener mRewardClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long currentClickTime = System.currentTimeMillis();
            // Same 500 ms single/double rule as the home tab.
            if ((currentClickTime - rewardLastClickTime) > 500) {
                switchTab(HomeTab.TAB_REWARD);
            } else {
                //双击
                if (onTabClickListener != null) {
                    onTabClickListener.onRewardDoubleClick();
                }
            }
            rewardLastClickTime = currentClickTime;

        }
    };

    private void showHelpIcon() {
        // The flag defaults to false, so the marker shows until the help tab is tapped once.
        // INVISIBLE keeps the marker's space in the layout.
        boolean hasShown = KeyValueCache.getInstance().getBoolean(HELP_KEY, false);
        //false表示尚未点击过帮助
        if (hasShown) {
            helpIcon.setVisibility(INVISIBLE);
        } else {
            helpIcon.setVisibility(VISIBLE);
        }
    }

    private long mineLastClickTime = 0;//记录上次点击时间用于区分双击事件

    private final OnClickListener mMineClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long currentClickTime = System.currentTimeMillis();
            // Same 500 ms single/double rule as the other tabs.
            if ((currentClickTime - mineLastClickTime) > 500) {
                switchTab(HomeTab.TAB_MINE);
            } else {
                //双击
                if (onTabClickListener != null) {
                    onTabClickListener.onMineDoubleClick();
                }
            }
            mineLastClickTime = currentClickTime;
        }
    };
}

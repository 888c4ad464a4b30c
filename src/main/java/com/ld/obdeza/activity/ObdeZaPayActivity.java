/*
 * Drives the purchase page for cloud phone packages: the user picks a card type, a price package,
 * a quantity and a server area, then submits an order. Choosing a type in the radio group
 * refreshes the title, the language list and the function grid, and asks the view model for that
 * type's prices. A loaded price list selects its first package, resets the quantity range and the
 * total, and shows at most four entries until the footer expands it. Submitting shows a blocking
 * loading popup and hands the order to the view model; its result either closes the page when
 * nothing is owed or opens the payment screen. The diamond balance kept in the view model is
 * refreshed by its own query and by event-bus messages, and some of those messages resubmit the
 * order once a new balance arrives.
 */
package com.ld.obdeza.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.arouter.RouterActivityPath;
import com.ld.common.bean.ApiMyBalanceBean;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.bean.ReserveInfo;
import com.ld.comm.api.bean.device.ObdeZaPayBean;
import com.ld.common.bean.ObdeZaPriceBean;
import com.ld.common.delegate.LanguageMatch;
import com.ld.common.delegate.LanguageType;
import com.ld.common.delegate.ServerAreaType;
import com.ld.common.ui.CircleRadioGroup;
import com.ld.common.ui.PriceView;
import com.ld.common.ui.SelectDialog;
import com.ld.common.ui.view.ServerLocaleView;
import com.ld.common.constants.SpecialEvent;
import app.util.AdjustTracker;
import com.ld.network.entity.ApiEmptyResponse;
import com.ld.network.observer.StateLiveData2;
import com.ld.obdeza.R;
import com.ld.obdeza.adapter.YunFunctionAdapter;
import com.ld.obdeza.adapter.ObdeZaPayAdapter;
import com.ld.obdeza.view.AdderView;
import com.ld.obdeza.viewmodel.ObdeZaPayViewModel;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import event.EventCenter;

import app.log.ServiceLocator;

import com.lxj.xpopup.XPopup;

import app.device4.CardQueryUrls;

import app.click2.ClickDebounceUtils;

@Route(path = RouterActivityPath.ObdeZa.PAGER_YUN_PHONE_PAY)
public class ObdeZaPayActivity extends BaseActivity<ObdeZaPayViewModel> {
    @BindView(R.id.topBar)
    public TopBarLayout topBar;
    @BindView(R.id.adderView)
    public AdderView adderView;
    @BindView(R.id.priceView)
    public PriceView priceView;

    @BindView(R.id.pay)
    public TextView pay;

    /**
     * Taken from the inflated list header in initHeadView rather than bound by ButterKnife; it
     * holds the two-part styled title built by updateTypeTitle.
     */
    public TextView infoTextView;
    //最多展示4个按钮
    public static int collapsedItemCount = 4;

    /**
     * Like infoTextView, these come from the header view; serverLocalView supplies the server area
     * that submitOrder, onOrderCreated and buyDevice read.
     */
    public RecyclerView functionRecyclerView;
    public ServerLocaleView serverLocalView;

    /**
     * True while the full price list is shown; every price load resets it to false, together with
     * the collapsed arrow drawable.
     */
    public boolean expanded = false; // 默认折叠

    /**
     * Footer views from initFootView; the footer is hidden whenever the loaded list has no more
     * than collapsedItemCount packages.
     */
    public FrameLayout moreLayout;
    public TextView moreTextView;
    /**
     * Full price list for the current card type; the adapter may hold only its first entries, so
     * check flags are cleared across this whole list.
     */
    public List<ObdeZaPriceBean> priceList;
    public LoadingPopupView loadingPopupView;
    /**
     * Shared by the reserve-success and pay-failed dialogs; onRemindConfirm dismisses whichever
     * instance was stored last.
     */
    public SelectDialog selectDialog;

    @BindView(R.id.rg_type)
    public CircleRadioGroup rg_type;

    @BindView(R.id.rcyMeal)
    public RecyclerView rcyMeal;

    @BindView(R.id.cl_yun_renew_layer)
    public ConstraintLayout clYunRenewLayer;

    /**
     * Adapter for the package list; it also carries the header with type title, function grid and
     * locale picker, and the footer with the more toggle.
     */
    public ObdeZaPayAdapter payAdapter;

    /**
     * Created lazily by initFunctionList and filled by onFunctionsSelected once the function list
     * arrives.
     */
    public YunFunctionAdapter functionAdapter;

    // 当前选中的功能价格
    public ObdeZaPriceBean selectPrice = null;

    //购买数量
    public int buyCount = 1;
    //原始弹窗
    private static final int TAG_IMPORTAL = 2;

    //1K类型，3B类型
    public int cardType = -1;
    /**
     * extraPrice is added to the package's unit price before the total is computed in
     * updatePriceView; it starts at zero and no method in this class changes it.
     */
    public int extraCount = 0;
    public float extraPrice = 0f;

    @Override
    public int getLayoutId() {
        return R.layout.act_yun_phone_pay;
    }

    @Nullable
    @Override
    public View getImmersionTitleBar() {
        return topBar;
    }

    @Override
    public void initData() {
        // Balance, function list and phone list are requested together; their results arrive
        // through the observers registered in initViewObservable.
        getMViewModel().queryBalance();
        getMViewModel().loadFunctionList();
        getMViewModel().loadPhoneList();
    }

    @Override
    public void initViewObservable() {
        // Each phone-list update re-decides whether the renew banner is shown for the current card
        // type.
        getMViewModel().getPhoneListData().observe(this, records -> {
            updateRenewLayer(records);
        });
        //获取云机的价格列表
        getMViewModel().getCardPriceLiveData().observeState(this, new StateLiveData2.StateListener<List<ObdeZaPriceBean>>() {
            @Override
            public void onFailed(Integer code, String message) {
                StateLiveData2.StateListener.super.onFailed(code, message);
            }

            @Override
            public void onException(Throwable e) {
                StateLiveData2.StateListener.super.onException(e);
            }

            @Override
            public void onSuccess(List<ObdeZaPriceBean> data) {
                // A non-empty list selects its first package and refreshes the count range, total
                // and visible entries.
                onPriceListLoaded(data);
            }

            @Override
            public void onEmpty() {
                // An empty result goes through the same path with null, which clears the adapter
                // and hides the more footer.
                onPriceListLoaded(null);
            }

            @Override
            public void onComplete() {
                // Closes the loading dialog opened by refreshTypeContent, whatever the outcome of
                // the price request.
                cancelLoadingDialog();
            }
        });
        //创建订单信息
        getMViewModel().getPayResultLiveData().observeState(this, new StateLiveData2.StateListener<ObdeZaPayBean>() {
            @Override
            public void onSuccess(ObdeZaPayBean data) {
                onOrderCreated(data);
            }

            @Override
            public void onComplete() {
                cancelLoadingDialog();
            }

            @Override
            public void onFailed(Integer code, String message) {
                // The failure code is turned into a string so onPayFailedDialog can compare it
                // with "-2".
                onPayFailedDialog(String.valueOf(code), message);
            }

            @Override
            public void onException(Throwable e) {
                StateLiveData2.StateListener.super.onException(e);
            }

            @Override
            public void onEmpty() {
                StateLiveData2.StateListener.super.onEmpty();
            }
        });

        getMViewModel().getReserveLiveData().observeState(this, new StateLiveData2.StateListener<ReserveInfo>() {
            @Override
            public void onFailed(Integer code, String message) {
                StateLiveData2.StateListener.super.onFailed(code, message);
            }

            @Override
            public void onException(Throwable e) {
                StateLiveData2.StateListener.super.onException(e);
            }

            @Override
            public void onEmpty() {
                StateLiveData2.StateListener.super.onEmpty();
            }

            @Override
            public void onSuccess(ReserveInfo data) {
                // Only a successful reserve shows a dialog; the other states keep the listener's
                // default handling.
                showReserveSuccess(data);
            }

            @Override
            public void onComplete() {
                StateLiveData2.StateListener.super.onComplete();
            }
        });
        //钻石余额数据
        getMViewModel().getBalanceData().observeState(this, state -> {
            // A loaded balance is stored and may trigger a pending resubmission; every failure
            // path stores -1 as the amount instead.
            state.setSuccess(result -> onBalanceLoaded(result));
            state.setFailure((code, msg) -> onBalanceFailed(code, msg));
            // The finish callback checks the final value: an ApiEmptyResponse counts as a failed
            // balance and stores -1, anything else returns null and changes nothing.
            state.setFinish(() -> getMViewModel().getBalanceData().getValue() instanceof ApiEmptyResponse ? onBalanceError() : null);
            state.setError(t -> onBalanceThrowable(t));
            return null;
        });

        //云手机功能列表
        getMViewModel().getFunctionListData().observeState(this, state -> {
            // Only success is handled; the received list is stored in the view model and shown in
            // the function grid.
            state.setSuccess(r -> onFunctionsSelected(r));
            return null;
        });
        //功能提示关闭弹窗信息
        EventCenter.Builder event11 = EventCenter.builder(11);
        // Event 11 carries a tag; onCloseEvent parses it and finishes the page only when it equals
        // TAG_IMPORTAL.
        event11.consumer = (io.reactivex.functions.Consumer<Object>) this::onCloseEvent;
        addDisposable(event11.subscribe());
        //收到余额后重新提交订单
        EventCenter.Builder event37 = EventCenter.builder(37);
        // Event 37 carries a balance and resubmits straight away, while event 38 re-queries the
        // balance and lets onBalanceLoaded resubmit when it arrives.
        event37.consumer = (io.reactivex.functions.Consumer<Object>) this::onBalanceEvent;
        addDisposable(event37.subscribe());
        EventCenter.Builder event38 = EventCenter.builder(38);
        event38.consumer = (io.reactivex.functions.Consumer<Object>) this::onBalanceRefreshEvent;
        addDisposable(event38.subscribe());

        // A pushed float balance is stored at once and then confirmed by a fresh query.
        LiveEventBus.get("event_branch", Float.class)
                .observe(this, this::onBranchValue);

        getMViewModel().getLanguageData().observe(this, languageType -> {
            onLanguageChanged(languageType);
        });

        EventCenter.Builder event57 = EventCenter.builder(57);
        // Event 57 reloads the phone list, which in turn refreshes the renew banner.
        event57.consumer = (io.reactivex.functions.Consumer<Object>) this::onRefreshEvent;
        addDisposable(event57.subscribe());

        //支付结果
        getMViewModel().getPayBeanLiveData().observeState(this, state -> {
            state.setSuccess(r -> {
                if (null != loadingPopupView) {
                    loadingPopupView.dismiss();
                }
                // A pay amount of zero means the order is already settled: event 11 is posted with
                // tag 2, the card event is tracked and the page closes. Otherwise the order number
                // is stored and the payment screen is opened for the selected package.
                if (r.getPayAmount() == 0f) {
                    EventCenter.getInstance().post(11, 2);
                    AdjustTracker.trackEvent(SpecialEvent.EVENT_GET_CARD);
                    finish(); //关闭当前页面
                } else {
                    getMViewModel().setOrderNo(r.getId());
                    buyDevice();
                }
                return null;
            });
            state.setError(t -> onServerError());
            // An ApiEmptyResponse as the final value is handled like a thrown error: the loading
            // popup is dismissed and a server error dialog appears.
            state.setFinish(() -> getMViewModel().getPayBeanLiveData().getValue() instanceof ApiEmptyResponse ? onServerError() : null);
            state.setFailure((c, m) -> onPayFailed(c, m));
            return null;
        });
    }

    public void onPriceListLoaded(List<ObdeZaPriceBean> data) {
        if (null != data && data.size() > 0) {
            // collapsedItemCount is reset to four here, so a list longer than that is collapsed
            // behind the "more" footer after a load. It is a static field, so it is reset on every
            // load rather than carried over from another instance of this page.
            collapsedItemCount = 4;
            // The first package becomes the selection on every load, so updateCountRange and
            // updatePriceView below always see a non-null selectPrice.
            expanded = false;
            priceList = data;
            moreTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(com.ld.common.R.drawable.ic_list_off), null);
            selectPrice = priceList.get(0);
            selectPrice.setCheck(true);
            adderView.clearFocus();
            updateCountRange();
            updatePriceView();
            // Example: six packages load, so the footer shows and the adapter gets entries 0 to 3;
            // with four or fewer the whole list is shown and the footer stays hidden.
            if (priceList.size() > collapsedItemCount) {
                moreLayout.setVisibility(View.VISIBLE);
                // subList is a view backed by priceList, so the adapter's items are the same
                // objects whose check flags are cleared on selection.
                List<ObdeZaPriceBean> maxData = priceList.subList(0, collapsedItemCount);
                payAdapter.setNewData(maxData);
            } else {
                moreLayout.setVisibility(View.GONE);
                payAdapter.setNewData(priceList);
            }
        } else {
            // Clearing the adapter leaves selectPrice at its previous value.
            payAdapter.setNewData(null);
            moreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示续租b金
     */
    private void updateRenewLayer(List<PhoneRsp.RecordsBean> records) {
        // The view model decides from the card type and the user's phone records; the banner is
        // only toggled here.
        boolean isShow = getMViewModel().shouldShowRenew(cardType, records);
        clYunRenewLayer.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The @BindView fields and the pay click are bound once the content view is set.
        ButterKnife.bind(this);
        topBar.setTitleText(getString(com.ld.common.R.string.add_cloud_phone));
        // With exactly one phone of the current card type, renewal opens directly for that device;
        // with none or several, a device selection screen opens for the type.
        clYunRenewLayer.setOnClickListener(v -> {
            ClickDebounceUtils.INSTANCE.disableBriefly(v);
            List<PhoneRsp.RecordsBean> phoneBeans = getMViewModel().getCardRecords(cardType);
            if (null != phoneBeans && phoneBeans.size() == 1) {
                PhoneRsp.RecordsBean phoneBean = phoneBeans.get(0);
                LauncherArouterHelper.launchRenewWithDevice(phoneBean);
            } else {
                LauncherArouterHelper.launcherReSelectRenewDevice(cardType, false);
            }
        });
        topBar.getBackView().setOnClickListener(v -> {
            finish();
        });

        // The adapter is created before initHeadView and initFootView, which add their views to
        // it.
        payAdapter = new ObdeZaPayAdapter(true);
        rcyMeal.setLayoutManager(new LinearLayoutManager(this));
        rcyMeal.setAdapter(payAdapter);
        // Every quantity change stores the new count and recomputes the total.
        adderView.setOnValueChangeListene(newValue -> {
            buyCount = newValue;
            updatePriceView();
        });
        //得到合适的价格
        payAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<ObdeZaPriceBean> datas = payAdapter.getData();
            if (datas != null && datas.size() > 0) {
                // When a package that is not yet checked is tapped, every package in the full list
                // is unchecked first, so only one stays checked even while the adapter shows a
                // sublist. The count is then reset to that package's minimum and the total
                // redrawn.
                if (position >= 0) {
                    selectPrice = datas.get(position);
                    if (!selectPrice.isCheck()) {
                        for (ObdeZaPriceBean payBean : priceList) {
                            payBean.setCheck(false);
                        }
                        selectPrice.setCheck(true);
                    }
                    payAdapter.notifyDataSetChanged();
                    adderView.clearFocus();
                    updateCountRange();
                    updatePriceView();
                }
            }
        });
        initHeadView();
        initFootView();
    }

    @SuppressLint("StringFormatInvalid")
    public void showReserveSuccess(ReserveInfo reserveInfo) {
        String content = getString(com.ld.common.R.string.subscribe_succeed);
        String positiveBtn = getString(com.ld.common.R.string.determine);
        String reserveTip = getString(com.ld.common.R.string.tip_arrival_remind);
        selectDialog = new SelectDialog(false, true);
        selectDialog.title = content;
        // The tip string is formatted with the reserve total as its single argument.
        selectDialog.content = String.format(reserveTip, reserveInfo.getTotal());
        selectDialog.rightText = positiveBtn;
        selectDialog.rightClickListener = view -> {
            selectDialog.dismiss();
        };
        selectDialog.show(getSupportFragmentManager(), getTAG());
    }

    /**
     * head
     */
    public final void initHeadView() {
        // Locale data is prepared before the header containing serverLocalView is inflated and
        // attached.
        getMViewModel().initLocale(this);
        View head = LayoutInflater.from(this).inflate(R.layout.yun_phone_pay_head, (ViewGroup) rcyMeal.getParent(), false);
        infoTextView = head.findViewById(R.id.tv_info);
        functionRecyclerView = head.findViewById(R.id.rv_yun_function);
        serverLocalView = head.findViewById(R.id.mrs_local);
        payAdapter.addHeaderView(head);

        // Choosing a card type stores it first, because the language list, title, function list
        // and price request that follow all read cardType.
        rg_type.setOnCheckedCallback(checkedId -> {
            cardType = checkedId;
            //修改语言类型
            refreshLanguage();
            refreshTypeContent();
            getMViewModel().setSelectedType(cardType);
        });

        rg_type.loadCardTypes(null);

        // A user change of server or language is forwarded to the view model keyed by the current
        // card type.
        serverLocalView.setOnChangeListener((serverType, languageType) -> {
            getMViewModel().updateLanguage(cardType, languageType);
            return null;
        });
    }

    /**
     * 切换类型后刷新标题、功能列表和价格列表
     */
    public final void refreshTypeContent() {
        // The loading dialog shown here is closed by the price observer's onComplete.
        showLoadingDialog("");
        updateTypeTitle(cardType);
        initFunctionList(cardType);
        getMViewModel().getYunPP(cardType);
    }

    /**
     * footView
     */
    public final void initFootView() {
        View footView = LayoutInflater.from(this).inflate(R.layout.yun_phone_pay_foot, (ViewGroup) rcyMeal.getParent(), false);
        moreLayout = footView.findViewById(R.id.more);
        moreTextView = footView.findViewById(R.id.tv_more);
        moreLayout.setOnClickListener(view -> {
            toggleExpand();

        });
        payAdapter.addFooterView(footView);
    }

    /**
     * 展开或折叠套餐列表
     */
    public final void toggleExpand() {
        // Collapsing trims the adapter's current data to the first collapsedItemCount entries;
        // expanding always restores the full priceList. The arrow drawable follows the new state.
        if (expanded) {
            expanded = false;
            List<ObdeZaPriceBean> beans = payAdapter.getData();
            if (beans.size() > collapsedItemCount) {
                payAdapter.setNewData(beans.subList(0, collapsedItemCount));  // 折叠
            }
            moreTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, com.ld.common.R.drawable.ic_list_off), null);
        } else {
            expanded = true;
            payAdapter.setNewData(priceList);  // 展开
            moreTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, com.ld.common.R.drawable.ic_list_on), null);
        }
    }

    /**
     * 更新价格
     */
    public final void updatePriceView() {
        // The total is count times unit price plus extraPrice, scaled by 0.01 and clamped at zero;
        // for example price 1999, extraPrice 0 and count 3 give 3 * 1999 * 0.01 = 59.97, shown as
        // "59.97".
        float price = selectPrice == null ? 0 : selectPrice.getPrice();
        price += extraPrice;
        float fee = buyCount * price * 0.01f;
        if (fee < 0) {
            fee = 0;
        }
        priceView.setFirst(getString(com.ld.common.R.string.total) + " ");
        priceView.setSecond(getString(com.ld.common.R.string.money_unit) + " ");
        priceView.setThird(String.format("%.2f", fee));
    }

    /**
     * 功能列表
     */
    public final void initFunctionList(int type) {
        // The adapter and its four-column grid are built only once; later type changes reuse them,
        // and new data arrives through onFunctionsSelected.
        if (functionAdapter == null) {
            functionAdapter = new YunFunctionAdapter();
            functionAdapter.setNewData(null);
            functionRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            functionRecyclerView.setAdapter(functionAdapter);
            functionAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Only the last grid item reacts; it opens the support web page with a query built
                // from the current cardType and the context.
                if (position != functionAdapter.getData().size() - 1) {
                    return;
                }
                ClickDebounceUtils.INSTANCE.disableBriefly(view);
                String endUrlTag2 = CardQueryUrls.buildQuery(cardType, view.getContext());
                ServiceLocator.logDebug("end url:" + endUrlTag2);
                AdjustTracker.trackEvent(SpecialEvent.EVENT_BUY_SUPPORT);
                LauncherArouterHelper.launchWeb(getString(com.ld.common.R.string.buy_support_title), "https://www.cloudphone.example/en/app_devices_setting_hw.html" + endUrlTag2, 100861);
            });
        }
    }

    private Unit onServerError() {
        // Server errors dismiss the order's loading popup before the error dialog is shown.
        if (null != loadingPopupView) {
            loadingPopupView.dismiss();
        }
        showErrorDialog("server error");
        return null;
    }

    /**
     * 拉取到的余额才会生效
     */
    private Unit onBalanceLoaded(ApiMyBalanceBean bean) {
        // The usable diamond amount is stored; if event 38 marked a refresh as pending, the flag
        // is cleared and the order is resubmitted without forcing confirmation.
        getMViewModel().setAmount(bean.getUsableDiamond());
        if (balanceRefreshPending) {
            balanceRefreshPending = false;
            submitOrder(false);
        }
        return null;
    }

    private Unit onBalanceFailed(Integer código, String mensagem) {
        // -1 marks the balance as unknown; the three failure handlers all store it.
        getMViewModel().setAmount(-1f);
        return null;
    }

    private Unit onBalanceError() {
        getMViewModel().setAmount(-1f);
        return null;
    }

    private Unit onBalanceThrowable(Throwable t) {
        getMViewModel().setAmount(-1f);
        return null;
    }

    private Unit onFunctionsSelected(ArrayList data) {
        // Relies on initFunctionList having created functionAdapter before the function list
        // result is delivered.
        getMViewModel().setFunctionList(data);
        functionAdapter.setNewData(data);
        return null;
    }

    /**
     * Set by event 38 and consumed by the next successful balance load, so a single refresh
     * triggers at most one resubmission.
     */
    public boolean balanceRefreshPending = false;

    private void onCloseEvent(Object o) throws Exception {
        // The event payload is read through its string form, so a non-numeric payload makes
        // parseInt throw.
        int tag = Integer.parseInt(o.toString());
        if (tag == TAG_IMPORTAL) {
            finish();
        }
    }

    private void onBalanceEvent(Object o) throws Exception {
        // The payload's string form is parsed as the new balance before the order is resubmitted
        // with isMust false.
        float balance = Float.parseFloat(o.toString());
        getMViewModel().setAmount(balance);
        submitOrder(false);
    }

    private void onBalanceRefreshEvent(Object o) throws Exception {
        // The flag is set before the query so onBalanceLoaded sees it when the fresh balance
        // arrives.
        balanceRefreshPending = true;
        getMViewModel().queryBalance(); // 需要刷新一次钻石的余额
    }

    private void onBranchValue(Float aFloat) {
        getMViewModel().setAmount(aFloat);
        getMViewModel().queryBalance();
    }

    private void onLanguageChanged(LanguageType languageType) {
        // The full locale list is set first, then refreshLanguage narrows it to the list for the
        // current card type before the view model is told about the new language.
        LanguageType languageLocal = getMViewModel().getLanguageType(cardType);
        serverLocalView.setLanguageList(LanguageMatch.Companion.getLocaleList(), languageLocal);
        refreshLanguage();
        getMViewModel().updateLanguage(cardType, languageType);
    }

    public final void refreshLanguage() {
        LanguageType languageLocal = getMViewModel().getLanguageType(cardType);
        // Types 9 and 35 use the S10 list, 3, 32 and 34 the KVip list, all others the default
        // list; in each case matchLanguage picks the entry corresponding to the stored language.
        switch (cardType) {
            case 9:
            case 35:
                LanguageType languageTypeS10 = getMViewModel().matchLanguage(languageLocal, getMViewModel().getS10Languages());
                serverLocalView.setLanguageList(getMViewModel().getS10Languages(), languageTypeS10);
                break;
            case 3:
            case 32:
            case 34:
                LanguageType languageTypeKVip = getMViewModel().matchLanguage(languageLocal, getMViewModel().getKVipLanguages());
                serverLocalView.setLanguageList(getMViewModel().getKVipLanguages(), languageTypeKVip);
                break;
            default:
                LanguageType languageType = getMViewModel().matchLanguage(languageLocal, getMViewModel().getDefaultLanguages());
                serverLocalView.setLanguageList(getMViewModel().getDefaultLanguages(), languageType);
                break;
        }
    }

    /**
     * 更新购买数量范围
     */
    public final void updateCountRange() {
        // Requires a non-null selectPrice. Example: minimum 1 and userLimit 3 give the range 1 to
        // 3, while a userLimit of null or 0 falls back to a maximum of 50; the count is reset to
        // the minimum.
        adderView.setMinValue(selectPrice.getMinNum());
        if (selectPrice.getUserLimit() != null && selectPrice.getUserLimit() > 0) {
            adderView.setMaxValue(selectPrice.getUserLimit());
        } else {
            adderView.setMaxValue(50);
        }
        buyCount = selectPrice.getMinNum();
        adderView.setValue(buyCount);
    }

    @OnClick(R.id.pay)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.pay) {
            // The pay button is disabled for one second to block repeated submissions.
            ClickDebounceUtils.INSTANCE.disableFor(view, 1000L);
            submitOrder(true);
        }
    }


    public final void submitOrder(boolean isMust) {
        //是否是必须弹窗提示的
        getMViewModel().setMustConfirm(isMust);
        //选中的价格
        if (null == selectPrice) {
            showToast(getString(com.ld.common.R.string.toast_choose_package));
            return;
        }
        //购买数量
        if (buyCount == 0) {
            showToast(getString(com.ld.common.R.string.toast_check_purchase_amount));
            return;
        }
        // The loading popup cannot be dismissed by back press or outside touch; the pay result
        // handlers dismiss it.
        loadingPopupView = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asLoading();
        loadingPopupView.show();

        // The server area is converted to ServerAreaType by enum constant name from the locale
        // view's current selection.
        getMViewModel().buyDevice(ServerAreaType.valueOf(serverLocalView.getCurrentSelectType().name()), selectPrice.getId(), buyCount, null);

    }

    private void onRemindConfirm(View view) {
        selectDialog.dismiss();
        // Reserves the package that was selected when the failed order was placed.
        getMViewModel().getReserve(selectPrice.getId());
    }

    public void onOrderCreated(ObdeZaPayBean bean) {
        int num = bean.getNum();
        float payAmount = bean.getPayAmount();
        // A non-zero amount opens the payment screen with the amount, count and id from the
        // created order; zero means the purchase already succeeded and the page closes.
        if (payAmount != 0) {
            LauncherArouterHelper.launchBuyDevice(selectPrice.getName(), payAmount, selectPrice.getCardType(), num, bean.getId(), getMViewModel().getAmount(), 4, serverLocalView.getCurrentSelectType(), getMViewModel().getSelectedFeatures());
        } else {
            //直接购买成功
            finish();
        }
    }

    public final void buyDevice() {
        AdjustTracker.trackEvent(SpecialEvent.EVENT_CLICK_BUY);
        // Unlike onOrderCreated, this passes the package's unit price and the selected package's
        // id rather than values from the created order.
        LauncherArouterHelper.launchBuyDevice(selectPrice.getName(),
                selectPrice.getPrice(), selectPrice.getCardType(),
                buyCount,
                String.valueOf(selectPrice.getId()),
                getMViewModel().getAmount(), 4, serverLocalView.getCurrentSelectType(), getMViewModel().getSelectedFeatures());
    }

    /**
     * 类型标题
     *
     * @param type 卡类型
     */
    public final void updateTypeTitle(int type) {
        // Types without a branch leave both parts empty, so the check below skips them and the
        // title text stays as it was.
        String tag = "";
        String msg = "";
        if (type == 35) {
            tag = getString(com.ld.common.R.string.string_s10_info) + " - ";
            msg = getString(com.ld.common.R.string.string_buy_s10);
        } else if (type == 3) {
            tag = getString(com.ld.common.R.string.string_bvip_info) + " - ";
            msg = getString(com.ld.common.R.string.string_buy_bvip);
        } else if (type == 32) {
            tag = getString(com.ld.common.R.string.string_kvip_info) + " - ";
            msg = getString(com.ld.common.R.string.string_buy_kvip);
        } else if (type == 1) {
            tag = getString(com.ld.common.R.string.string_kvip_info) + " - ";
            msg = getString(com.ld.common.R.string.string_buy_svip);
        } else if (type == 34) {
            tag = getString(com.ld.common.R.string.string_kvip_info) + " - ";
            msg = getString(com.ld.common.R.string.string_buy_kvip);
        } else if (type == 9) {
            tag = getString(com.ld.common.R.string.string_s10_info) + " - ";
            msg = getString(com.ld.common.R.string.string_buy_kvip9);
        } else if (type == 2) {
            tag = getString(com.ld.common.R.string.string_qvip_info) + " - ";
            msg = getString(com.ld.common.R.string.string_buy_qvip);
        }
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            // The tag part gets the first colour at 15dp and the message part the second colour at
            // 12dp; each span covers its part by the lengths of the two strings.
            SpannableString ss = new SpannableString(tag + msg);
            int colorOfFirstPart = ContextCompat.getColor(this, com.ld.common.R.color.color_666666);
            ss.setSpan(new ForegroundColorSpan(colorOfFirstPart), 0, tag.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(this, 15)), 0, tag.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            int colorOfSecondPart = ContextCompat.getColor(this, com.ld.common.R.color.color_999999);
            ss.setSpan(new ForegroundColorSpan(colorOfSecondPart), tag.length(), tag.length() + msg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(this, 12)), tag.length(), tag.length() + msg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            infoTextView.setText(ss);
        }
    }

    public void onPayFailedDialog(String code, String errorMsg) {
        // Code "-2" offers an arrival reminder whose button reserves the selected package; any
        // other code only shows the message as a toast.
        if ("-2".equals(code)) {
            String warmTip = getString(com.ld.common.R.string.warm_tip);
            String negativeBtn1 = getString(com.ld.common.R.string.good);
            String positiveBtn = getString(com.ld.common.R.string.arrival_remind);
            selectDialog = new SelectDialog();
            selectDialog.title = warmTip;
            selectDialog.content = errorMsg;
            selectDialog.leftText = negativeBtn1;
            selectDialog.rightText = positiveBtn;
            selectDialog.rightClickListener = this::onRemindConfirm;
            selectDialog.show(getSupportFragmentManager(), getTAG());
        } else {
            showToast(errorMsg);
        }
    }

    private Unit onPayFailed(Integer code, String message) {
        if (null != loadingPopupView) {
            loadingPopupView.dismiss();
        }
        // Code 3001 shows the recharge dialog only when the view model asks for it, and never
        // falls through to the generic error dialog.
        if (code == 3001) {
            if (getMViewModel().needRechargeDialog()) {
                showInsufficientDialog();
            }
            return null;
        }
        showErrorDialog(message);
        return null;
    }

    public final void showErrorDialog(String message) {
        String content = getString(com.ld.common.R.string.warm_tip);
        String positiveBtn = getString(com.ld.common.R.string.good);
        // The dialog shows only the confirm text; both click listeners do nothing beyond the
        // dialog's own handling.
        SelectDialog dialog = new SelectDialog(false, true);
        dialog.title = content;
        dialog.content = message;
        dialog.rightText = positiveBtn;
        dialog.leftClickListener = view -> {
        };
        dialog.rightClickListener = view -> {
        };
        dialog.show(getSupportFragmentManager(), getTAG());
    }

    public final void showInsufficientDialog() {
        SelectDialog selectDialog = new SelectDialog();
        // The dialog cannot be cancelled by back press or outside touch; the recharge button
        // closes it and opens the wallet with this page as source.
        selectDialog.setCancelable(false);
        selectDialog.title = getString(com.ld.common.R.string.Wallet_balance_is_insufficient);
        selectDialog.content = getString(com.ld.common.R.string.your_wallet_balance_is_insufficient_pay_this_order);
        selectDialog.rightText = getString(com.ld.common.R.string.recharge);
        selectDialog.leftText = getString(com.ld.common.R.string.close);
        selectDialog.rightClickListener = view -> {
            selectDialog.dismiss();
            LauncherArouterHelper.launcherWallet("yun_phone_pay_activity");
        };
        selectDialog.show(getSupportFragmentManager(), getTAG());
    }

    private void onRefreshEvent(Object o) throws Exception {
        // Reloading phones re-runs updateRenewLayer through the phone-list observer.
        getMViewModel().loadPhoneList();
    }
}

/*
 * Wraps navigation to the app's secondary screens in static methods. Most of them build an ARouter
 * postcard for a fixed route path, attach extras under string keys and call navigation(); the
 * plainest ones hand only the path to RouteNavigator. The WebView-based launchers first check that
 * a WebView is available. If it is not, and the WebView package cache is not yet initialized, they
 * prewarm it and post themselves again 180 ms later with retry switched off, so there is at most
 * one retry before the failure toast. Several entry points read shared services through
 * ServiceLocator to decide whether to navigate or what to send, and a few wait behind a
 * mobile-data check.
 */
package com.ld.common.arouter;

import analytics.AnalyticsReporterKt;
import app.area.AreaInfo;
import app.bootstrap.ToastUtils2;
import app.config.KeyValueStore;
import app.coroutine.CommonExtKtKt;
import app.devicestatus.DeviceStatus;
import app.log.ServiceLocator;
import app.route.RouteNavigator;
import app.util.AppLogger;
import app.util.BusinessKit;
import app.util.ChannelConfig;
import app.util.LocaleUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ld.cloud.sdk.report.ktx.LdAnalyticsEvent;
import com.ld.cloud.sdk.report.ktx.LdOperationProperties;
import com.ld.base.arch.base.android.BaseApplication;
import com.ld.cloud.sdk.report.LdAnalytics;
import com.ld.comm.api.bean.ipproxy.IpProxyBean;
import com.ld.common.R;
import com.ld.common.bean.AuthorizePhoneRsp;
import com.ld.common.bean.ChangeDeviceResultBean;
import com.ld.common.bean.LoginBean;
import com.ld.common.bean.MessageInfo;
import com.ld.common.bean.MineFileRecord;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.bean.ShareResultBean;
import com.ld.common.bean.TransferResultBean;
import com.ld.common.bean.UploadFileInfo;
import com.ld.common.msg.InAppMsg;
import com.ld.common.server.IDeviceServer;
import com.ld.common.server.IBrireRiaSdkServer;
import com.ld.common.server.ILoginServer;
import com.ld.common.server.IPopQueueServer;
import com.ld.network.entity.ApiResponse;
import com.tencent.mmkv.MMKV;

import network.MobileDataChecker;

import kotlin.Pair;
import kotlin.Unit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 各模块二级界面的启动封装,统一通过ARouter跳转
 */
public class LauncherArouterHelper {

    /**通用WebView**/
    public static void launchWeb(final String title,final String url) {
        // Delegates with an empty type and id 0. The four-argument overload then allows the single
        // delayed retry.
        launchWeb(title, url, "", 0);
    }

    public static void launchWeb(final String title,final String url,final int id) {
        // Same as the two-argument form, but the caller supplies the id; the type stays empty.
        launchWeb(title, url, "", id);
    }

    public static void launchWeb(final String title,final String url,final String type) {
        // Same as the two-argument form, but the caller supplies the type; the id stays 0.
        launchWeb(title, url, type, 0);
    }

    public static void launchWeb(final String title, final String url, final String type, final int id) {
        // Public end of the launchWeb chain. It passes unRetry as true, so a missing WebView may
        // get one prewarm-and-retry before the toast is shown.
        launchWeb(title, url, type, id, true);
    }

    private static void launchWeb(final String title, final String url, final String type, final int id, final boolean unRetry) {
        // When the WebView is unavailable, a retry is scheduled only if unRetry is true, the
        // package cache is not initialized and a top activity with a window exists to post on.
        // Every other case shows the toast and returns without navigating.
        if (!BusinessKit.isWebViewAvailable(ActivityUtils.getTopActivity())) {
            if (unRetry && !BusinessKit.webViewPackageCache.isInitialized()) {
                BusinessKit.INSTANCE.prewarmWebView();
                Activity activity=ActivityUtils.getTopActivity();
                if (activity != null && activity.getWindow() != null) {
                    // The retry goes through launchWebWithIdNoRetry, which comes back here with
                    // unRetry false. A second failure therefore falls through to the toast instead
                    // of looping.
                    activity.getWindow().getDecorView().postDelayed(() -> launchWebWithIdNoRetry(id, title, url, type), 180);
                    return;
                }
            }
            // Reached either on the no-retry pass or when no top activity window was available to
            // post the retry on.
            ToastUtils2.show("WebView Service Not Found");
            return;
        }
        ServiceLocator.logMessage("title:" + title + ", url:" + url + ",type:" + type + ",id:" + id);
        // Title, url, type and id travel as extras under the skip_key_* names of the web route.
        // The shorter overloads fill in an empty type and id 0.
        ARouter.getInstance()
                .build("/module_web/web")
                .withString("skip_key_page_title", title)
                .withString("skip_key_web_url", url)
                .withString("skip_key_web_type", type)
                .withInt("skip_key_web_id",id)
                .navigation();
    }

    /**无title模式*/
    public static void launchWebNoTitle(final String url) {
        // Starts with unRetry true, so one delayed prewarm retry is allowed.
        launchWebNoTitle(url, true);
    }

    /**延迟重试时调用,不再重试*/
    public static void launchWebNoTitleNoRetry(final String url) {
        // Used as the target of the posted retry. It passes false, so the chain stops after this
        // attempt.
        launchWebNoTitle(url, false);
    }

    private static void launchWebNoTitle(final String url, final boolean unRetry) {
        // Same availability gate as launchWeb. The retry is posted through
        // launchWebNoTitleNoRetry, which guarantees at most one extra attempt.
        if (!BusinessKit.isWebViewAvailable(ActivityUtils.getTopActivity())) {
            if (unRetry && !BusinessKit.webViewPackageCache.isInitialized()) {
                BusinessKit.INSTANCE.prewarmWebView();
                Activity activity=ActivityUtils.getTopActivity();
                if (activity != null && activity.getWindow() != null) {
                    activity.getWindow().getDecorView().postDelayed(() -> launchWebNoTitleNoRetry(url), 180);
                    return;
                }
            }
            ToastUtils2.show("WebView Service Not Found");
            return;
        }
        ServiceLocator.logMessage("noTitle-url:" + url);
        // No title extra is sent. Instead, the hide-title-bar flag is set to true alongside the
        // url.
        ARouter.getInstance()
                .build("/module_web/web")
                .withString("skip_key_web_url", url)
                .withBoolean("skip_key_web_hide_title_bar", true)
                .navigation();
    }

    /**WebView支持页*/
    public static void launchWebSupport(String title,String url,String type,int id,String from) {
        // Starts with unRetry true, so a missing WebView may trigger one delayed retry.
        launchWebSupport(title, url, type, id, from, true);

    }

    /**延迟重试时调用,不再重试*/
    public static void launchWebWithIdNoRetry(int id,String title,String url,String type) {
        // Goes back into the private launchWeb with unRetry false. Note that the id comes first
        // here, unlike in the public launchWeb overloads.
        launchWeb(title, url, type, id, false);

    }

    private static void launchWebSupport(String title,String url,String type,int id,String from, boolean unRetry) {
        // Same one-retry gate. Here the posted lambda calls this private method directly with
        // unRetry false instead of using a public no-retry wrapper.
        if (!BusinessKit.isWebViewAvailable(ActivityUtils.getTopActivity())) {
            if (unRetry && !BusinessKit.webViewPackageCache.isInitialized()) {
                BusinessKit.INSTANCE.prewarmWebView();
                Activity activity=ActivityUtils.getTopActivity();
                if (activity != null && activity.getWindow() != null) {
                    activity.getWindow().getDecorView().postDelayed(() -> {
                        LauncherArouterHelper.launchWebSupport(title, url, type, id, from, false);
                    }, 180);
                    return;
                }
            }
            ToastUtils2.show("WebView Service Not Found");
            return;
        }
        ServiceLocator.logMessage("title:" + title + ", url:" + url + ",type:" + type + ",id:" + id + ",from:" + from);
        // Uses the web_support route and adds the from value under skip_key_contact_from on top of
        // the usual title, url, type and id extras.
        ARouter.getInstance()
                .build("/module_web/web_support")
                .withString("skip_key_page_title", title)
                .withString("skip_key_web_url", url)
                .withString("skip_key_web_type", type)
                .withInt("skip_key_web_id",id)
                .withString("skip_key_contact_from",from)
                .navigation();

    }

    public static void launcherArticleDetails(int articleId,String itemName,String title,String time) {
       // Starts with unRetry true, so one delayed prewarm retry is possible.
       launcherArticleDetails(articleId, itemName, title, time,true);
    }

    private static void launcherArticleDetails(int articleId,String itemName,String title,String time,boolean unRetry) {
        // Same one-retry WebView gate as the web launchers, but a final failure shows the long
        // toast.
        if (!BusinessKit.isWebViewAvailable(ActivityUtils.getTopActivity())) {
            if (unRetry && !BusinessKit.webViewPackageCache.isInitialized()) {
                BusinessKit.INSTANCE.prewarmWebView();
                Activity activity=ActivityUtils.getTopActivity();
                if (activity != null && activity.getWindow() != null) {
                    activity.getWindow().getDecorView().postDelayed(() -> {
                        LauncherArouterHelper.launcherArticleDetails(articleId, itemName, title, time,false);
                    }, 180);
                    return;
                }
            }
            ToastUtils2.showLong("WebView Service Not Found");
            return;
        }
        ServiceLocator.logMessage("article-id:" + articleId );
        // The article screen needs the WebView too, which is why it is gated. It receives the id
        // as an int and the name, title and time as strings.
        ARouter.getInstance()
                .build("/module_discovery/article_details")
                .withInt("key_article_id", articleId)
                .withString("key_article_item_name", itemName)
                .withString("key_article_item_title", title)
                .withString("key_article_item_time", time)
                .navigation();

    }


    public static void launcherSyncOperation(String sessionId) {
        // Passes the session id as the only extra of the sync operation screen.
        ARouter.getInstance()
                .build("/module_phone/sync_operation")
                .withString("sync_operation_session_id", sessionId)
                .navigation();
    }

    /**文章介绍*/
    public static void launcherArticleIntroduction(int index) {
        // The index goes as an int extra named index.
        ARouter.getInstance()
                .build("/module_discovery/article_introduction")
                .withInt("index", index)
                .navigation();

    }

    /**
     * 删除文件
     */
    public static void launcherDeleteFile() {
        RouteNavigator.navigate("/module_phone/delete_file");
    }

    public static void launcherInitiate() {
        RouteNavigator.navigate("/module_phone/initiate");
    }

    public static void launcherTransferHistory() {
        RouteNavigator.navigate("/module_phone/transfer_history");
    }

    public static void launcherDeviceTransfer() {
        RouteNavigator.navigate("/module_phone/device_transfer");
    }

    public static void launcherExchange() {
        RouteNavigator.navigate("/module_welfare/exchange");
    }

    /**
     * 进入换机界面
     *
     * @param fromTo 来源
     * @param bean   带进去的设备信息
     */
    public static void launcherChangeDevice(final int fromTo, final PhoneRsp.RecordsBean bean) {
        // The from value always rides on the postcard; the device bean is sent one way only. If
        // MMKV is available and encode succeeds, the postcard carries no bean. Only when storing
        // fails is the bean attached as the skip_key_data parcelable. A null bean sends neither.
        Postcard startLauncher = ARouter.getInstance().build("/module_discovery/change_device").withInt("skip_key_int", fromTo);
        if (bean != null) {
            MMKV mmkv = KeyValueStore.getInstance().store;
            // Becomes false when the store is null, which routes the bean into the parcelable
            // fallback below.
            boolean result = mmkv != null && mmkv.encode("change_key_bean", bean);
            AppLogger.log("save mmkv bean: " + result);
            if (!result) {
                startLauncher.withParcelable("skip_key_data", bean);
            }
        }
        startLauncher.navigation();
    }

    public static void launcherChangeResultPage(ChangeDeviceResultBean bean) {
        // Passes the result bean as the single parcelable extra.
        ARouter.getInstance().build("/module_discovery/change_result")
                .withParcelable("skip_key_data", bean).navigation();
    }


    /**
     * 推送我的文件
     */
    public static void launcherPushFiles(MineFileRecord fileRecord) {
        // Sends the chosen file record as a parcelable under key_file_record.
        ARouter.getInstance().build("/module_phone/push_my_files")
                .withParcelable("key_file_record", fileRecord)
                .navigation();
    }


    /**
     * 下发命令
     */
    public static void launcherMulOperation(int groupType, int cardType) {
        // Group type goes under the generic skip_key_int key, and card type under cardType. No
        // device is preselected.
        ARouter.getInstance().build("/module_phone/operation")
                .withInt("skip_key_int", groupType)
                .withInt("cardType", cardType)
                .navigation();
    }

    public static void launcherMulOperation(int groupType, int cardType, int selectDeviceId) {
        // Same as the two-argument form plus selectDeviceId, which marks one device to preselect.
        ARouter.getInstance().build("/module_phone/operation")
                .withInt("skip_key_int", groupType)
                .withInt("cardType", cardType)
                .withInt("selectDeviceId", selectDeviceId)
                .navigation();
    }

    public static void launcherSelectTransferDevice() {
        RouteNavigator.navigate("/module_phone/select_transfer_device");
    }

    public static void launcherCloudDisk() {
        RouteNavigator.navigate("/module_phone/cloud_disk");
    }

    public static void launcherCloudDiskWithDevice(@Nullable String ids) {
        // The ids string may be null; it is passed through as the key_device_id extra either way.
        ARouter.getInstance()
                .build("/module_phone/cloud_disk")
                .withString("key_device_id", ids)
                .navigation();
    }

    public static void launcherPushFiles() {
        RouteNavigator.navigate("/module_phone/yun_upload");
    }

    public static void launcherTransmission(ArrayList<UploadFileInfo> ls) {
        // The upload list travels as a parcelable ArrayList under key_transmission.
        ARouter.getInstance().build("/module_phone/transmission")
                .withParcelableArrayList("key_transmission", ls)
                .navigation();
    }

    @Deprecated
    public static void launchBuyDevice(String arpu, float money, int packageType, int deviceSize, String pageId, float balance, int skipKeyFrom2, AreaInfo skipKeySerializable) {
        // Older purchase entry. The caller supplies the entry source, and the area goes as a
        // Serializable AreaInfo.
        ARouter.getInstance().build("/module_pay/buy")
                .withString("skip_key_name", arpu)
                .withFloat("skip_key_money", money)
                .withInt("skip_key_type", packageType)
                .withInt("skip_key_int", deviceSize)
                .withString("skip_key_page_id", pageId)
                .withFloat("skip_key_float", balance)
                .withInt("skip_key_from_to", skipKeyFrom2)
                .withSerializable("skip_key_serializable", skipKeySerializable)
                .navigation();
    }

    public static void launchBuyDevice(String arpu, float money, int packageType, int deviceSize, String pageId, String ids, float balance, String orderId, String area, String skipKeyString) {
        // The entry source is fixed at 5 here instead of coming from a parameter. The area goes as
        // a plain string under skip_key_string, while skipKeyString goes under
        // change_old_os_fullname.
        ARouter.getInstance().build("/module_pay/buy")
                .withString("skip_key_name", arpu)
                .withFloat("skip_key_money", money)
                .withInt("skip_key_type", packageType)
                .withInt("skip_key_int", deviceSize)
                .withString("skip_key_page_id", pageId)
                .withString("skip_key_devices_id", ids)
                .withFloat("skip_key_float", balance)
                .withString("skip_key_order_id", orderId)
                .withInt("skip_key_from_to",5)
                .withString("skip_key_string",area)
                .withString("change_old_os_fullname",skipKeyString)
                .navigation();
    }

    public static void launchBuyDevice(String arpu, float money, int packageType, int deviceSize, String pageId, float balance, int skipKeyFrom2, AreaInfo area, String orderId, String skipKeyString) {
        // The caller supplies the entry source. The area is sent as a Serializable AreaInfo and
        // skipKeyString goes under change_old_os_fullname.
        ARouter.getInstance().build("/module_pay/buy")
                .withString("skip_key_name", arpu)
                .withFloat("skip_key_money", money)
                .withInt("skip_key_type", packageType)
                .withInt("skip_key_int", deviceSize)
                .withString("skip_key_page_id", pageId)
                .withFloat("skip_key_float", balance)
                .withInt("skip_key_from_to", skipKeyFrom2)
                .withString("skip_key_order_id", orderId)
                .withSerializable("skip_key_serializable", area)
                .withString("change_old_os_fullname",skipKeyString)
                .navigation();
    }

    /**
     * Same as the overload with an order id, for a purchase that has none yet.
     */
    public static void launchBuyDevice(String arpu, float money, int packageType, int deviceSize, String pageId, float balance, int skipKeyFrom2, AreaInfo area, String skipKeyString) {
        // Passes null as orderId, so the order id extra is null on the buy screen.
        launchBuyDevice(arpu, money, packageType, deviceSize, pageId, balance, skipKeyFrom2, area, null, skipKeyString);
    }

    public static void launchBuyDevice(float money, String orderId, int size, int oldCardType, int newCardType, String oldArea, AreaInfo newArea, String oldOSFullName, String newOSFullName) {
        //校验卡类型
        boolean isIllegal=oldCardType==-1||newCardType==-1;
        // A card type of -1 on either side aborts with the server-error toast and no navigation.
        // For example, oldCardType 3 with newCardType -1 stops here.
        if(isIllegal) {
            Context context= BaseApplication.Companion.getInstance();
            ToastUtils2.show(context.getString(R.string.launcher_server_error));
            return;
        }
        ServiceLocator.logBusinessLdap("changeDevice-buy: old:"+oldOSFullName+", new:"+newOSFullName);
        // Fixes the entry source at 2 and sends both card types and both OS names. Unlike the
        // other overloads it sends no name, package type, page id or balance. The old area goes as
        // a string and the new one as the Serializable AreaInfo.
        ARouter.getInstance().build("/module_pay/buy")
                .withFloat("skip_key_money", money)
                .withString("skip_key_order_id", orderId)
                .withInt("skip_key_int", size)
                .withInt("skip_key_old_card_type",oldCardType)
                .withInt("skip_key_new_card_type",newCardType)
                .withInt("skip_key_from_to", 2)
                .withSerializable("skip_key_serializable", newArea)
                .withString("skip_key_string",oldArea)
                .withString("change_old_os_fullname",oldOSFullName)
                .withString("change_new_os_fullname",newOSFullName)
                .navigation();
    }

    public static void launchBuyRecordPage() {
        RouteNavigator.navigate("/module_mine/buy_record");
    }

    public static void launchRenewWithDevice(PhoneRsp.RecordsBean data) {
        ArrayList<PhoneRsp.RecordsBean> list = new ArrayList<>();
        // Clones the bean and clears bg on the copy before parcelling it. The caller's instance is
        // left unchanged and the sent copy carries no bg.
        PhoneRsp.RecordsBean temp = data.clone();
        temp.setBg(null);
        list.add(temp);
        // The renew screen receives a one-element list, the card type, the device id as a decimal
        // string and a purchase count fixed at 1.
        ARouter.getInstance().build("/module_phone/renew")
                .withParcelableArrayList("phoneBeanList", list)
                .withInt("cardType", data.getCardType())
                .withString("ids", String.valueOf(data.getDeviceId()))
                .withInt("buyNum", 1)
                .navigation();
    }

    public static void launcherReSelectRenewDevice(int cardType, boolean skipKeyBoolean) {
        // Reads the default group list and keeps the first entry whose cardType matches. The list
        // must be non-null because isEmpty is called on it directly.
        List<DeviceStatus> groupList=ServiceLocator.getService(IDeviceServer.class).getDefaultGroupList();
        //过滤
        DeviceStatus bean=null;
        if(!groupList.isEmpty()) {
            bean=groupList.stream().filter(deviceStatus -> deviceStatus.cardType==cardType).findFirst().orElse(null);
        }
        // With no match the list stays null, and launcherReSelectRenewDevices then sends a null
        // JSON extra.
        List<DeviceStatus> list=null;
        if(null!=bean) {
            list=new ArrayList<>();
            list.add(bean);
        }
        launcherReSelectRenewDevices(list, skipKeyBoolean);
    }

    public static void launcherReSelectRenewDevices(List<DeviceStatus> ls, boolean skipKeyBoolean) {
        String jsonResult=null;
        // A null or empty list leaves jsonResult null, so the selection screen gets a null
        // skip_key_string rather than an empty JSON array.
        if(null!=ls&&!ls.isEmpty()) {
            jsonResult= GsonUtils.toJson(ls);
        }
        ServiceLocator.logBusinessLdap("续费选择发送传入的数据:"+jsonResult);
        // Shares the select_with_area route with launcherSelectDevice but sends a boolean flag
        // instead of a from value.
        ARouter.getInstance().build("/module_phone/select_with_area")
                .withString("skip_key_string",jsonResult)
                .withBoolean("skip_key_boolean",skipKeyBoolean)
                .navigation();
    }

    public static void launchDeviceUnbindSelect() {
        RouteNavigator.navigate("/module_phone/device_unbind_select");
    }

    public static void launchDeviceUnbindSelect(String ids, String title) {
        // Preselects devices by the ids string and sets the page title.
        ARouter.getInstance().build("/module_phone/device_unbind_select")
                .withString("skip_key_unbind_device_ids",ids)
                .withString("skip_key_unbind_device_title",title)
                .navigation();
    }

    public static void launchDeviceUnbindSelect(String ids) {
        // Same route with only the ids. No title extra is sent.
        ARouter.getInstance().build("/module_phone/device_unbind_select")
                .withString("skip_key_unbind_device_ids",ids)
                .navigation();
    }

    public static void launchIpProxyAdd() {
        RouteNavigator.navigate("/module_phone/ip_proxy_add");
    }

    public static void launchIpProxyEdit(IpProxyBean proxyBean) {
        // Opens the same ip_proxy_add route as launchIpProxyAdd, but with the proxy bean attached
        // as a Serializable extra.
        ARouter.getInstance().build("/module_phone/ip_proxy_add")
                .withSerializable("skip_key_ip_proxy_bean", proxyBean)
                .navigation();
    }

    public static void launchIpProxyBatchBind() {
        RouteNavigator.navigate("/module_phone/ip_proxy_batch_bind");
    }

    public static void launchIpProxyBatchUnbind() {
        RouteNavigator.navigate("/module_phone/ip_proxy_batch_unbind");
    }

    public static void launchIpProxyList() {
        RouteNavigator.navigate("/module_phone/ip_proxy_list");
    }

    public static void launchIpProxyPurchase() {
        RouteNavigator.navigate("/module_phone/ip_proxy_purchase");
    }

    public static void launchIpProxyRenew() {
        RouteNavigator.navigate("/module_phone/ip_proxy_renew");
    }

    public static void launchAboutSecurityEmail() {
        RouteNavigator.navigate("/module_phone/security_email");
    }

    public static void launchAccountManager() {
        RouteNavigator.navigate("/module_login/account_manager");
    }

    public static void launchSetPwd(int type, String arpu, String data, String skipKeyBoolean) {
        // skipKeyBoolean is a String and goes in as a string extra under skip_key_boolean. arpu
        // goes under skip_key_string and data under skip_key_data.
        ARouter.getInstance().build("/module_login/login_set_pwd")
                .withInt("skip_key_type",type)
                .withString("skip_key_string",arpu)
                .withString("skip_key_data",data)
                .withString("skip_key_boolean",skipKeyBoolean)
                .navigation();
    }

    public static void launchEmailLogin(final Activity activity,String title,String url) {
        // Opens the given page for a result with request code 10101 through launchWithEmail.
        launchWithEmail(activity, title, url, 10101);
    }

    /**
     * A null email is replaced by an empty string so that the query still reads "&email=" instead
     * of the text "null". The email is URL-encoded; the channel ids, device fields and language
     * are appended as they are.
     */
    public static void launchEmailChangePwd(final Activity activity) {
        // The language code comes from the activity's locale and is appended as the language
        // parameter.
        String lang = LocaleUtils.getLocaleCode(activity);
        StringBuilder url=new StringBuilder();
        String email=ServiceLocator.getService(ILoginServer.class).getEmail();
        if(null==email) {
            ServiceLocator.logBusinessLdap("launch email change pwd>> email is null!");
            email="";
        }
        // The base link comes from the config server. Fixed switchView, appId and loginSource
        // parameters follow, then the account, channel and device values. The channel info is read
        // once per channel id.
        url.append(ServiceLocator.getConfigServer().obtainEmailChangePwdLink())
                .append("?switchView=changePassword")
                .append("&appId=8889")
                .append("&email=")
                .append(Uri.encode(email))
                .append("&mainChannelId=")
                .append(ChannelConfig.channelInfo.get().mainChannelId)
                .append("&subChannelId=")
                .append(ChannelConfig.channelInfo.get().subChannelId)
                .append("&mid=")
                .append(DeviceUtils.getAndroidID())
                .append("&loginSource=android")
                .append("&language=")
                .append(lang)
                .append("&phoneBrand=")
                .append(Build.MANUFACTURER)
                .append("&phoneModel=")
                .append(DeviceUtils.getModel());
        String title = StringUtils.getString(R.string.pwd_alert);
        // Uses request code 10121, which differs from the 10101 of launchEmailLogin, so the two
        // flows return distinct codes.
        launchWithEmail(activity, title, url.toString(), 10121);
    }

    private static void launchWithEmail(final Activity activity, String title, String url,int code) {
        // Both email flows share this call. It opens the web route in login style with an empty
        // type and a fixed id. navigation(activity, code) starts it for a result, so the outcome
        // returns to the given activity under that request code.
        ARouter.getInstance()
                .build("/module_web/web")
                .withString("skip_key_page_title", title)
                .withString("skip_key_web_url", url)
                .withString("skip_key_web_type", "")
                .withBoolean("skip_key_web_login_style",true)
                .withInt("skip_key_web_id",100862)
                .navigation(activity, code);
    }

    /**验证手机页*/
    public static void launchVerifyPhone(int type) {
        // The verification type is the only extra.
        ARouter.getInstance()
                .build("/module_login/login_verify_phone")
                .withInt("skip_key_type",type)
                .navigation();
    }

    /**注册*/
    public static void launchMobileRegister() {
        RouteNavigator.navigate("/module_login/register");
    }

    public static void launchMobileLogin() {
        RouteNavigator.navigate("/module_login/login_mobile");
    }

    /**带主页面底部移动动画的首页*/
    public static void launchHasAnimMain() {
        RouteNavigator.navigate("/module_main/main");
    }

    /**主页面*/
    public static void launchMain(int index) {
        // Selects the tab by index and suppresses the transition animation.
        ARouter.getInstance().build("/module_main/main")
                .withInt("page_index",index)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .navigation();
    }

    public static void launchMain() {
        // Opens the main screen without a page index, also without animation.
        ARouter.getInstance()
                .build("/module_main/main")
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .navigation();
    }

    /**登录*/
    public static void launchLoginForGuest() {
        // Logs at error level before routing, without the cleanup that launchLogin does.
        ServiceLocator.logErrorMessage("launchLoginForGuest call!!!!!");
        ARouter.getInstance()
                .build("/module_login/login")
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .navigation();
    }

    public static void launchLogin() {
        // Cleanup runs before navigation: the login watchdog is cleared, and the pop queue and the
        // reporting service are released.
        ServiceLocator.logErrorMessage("launchLogin call!!!!!");
        //进入登录界面时,清除看门狗倒计时
        ServiceLocator.getConfigServer().clearLoginWatchDog();
        //登录清除队列
        ServiceLocator.getService(IPopQueueServer.class).onRelease();
        //上报服务清除队列
        ServiceLocator.getService(IBrireRiaSdkServer.class).onRelease();
        // NEW_TASK combined with CLEAR_TASK replaces the whole task, so login becomes the only
        // activity and Back cannot return to earlier screens.
        ARouter.getInstance().build("/module_login/login").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION).navigation();
    }

    /**第三方登录未绑定邮箱时,进入绑定邮箱界面*/
    public static void launchThirdBindEmail() {
        // Only third-party logins continue. The login type is read just so it can appear in the
        // skip log.
        ILoginServer loginServer=ServiceLocator.getService(ILoginServer.class);
        int type=loginServer.getLoginType();
        if(!loginServer.isThirdLoginType()) {
            //非三方登录类型,不需要绑定
            ServiceLocator.logBusinessLdap("cur login type:"+type+", ignore bind logic");
            return;
        }
        //这里不再验证,直接以登录返回的绑定结果为准
        boolean bind=loginServer.getUserInfo().checkBindResult();
        // The bind state comes from the stored user info, not a new request. A bound account
        // returns early with a log; only an unbound one reaches the bind screen.
        if(bind) {
            //绑定了
            ServiceLocator.logBusinessLdap("[third-bind]>>>已经绑定,不再进入");
            return;
        }
        RouteNavigator.navigate("/module_phone/third_bind");
    }

    /**
     * 第三方更换绑定的邮箱
     */
    public static void launchThirdChangeBindEmail() {
        // Counterpart to launchThirdBindEmail. The change-bind screen opens only for a third-party
        // login whose user info is present and already bound; otherwise it only logs.
        ILoginServer loginServer=ServiceLocator.getService(ILoginServer.class);
        int type=loginServer.getLoginType();
        if(!loginServer.isThirdLoginType()) {
            //非三方登录类型,不需要更换绑定
            ServiceLocator.logBusinessLdap("cur login type:"+type+", ignore change bind logic");
            return;
        }
        //这里不再验证,直接以登录返回的绑定结果为准
        LoginBean loginBean = loginServer.getUserInfo();
        if(null!=loginBean&&loginBean.checkBindResult()) {
            RouteNavigator.navigate("/module_phone/third_change_bind");
            return;
        }
        ServiceLocator.logBusinessLdap("[third-bind-change]>>>还未绑定, 忽略入口");
    }

    /**钱包*/
    public static void launcherWallet() {
        RouteNavigator.navigate("/module_pay/wallet");
    }

    public static void launcherWallet(String wallet) {
        // Tags the wallet screen with a caller-given source string.
        ARouter.getInstance().build("/module_pay/wallet")
                .withString("skip_key_from_to_wallet",wallet)
                .navigation();
    }

    public static void launcherWalletWithReward() {
        // Opens the wallet with the reward popup flag set to true.
        ARouter.getInstance().build("/module_pay/wallet")
                .withBoolean("skip_key_show_reward_pop", true)
                .navigation();
    }

    /**钱包转账*/
    public static void launchWalletTransfer(@Nullable BigDecimal balance,Class<? extends Activity> skipClass) {
        // The target activity class goes as a Serializable, which Class implements. The balance,
        // possibly null, goes under skip_key_serializable.
        ARouter.getInstance().build("/module_pay/transfer")
                .withSerializable("skip_key_data", skipClass)
                .withSerializable("skip_key_serializable", balance)
                .navigation();
    }


    /**
     * 前往商城
     */
    public static void launcherShop(String page) {
        // Reports a user-operation analytics event before opening the shop, with the page as
        // source path and buyPage_view as the operation. Each call records one view.
        AnalyticsReporterKt.reportEvent(LdAnalytics.getInstance(), LdAnalyticsEvent.USER_OPERATION, new Pair<>(LdOperationProperties.SOURCE_PATH, page), new Pair<>(LdOperationProperties.OPERATION_EVENT, "buyPage_view"));
        RouteNavigator.navigate("/module_phone/shop");
    }

    /**
     * 进入通知界面
     */
    public static void launcherMessage(int skipKeySysPosition) {
        // The position goes as an int under skip_key_sys_position.
        ARouter.getInstance().build("/module_msg/notification")
                .withInt("skip_key_sys_position",skipKeySysPosition)
                .navigation();
    }

    public static void launchRecall() {
        RouteNavigator.navigate("/module_main/recall");
    }

    /**普通设备选择*/
    public static void launcherNormalSelectDevice(Boolean has) {
        String target="/module_phone/select";
        // has true keeps the general select route; has false switches to the authorize-device
        // select. Both carry skip_key_int 10.
        if(!has) {
            target="/module_phone/select_authorize_device";
        }
        ARouter.getInstance()
                .build(target)
                .withInt("skip_key_int", 10)
                .navigation();
    }

    public static void launcherNormalSelectDevice(Boolean has, Boolean limitCurrentShare) {
        String target="/module_phone/select";
        if(!has) {
            target="/module_phone/select_authorize_device";
        }
        // Same choice of route and the same skip_key_int 10 as the one-argument overload.
        Postcard post=ARouter.getInstance()
                .build(target)
                .withInt("skip_key_int", 10);
        // The boolean extra is added only on the authorize route with limitCurrentShare true. For
        // example, has true with limitCurrentShare true sends no flag.
        if(!has&&limitCurrentShare) {
            post.withBoolean("skip_key_boolean", true);
        }
        post.navigation();
    }

    public static void launcherSelectDevice(int from, @Nullable String data) {
        // data may be null and is passed through as the string extra.
        ARouter.getInstance()
                .build("/module_phone/select_with_area")
                .withInt("skip_key_int", from)
                .withString("skip_key_string", data)
                .navigation();
    }

    public static void launcherSelectSyncDevice() {
        RouteNavigator.navigate("/module_phone/select_sync_device");
    }

    public static void launcherSecurityPassword(boolean safeFlow) {
        // The boolean is autoboxed and sent as a Serializable extra, not as a boolean one.
        ARouter.getInstance()
                .build("/module_phone/security_password")
                .withSerializable("security_password_from_transform",safeFlow)
                .navigation();
    }

    public static void launcherIncrease(AuthorizePhoneRsp card) {
        // The card travels as a parcelable under yun_phone_increase_record.
        ARouter.getInstance().build("/module_phone/increase")
                .withParcelable("yun_phone_increase_record", card)
                .navigation();
    }


    public static void launcherIncreaseResult(ApiResponse<Object> response) {
        // The whole API response object is sent as a Serializable extra.
        ARouter.getInstance().build("/module_phone/increase_result")
                .withSerializable("bean_increase_result",response)
                .navigation();
    }

    /** Opens the authorize history screen (devices shared by me / with me). */
    public static void launcherShareAuthorizeHistory() {
        RouteNavigator.navigate("/module_phone/authorize_history");
    }

    public static void launcherSelectAuthorizeDevice() {
        RouteNavigator.navigate("/module_phone/select_authorize_device");
    }

    public static void launcherShareDevice() {
        RouteNavigator.navigate("/module_phone/yun_phone_share");
    }

    public static void launcherNormalResult(ShareResultBean data,String title, String sucTitle, String failedTitle) {
        // The share result bean is always attached.
        Postcard post=ARouter.getInstance().build("/module_phone/share_result")
                .withParcelable("key_share_result",data);
        // The three titles are attached only when all three are non-empty. If any is missing, none
        // is sent. The success and failure titles use the generic skip_key_type and skip_key_data
        // keys.
        if(!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(sucTitle)&&!TextUtils.isEmpty(failedTitle)) {
            post.withString("skip_key_page_title",title)
                    .withString("skip_key_type",sucTitle)
                    .withString("skip_key_data",failedTitle);
        }
        post.navigation();
    }

    public static void launcherSchedule() {
        RouteNavigator.navigate("/module_schedule/timer_task");
    }

    public static void launcherShareResult(ShareResultBean data) {
        // Fills all three titles from share-specific string resources, so the title extras are
        // always sent here.
        launcherNormalResult(data, CommonExtKtKt.getStringFromRes(R.string.auth_share_result),
                CommonExtKtKt.getStringFromRes(R.string.auth_share_success),
                CommonExtKtKt.getStringFromRes(R.string.auth_share_failed));
    }

    public static void launcherAuthorizeRecord(String account) {
        // The account goes as the only extra, under authorize_record.
        ARouter.getInstance().build("/module_phone/authorize_record")
                .withString("authorize_record",account)
                .navigation();
    }

    public static void launchObdeZa(Context context, String account, PhoneRsp.RecordsBean bean) {
        // Defaults ignoreMobile to true, so no mobile-data check is made.
        launchObdeZa(context, account, bean, true);
    }

    public static void launchObdeZa(Context context, String account, PhoneRsp.RecordsBean bean, boolean ignoreMobile) {
        // The check runs only with a context and ignoreMobile false. Its callback goes back
        // through the three-argument overload, which sets ignoreMobile true, so the second pass
        // navigates instead of checking again. The lambda returns null to meet the Kotlin
        // callback's Unit return.
        if(null!=context&&!ignoreMobile) {
           MobileDataChecker.checkMobileData(context, () -> {
               LauncherArouterHelper.launchObdeZa(null, account, bean);
               return null;
           });
            return;
        }
        //bg置null后再传递
        PhoneRsp.RecordsBean temp = bean.clone();
        temp.setBg(null);
        ARouter.getInstance().build("/module_phone/yun_phone")
                .withParcelable("bean", temp)
                .navigation();
    }

    public static void launchObdeZaForPreview(Activity activity, String skipKeyData, PhoneRsp.RecordsBean bean) {
        // A null activity returns without navigating, because the activity is needed both for the
        // check and for finish.
        if(null==activity) {
            return;
        }
        //bg置null后再传递
        PhoneRsp.RecordsBean temp = bean.clone();
        temp.setBg(null);
        // Always checks mobile data. Inside the callback the device screen is requested first, and
        // then the preview activity is finished.
        MobileDataChecker.checkMobileData(activity, () -> {
            ARouter.getInstance().build("/module_phone/yun_phone")
                    .withParcelable("bean", temp)
                    .navigation();
            activity.finish();
            return null;
        });
    }

    public static void launcherYunUpload() {
        RouteNavigator.navigate("/module_phone/yun_upload");
    }

    public static void launcherObdeZaShare(PhoneRsp.RecordsBean bean) {
        // Sends the device bean under authorize_manage_record_select to the same share route that
        // launcherShareDevice opens without data.
        ARouter.getInstance().build("/module_phone/yun_phone_share")
                .withParcelable("authorize_manage_record_select",bean)
                .navigation();
    }

    public static void launcherTransferResult(TransferResultBean record) {
        // The transfer result goes as a parcelable under key_transfer_result.
        ARouter.getInstance().build("/module_phone/transfer_result")
                .withParcelable("key_transfer_result",record)
                .navigation();
    }

    public static void launchAppMsg(@Nullable MessageInfo msg) {
        // linkType 20 goes straight to the notification screen with the whole message. It skips
        // the read marking and the link dispatch below.
        if (msg.linkType == 20) {
            //通知
            ARouter.getInstance()
                    .build("/module_msg/notification")
                    .withSerializable("skip_key_serializable",msg)
                    .navigation();
            return;
        }
        InAppMsg.MsgType msgType;
        // msgType 5 is marked read as a welfare notification; every other value is marked as
        // official.
        if (msg.msgType == 5) {
            msgType = InAppMsg.MsgType.WELFARE_NOTIFICATION;
        } else {
            msgType = InAppMsg.MsgType.OFFICIAL_NOTIFICATION;
        }
        ServiceLocator.getMsgServer().readMsg(msg.msgLogId, msgType);
        try {
            // A missing or empty link becomes an empty string before dispatch. Any Throwable from
            // dispatch is printed instead of propagating, after the message is already marked
            // read.
            String link = TextUtils.isEmpty(msg.msgLink) ? "" : msg.msgLink;
            // Dispatches with a fixed 0 and two empty strings as the extra arguments, and
            // launchAppMsgOtherHandler as the callback.
            BusinessKit.dispatchLink(msg.linkType, link, 0, "", "", LauncherArouterHelper::launchAppMsgOtherHandler);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**消息链接的其他处理*/
    public static Unit launchAppMsgOtherHandler() {
        // Only logs. Returning null meets the Unit return type that the Kotlin callback expects
        // when written in Java.
        ServiceLocator.logErrorMessage("launch app msg other handle invoke!");
        return null;
    }

}

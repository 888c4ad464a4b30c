/*
 * Holds ARouter path strings for activities, grouped by module in nested classes. Each group keeps
 * a private prefix and appends one page segment to it, so every path is prefix plus page, for
 * example Main.PAGER_MAIN is "/module_main/main". Both parts are constants, so each sum is a
 * compile-time constant that can appear in annotation attributes and is inlined into the classes
 * that read it; a changed value reaches those classes only when they are recompiled. A path only
 * resolves when a destination is registered under the identical string.
 */
package com.ld.common.arouter;

/**
 * Only static nested classes holding constants; nothing here needs an instance.
 */
public class RouterActivityPath {

    /**
     * PAGER_RECALL is "/module_main/recall", a sibling of the main page under the same prefix.
     */
    public static class Main {
        /**
         * Private, so code outside this class sees only the finished paths and cannot build new
         * ones from the prefix.
         */
        private static final String MAIN = "/module_main";
        public static final String PAGER_MAIN = MAIN + "/main";
        /**
         * 召回弹窗
         */
        public static final String PAGER_RECALL = MAIN + "/recall";
    }

    //登录页
    public static class Login {
        /**
         * Segments do not always match constant names: PAGER_LOGIN_VERIFY is
         * "/module_login/login_verify_phone" and PAGER_LOGIN_SETPWD is
         * "/module_login/login_set_pwd", so match destinations by the string, not the name.
         */
        private static final String LOGIN = "/module_login";
        public static final String PAGER_LOGIN = LOGIN + "/login";
        /**
         * 手机号登录
         */
        public static final String PAGER_LOGIN_MOBILE = LOGIN + "/login_mobile";
        /**
         * 验证手机号
         */
        public static final String PAGER_LOGIN_VERIFY = LOGIN + "/login_verify_phone";
        /**
         * 设置密码页面
         */
        public static final String PAGER_LOGIN_SETPWD = LOGIN + "/login_set_pwd";
        /**
         * 注册页面
         */
        public static final String PAGER_REGISTER = LOGIN + "/register";
        /**
         * 切换账户页面
         */
        public static final String PAGER_ACCOUNT_MANAGER = LOGIN + "/account_manager";

    }

    /**
     * Single-page group; PAGER_TIMER_TASK is "/module_schedule/timer_task".
     */
    public static class Schedule {
        private static final String SCHEDULE_TASK = "/module_schedule";
        public static final String PAGER_TIMER_TASK = SCHEDULE_TASK + "/timer_task";
    }

    /**
     * 云机
     */
    public static class ObdeZa {
        /**
         * The prefix is "/module_phone", unrelated to the class name, and every path in this group
         * starts with it, e.g. PAGER_YUN_PHONE is "/module_phone/yun_phone".
         */
        private static final String OBDEZA = "/module_phone";
        /**
         * 云机页
         */
        public static final String PAGER_YUN_PHONE = OBDEZA + "/yun_phone";
        /**
         * 删除文件页
         */
        public static final String PAGER_DELETE_FILE = OBDEZA + "/delete_file";
        /**
         * 传输列表
         */
        public static final String PAGER_TRANSMISSION = OBDEZA + "/transmission";
        /**
         * 批量操作列表
         */
        public static final String PAGER_MUL_OPERATION = OBDEZA + "/operation";
        /**
         * 选择分辨率
         */
        public static final String PAGER_SELECT_DEVICE = OBDEZA + "/select";
        /**
         * 初始化页
         */
        public static final String PAGER_INITIATE = OBDEZA + "/initiate";
        /**
         * 续费页
         */
        public static final String PAGER_RENEW = OBDEZA + "/renew";
        /**
         * 添加云机（购买）页
         */
        public static final String PAGER_YUN_PHONE_PAY = OBDEZA + "/yun_phone_pay";
        /**
         * 转移设备页
         */
        public static final String PAGER_DEVICE_TRANSFER = OBDEZA + "/device_transfer";
        /**
         * 进入页
         */
        public static final String PAGER_YUN_PHONE_SHARE = OBDEZA + "/yun_phone_share";

        /**
         * 新的分辨率选择
         */
        public static final String PAGER_SELECT_DEVICE_NEW = OBDEZA + "/select_new";
        /**
         * ip代理购买
         */
        public static final String PAGE_IP_PROXY_PURCHASE = OBDEZA + "/ip_proxy_purchase";
        /**
         * The PAGE_ and PAGER_ prefixes of constant names carry no meaning in the value; only the
         * segment after OBDEZA tells the routes apart.
         */
        public static final String PAGE_IP_PROXY_LIST = OBDEZA + "/ip_proxy_list";
        public static final String PAGE_IP_PROXY_ADD = OBDEZA + "/ip_proxy_add";
        public static final String PAGE_IP_PROXY_RENEW = OBDEZA + "/ip_proxy_renew";
        /**
         * Distinct from PAGER_SELECT_DEVICE ("/module_phone/select") and PAGER_SELECT_DEVICE_NEW
         * ("/module_phone/select_new"); each string is a separate route.
         */
        public static final String PAGE_SELECT_DEVICE_WITH_AREA = OBDEZA + "/select_with_area";
        public static final String PAGE_IP_PROXY_BATCH_BIND = OBDEZA + "/ip_proxy_batch_bind";
        /**
         * "/module_phone/ip_proxy_batch_unbind" differs from PAGE_IP_PROXY_BATCH_UNBIND_DEVICE
         * only by the "_device" suffix, and the two are separate routes.
         */
        public static final String PAGE_IP_PROXY_BATCH_UNBIND = OBDEZA + "/ip_proxy_batch_unbind";
        public static final String PAGE_IP_PROXY_BATCH_OPERATION = OBDEZA + "/ip_proxy_batch_operation";
        /**
         * ip代理批量解绑
         */
        public static final String PAGE_IP_PROXY_BATCH_UNBIND_DEVICE = OBDEZA + "/ip_proxy_batch_unbind_device";
        /**
         * ip代理解绑
         */
        public static final String PAGE_DEVICE_UNBIND_SELECT = OBDEZA + "/device_unbind_select";
        /**
         * 商店
         */
        public static final String PAGE_SHOP = OBDEZA + "/shop";
        /**
         * ip代理三方绑定
         */
        public static final String PAGE_THIRD_BIND = OBDEZA + "/third_bind";
        /**
         * ip代理切换绑定
         */
        public static final String PAGE_THIRD_CHANGE = OBDEZA + "/third_change_bind";
        /**
         * 安全邮箱
         */
        public static final String PAGE_SECURITY_EMAIL = OBDEZA + "/security_email";
        /**
         * 安全密码
         */
        public static final String PAGER_SECURITY_PASSWORD = OBDEZA + "/security_password";
        /**
         * 授权详情
         */
        public static final String PAGER_AUTHORIZE_DETAILS = OBDEZA + "/authorize_details";
        /**
         * 授权页
         */
        public static final String PAGER_AUTHORIZE_RECORD = OBDEZA + "/authorize_record";
        /**
         * 传输结果页
         */
        public static final String PAGER_TRANSFER_RESULT = OBDEZA + "/transfer_result";
        /**
         * 传输历史页
         */
        public static final String PAGER_TRANSFER_HISTORY = OBDEZA + "/transfer_history";
        /**
         * 限量授权名单
         */
        public static final String PAGER_CUSTOM_SEARCH = OBDEZA + "/custom_search";
        /**
         * 限量授权选择页
         */
        public static final String PAGER_CUSTOM_WISHLIST = OBDEZA + "/custom_wishlist";
        /**
         * 授权页
         */
        public static final String PAGER_AUTHORIZE_HISTORY = OBDEZA + "/authorize_history";
        /**
         * 授权增加页
         */
        public static final String PAGER_INCREASE = OBDEZA + "/increase";
        /**
         * 授权增加选择页
         */
        public static final String PAGER_SELECT_AUTHORIZE_DEVICE = OBDEZA + "/select_authorize_device";
        /**
         * 授权增加结果
         */
        public static final String PAGER_INCREASE_RESULT = OBDEZA + "/increase_result";
        /**
         * 分享结果
         */
        public static final String PAGER_SHARE_RESULT = OBDEZA + "/share_result";
        /**
         * 云盘
         */
        public static final String PAGER_CLOUD_DISK = OBDEZA + "/cloud_disk";
        /**
         * 选择转移设备
         */
        public static final String PAGER_SELECT_TRANSFER_DEVICE = OBDEZA + "/select_transfer_device";
        /**
         * 同步选择设备
         */
        public static final String PAGER_SELECT_SYNC_DEVICE = OBDEZA + "/select_sync_device";
        /**
         * 同步操作
         */
        public static final String PAGER_SYNC_OPERATION = OBDEZA + "/sync_operation";
        /**
         * 云推送文件
         */
        public static final String PAGER_MY_PUSH_FILES = OBDEZA + "/push_my_files";

        /**
         * Last path of the group: "/module_phone/yun_upload".
         */
        public static final String PAGER_YUN_UPLOAD = OBDEZA + "/yun_upload";
    }

    //购买
    public static class Pay {
        /**
         * PAGE_TRANSFER_RESULT here gives "/module_pay/transfer_result", which shares its last
         * segment with ObdeZa.PAGER_TRANSFER_RESULT ("/module_phone/transfer_result"); only the
         * prefixes keep the two apart.
         */
        private static final String PAY = "/module_pay";
        public static final String PAGER_BUY = PAY + "/buy";
        /**
         * PAGER_WALLET sits under the pay prefix as "/module_pay/wallet".
         */
        public static final String PAGER_WALLET = PAY + "/wallet";
        /**
         * 选择转账用户
         */
        public static final String PAGE_TRANSFER = PAY + "/transfer";
        /**
         * 转账确认
         */
        public static final String PAGE_TRANSFER_CONFIRM = PAY + "/transfer_confirm";
        /**
         * 转账结果
         */
        public static final String PAGE_TRANSFER_RESULT = PAY + "/transfer_result";
    }

    //消息
    public static class Message {
        private static final String MESSAGE = "/module_msg";
        /**
         * The page segment is "notification", not "message": the full path is
         * "/module_msg/notification".
         */
        public static final String PAGER_MESSAGE = MESSAGE + "/notification";

    }


    /**
     * 福利
     */
    public static class Welfare {
        /**
         * Same prefix as RouterFragmentPath.Welfare; "/module_welfare/exchange" and that class's
         * "/module_welfare/welfare" are different pages under one module prefix.
         */
        private static final String WELFARE = "/module_welfare";
        public static final String PAGE_EXCHANGE = WELFARE + "/exchange";

    }

    /*我的模块*/
    public static class Mine {
        /**
         * Shares "/module_mine" with RouterFragmentPath.Mine; PAGE_BUY_RECORD is
         * "/module_mine/buy_record".
         */
        private static final String MINE = "/module_mine";
        public static final String PAGE_BUY_RECORD = MINE + "/buy_record";
    }

    /**
     * 发现
     */
    public static class Discovery {
        /**
         * Four pages under "/module_discovery", e.g. PAGER_ARTICLE_DETAILS is
         * "/module_discovery/article_details".
         */
        private static final String DISCOVERY = "/module_discovery";
        /**
         * 首页的定制兑换页
         */
        public static final String PAGER_CHANGE_DEVICE = DISCOVERY + "/change_device";
        /**
         * 定制兑换结果页
         */
        public static final String PAGER_CHANGE_RESULT_DEVICE = DISCOVERY + "/change_result";
        /**
         * 文章详情
         */
        public static final String PAGER_ARTICLE_DETAILS = DISCOVERY + "/article_details";
        /**
         * 攻略详情
         */
        public static final String PAGER_ARTICLE_INTRODUCTION = DISCOVERY + "/article_introduction";

    }

    public static class Web {
        /**
         * Two pages, "/module_web/web" and "/module_web/web_support".
         */
        private static final String WEB = "/module_web";
        /**
         * 带标题的web
         */
        public static final String PAGER_WEB = WEB + "/web";

        /**
         * 游戏支持web界面
         */
        public static final String PAGER_WEB_SUPPORT = WEB + "/web_support";

    }

}

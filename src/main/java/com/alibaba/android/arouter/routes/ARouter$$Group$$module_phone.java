/*
 * Builds the module_phone route group, the largest here: loadInto adds forty-one ACTIVITY routes,
 * each mapping a /module_phone/ path to an activity class from com.ld.obdeza.activity. The map key
 * and the path argument are always the same string, and the group argument is always module_phone,
 * so a lookup by path finds an entry whose group agrees with the path prefix. Entries run in path
 * order and no path repeats, so every put adds a new key. Every route shares the null parameter
 * map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.obdeza.activity.AuthorizeHistoryActivity;
import com.ld.obdeza.activity.AuthorizeRecordActivity;
import com.ld.obdeza.activity.BindEmailActivity;
import com.ld.obdeza.activity.CloudDiskActivity;
import com.ld.obdeza.activity.CustomMachineSearchActivity;
import com.ld.obdeza.activity.CustomMachineWishlistActivity;
import com.ld.obdeza.activity.DeleteFileActivity;
import com.ld.obdeza.activity.DeviceSelectActivity;
import com.ld.obdeza.activity.DeviceTransferActivity;
import com.ld.obdeza.activity.IncreaseActivity;
import com.ld.obdeza.activity.IncreaseResultActivity;
import com.ld.obdeza.activity.InitiateActivity;
import com.ld.obdeza.activity.IpProxyAddActivity;
import com.ld.obdeza.activity.IpProxyBatchBindActivity;
import com.ld.obdeza.activity.IpProxyBatchOperationActivity;
import com.ld.obdeza.activity.IpProxyBatchUnbindActivity;
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity;
import com.ld.obdeza.activity.IpProxyListActivity;
import com.ld.obdeza.activity.IpProxyPurchaseActivity;
import com.ld.obdeza.activity.IpProxyRenewActivity;
import com.ld.obdeza.activity.MultiOperationActivity;
import com.ld.obdeza.activity.PushFilesActivity;
import com.ld.obdeza.activity.RenewActivity;
import com.ld.obdeza.activity.SecurityPasswdActivity;
import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity;
import com.ld.obdeza.activity.SelectDeviceNewActivity;
import com.ld.obdeza.activity.SelectDeviceWithAreaActivity;
import com.ld.obdeza.activity.SelectDeviceWithTabActivity;
import com.ld.obdeza.activity.SelectSyncDeviceActivity;
import com.ld.obdeza.activity.SelectTransferDeviceActivity;
import com.ld.obdeza.activity.ShareResultActivity;
import com.ld.obdeza.activity.SyncOperationActivity;
import com.ld.obdeza.activity.TransferHistoryActivity;
import com.ld.obdeza.activity.TransferResultActivity;
import com.ld.obdeza.activity.TransmissionActivity;
import com.ld.obdeza.activity.ValidateBindEmailActivity;
import com.ld.obdeza.activity.ValidateSecurityEmailActivity;
import com.ld.obdeza.activity.ObdeZaAuthorizeActivity;
import com.ld.obdeza.activity.ObdeZaBuyNewActivity;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.activity.YunUploadActivity;

import java.util.Map;

/**
 * The class holds no fields and implements only loadInto, so loading the group twice into the same
 * map just rewrites the same 41 keys with fresh RouteMeta objects.
 */
public class ARouter$$Group$$module_phone implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // atlas must be non-null and accept put. A null map throws NullPointerException on this first
    // line, and an unmodifiable one throws UnsupportedOperationException before any entry is
    // added.
    atlas.put("/module_phone/authorize_history", RouteMeta.build(RouteType.ACTIVITY, AuthorizeHistoryActivity.class, "/module_phone/authorize_history", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/authorize_record", RouteMeta.build(RouteType.ACTIVITY, AuthorizeRecordActivity.class, "/module_phone/authorize_record", "module_phone", null, -1, Integer.MIN_VALUE));
    // cloud_disk, delete_file, push_my_files, transmission and yun_upload are five separate keys,
    // each bound to its own activity class, so renaming one path leaves the other four intact.
    atlas.put("/module_phone/cloud_disk", RouteMeta.build(RouteType.ACTIVITY, CloudDiskActivity.class, "/module_phone/cloud_disk", "module_phone", null, -1, Integer.MIN_VALUE));
    // The custom_* paths drop the word Machine that the class names carry: custom_search opens
    // CustomMachineSearchActivity and custom_wishlist opens CustomMachineWishlistActivity.
    atlas.put("/module_phone/custom_search", RouteMeta.build(RouteType.ACTIVITY, CustomMachineSearchActivity.class, "/module_phone/custom_search", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/custom_wishlist", RouteMeta.build(RouteType.ACTIVITY, CustomMachineWishlistActivity.class, "/module_phone/custom_wishlist", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/delete_file", RouteMeta.build(RouteType.ACTIVITY, DeleteFileActivity.class, "/module_phone/delete_file", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/device_transfer", RouteMeta.build(RouteType.ACTIVITY, DeviceTransferActivity.class, "/module_phone/device_transfer", "module_phone", null, -1, Integer.MIN_VALUE));
    // device_unbind_select targets DeviceSelectActivity, whose name does not mention unbinding;
    // when tracing where this screen is opened, search by path, not by class name.
    atlas.put("/module_phone/device_unbind_select", RouteMeta.build(RouteType.ACTIVITY, DeviceSelectActivity.class, "/module_phone/device_unbind_select", "module_phone", null, -1, Integer.MIN_VALUE));
    // increase and increase_result resolve to two different classes, IncreaseActivity and
    // IncreaseResultActivity, so changing one route leaves the other untouched.
    atlas.put("/module_phone/increase", RouteMeta.build(RouteType.ACTIVITY, IncreaseActivity.class, "/module_phone/increase", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/increase_result", RouteMeta.build(RouteType.ACTIVITY, IncreaseResultActivity.class, "/module_phone/increase_result", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/initiate", RouteMeta.build(RouteType.ACTIVITY, InitiateActivity.class, "/module_phone/initiate", "module_phone", null, -1, Integer.MIN_VALUE));
    // The eight ip_proxy_* routes, from ip_proxy_add to ip_proxy_renew, each map to an
    // IpProxy*Activity class whose name follows the path in camel case; for example,
    // ip_proxy_batch_unbind_device maps to IpProxyBatchUnbindDeviceActivity.
    atlas.put("/module_phone/ip_proxy_add", RouteMeta.build(RouteType.ACTIVITY, IpProxyAddActivity.class, "/module_phone/ip_proxy_add", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/ip_proxy_batch_bind", RouteMeta.build(RouteType.ACTIVITY, IpProxyBatchBindActivity.class, "/module_phone/ip_proxy_batch_bind", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/ip_proxy_batch_operation", RouteMeta.build(RouteType.ACTIVITY, IpProxyBatchOperationActivity.class, "/module_phone/ip_proxy_batch_operation", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/ip_proxy_batch_unbind", RouteMeta.build(RouteType.ACTIVITY, IpProxyBatchUnbindActivity.class, "/module_phone/ip_proxy_batch_unbind", "module_phone", null, -1, Integer.MIN_VALUE));
    // ip_proxy_batch_unbind and ip_proxy_batch_unbind_device are distinct keys. The first is a
    // prefix of the second, but the map matches whole strings, so neither shadows the other.
    atlas.put("/module_phone/ip_proxy_batch_unbind_device", RouteMeta.build(RouteType.ACTIVITY, IpProxyBatchUnbindDeviceActivity.class, "/module_phone/ip_proxy_batch_unbind_device", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/ip_proxy_list", RouteMeta.build(RouteType.ACTIVITY, IpProxyListActivity.class, "/module_phone/ip_proxy_list", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/ip_proxy_purchase", RouteMeta.build(RouteType.ACTIVITY, IpProxyPurchaseActivity.class, "/module_phone/ip_proxy_purchase", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/ip_proxy_renew", RouteMeta.build(RouteType.ACTIVITY, IpProxyRenewActivity.class, "/module_phone/ip_proxy_renew", "module_phone", null, -1, Integer.MIN_VALUE));
    // The bare path operation opens MultiOperationActivity, while sync_operation further down
    // opens SyncOperationActivity; the two are unrelated keys.
    atlas.put("/module_phone/operation", RouteMeta.build(RouteType.ACTIVITY, MultiOperationActivity.class, "/module_phone/operation", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/push_my_files", RouteMeta.build(RouteType.ACTIVITY, PushFilesActivity.class, "/module_phone/push_my_files", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/renew", RouteMeta.build(RouteType.ACTIVITY, RenewActivity.class, "/module_phone/renew", "module_phone", null, -1, Integer.MIN_VALUE));
    // security_email opens ValidateSecurityEmailActivity, while security_password opens
    // SecurityPasswdActivity, whose class name shortens the word the path spells out.
    atlas.put("/module_phone/security_email", RouteMeta.build(RouteType.ACTIVITY, ValidateSecurityEmailActivity.class, "/module_phone/security_email", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/security_password", RouteMeta.build(RouteType.ACTIVITY, SecurityPasswdActivity.class, "/module_phone/security_password", "module_phone", null, -1, Integer.MIN_VALUE));
    // The plain select path opens SelectDeviceWithTabActivity, not a class named after select
    // alone. The six select* paths each reach a different class and are told apart only by their
    // suffix; for example, select_new maps to SelectDeviceNewActivity and select_with_area to
    // SelectDeviceWithAreaActivity.
    atlas.put("/module_phone/select", RouteMeta.build(RouteType.ACTIVITY, SelectDeviceWithTabActivity.class, "/module_phone/select", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/select_authorize_device", RouteMeta.build(RouteType.ACTIVITY, SelectAuthorizeDeviceActivity.class, "/module_phone/select_authorize_device", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/select_new", RouteMeta.build(RouteType.ACTIVITY, SelectDeviceNewActivity.class, "/module_phone/select_new", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/select_sync_device", RouteMeta.build(RouteType.ACTIVITY, SelectSyncDeviceActivity.class, "/module_phone/select_sync_device", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/select_transfer_device", RouteMeta.build(RouteType.ACTIVITY, SelectTransferDeviceActivity.class, "/module_phone/select_transfer_device", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/select_with_area", RouteMeta.build(RouteType.ACTIVITY, SelectDeviceWithAreaActivity.class, "/module_phone/select_with_area", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/share_result", RouteMeta.build(RouteType.ACTIVITY, ShareResultActivity.class, "/module_phone/share_result", "module_phone", null, -1, Integer.MIN_VALUE));
    // "shop" maps to ObdeZaBuyNewActivity, which is distinct from module_pay's "buy" route.
    atlas.put("/module_phone/shop", RouteMeta.build(RouteType.ACTIVITY, ObdeZaBuyNewActivity.class, "/module_phone/shop", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/sync_operation", RouteMeta.build(RouteType.ACTIVITY, SyncOperationActivity.class, "/module_phone/sync_operation", "module_phone", null, -1, Integer.MIN_VALUE));
    // third_bind opens BindEmailActivity and third_change_bind opens ValidateBindEmailActivity.
    // The paths do not mention email, so the class literal is the only link between each path and
    // its screen.
    atlas.put("/module_phone/third_bind", RouteMeta.build(RouteType.ACTIVITY, BindEmailActivity.class, "/module_phone/third_bind", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/third_change_bind", RouteMeta.build(RouteType.ACTIVITY, ValidateBindEmailActivity.class, "/module_phone/third_change_bind", "module_phone", null, -1, Integer.MIN_VALUE));
    // Transfer appears in four paths in this group: device_transfer, select_transfer_device,
    // transfer_history and transfer_result, each bound to its own activity class.
    atlas.put("/module_phone/transfer_history", RouteMeta.build(RouteType.ACTIVITY, TransferHistoryActivity.class, "/module_phone/transfer_history", "module_phone", null, -1, Integer.MIN_VALUE));
    // This is com.ld.obdeza's TransferResultActivity, keyed apart from the pay module's route of
    // the same simple name.
    atlas.put("/module_phone/transfer_result", RouteMeta.build(RouteType.ACTIVITY, TransferResultActivity.class, "/module_phone/transfer_result", "module_phone", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_phone/transmission", RouteMeta.build(RouteType.ACTIVITY, TransmissionActivity.class, "/module_phone/transmission", "module_phone", null, -1, Integer.MIN_VALUE));
    // yun_phone opens ObdeZaControlActivity; the path and class names share no word, so renaming
    // either side needs this line checked.
    atlas.put("/module_phone/yun_phone", RouteMeta.build(RouteType.ACTIVITY, ObdeZaControlActivity.class, "/module_phone/yun_phone", "module_phone", null, -1, Integer.MIN_VALUE));
    // "yun_phone_share" maps to ObdeZaAuthorizeActivity, the same area as the authorize_*
    // routes.
    atlas.put("/module_phone/yun_phone_share", RouteMeta.build(RouteType.ACTIVITY, ObdeZaAuthorizeActivity.class, "/module_phone/yun_phone_share", "module_phone", null, -1, Integer.MIN_VALUE));
    // This is the last entry of the group. A route added here should keep the key, the path
    // argument and the group argument consistent as every entry above does, since lookups use the
    // key while the RouteMeta carries the path and group.
    atlas.put("/module_phone/yun_upload", RouteMeta.build(RouteType.ACTIVITY, YunUploadActivity.class, "/module_phone/yun_upload", "module_phone", null, -1, Integer.MIN_VALUE));
  }
}

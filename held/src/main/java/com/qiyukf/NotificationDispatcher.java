/*
 * Applies sync notifications from the server to local storage, choosing the work by the packet's
 * command id and casting the packet to the class registered for that id. Most branches write the
 * payload to a cache or database. They then record the packet's timestamp as the last sync time
 * for that kind of data, even when the payload is empty or absent. Command ids not listed fall
 * through and are ignored.
 */
package com.qiyukf;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.qiyukf.nimlib.user.UserDBHelper;
import com.qiyukf.nimlib.user.UserInfoDBHelper;
import com.qiyukf.nimlib.user.UserInfoRecord;

import java.util.ArrayList;
import java.util.List;

public class NotificationDispatcher extends AbstractEventDispatcher {

    @Override
    public void handle(ProtocolMessage packet) {
        switch (packet.getCommandId()) {
            case 7:
                SyncConfig2 config = ((SessionConfigResponse) packet).getConfig();
                // The push config is stored unless this is the first sync (saved time 0) and the
                // config asks to hide details. For example, a first sync with pushShowNoDetail
                // true is not saved, but the timestamp below still is.
                if (CacheManager.getPushConfigSyncTime() != 0 || !config.isPushShowNoDetail()) {
                    config.setSynced(true);
                    CacheManager.savePushConfig(config);
                }
                // The sync time is saved after the check, so the check sees the previous sync.
                CacheManager.savePushConfigSyncTime(((SessionConfigResponse) packet).getTimestamp());
                break;
            case 8:
                BlackListSyncPacket blackListSyncPacket = (BlackListSyncPacket) packet;
                List<Item2> array = blackListSyncPacket.getTags();
                // Tag fields 0 to 4 map in order to the HostRecord constructor's host string, two
                // integers and two longs.
                ArrayList<HostRecord> list = new ArrayList<>(array.size());
                for (Item2 res : array) {
                    HostRecord r = new HostRecord(res.getString(0), res.getInteger(1), res
                            .getInteger(2), res.getLong(3), res.getLong(4));
                    list.add(r);
                }

                if (!list.isEmpty()) {
                    //本地黑名单
                    List<String> blackList = UserDBHelper.getBlackList();
                    Logger3.log("onSyncMuteAndBlackList blackList = " + blackList);

                    //本次新添加到黑名单
                    List<String> blackAdd = new ArrayList<>();
                    //本次从黑名单删除了的
                    List<String> blackRmv = new ArrayList<>();

                    //依次比较黑名单状态，与本地不一致的记录下来
                    for (HostRecord r : list) {
                        // A change is recorded only where a record's isIpv6() flag disagrees with
                        // whether its host is in the local black list. For example, with local
                        // list [a], record a flagged false puts a in blackRmv, and record b
                        // flagged true puts b in blackAdd.
                        if (r.isIpv6() != blackList.contains(r.getHost())) {
                            //本地没有
                            if (r.isIpv6()) {
                                blackAdd.add(r.getHost());
                            } else {
                                //本地有
                                blackRmv.add(r.getHost());
                            }
                        }
                    }
                    //更新到本地
                    UserDBHelper.saveUserSpecialTags(list);

                    //对于黑名单变更的回调
                    if (!blackAdd.isEmpty() || !blackRmv.isEmpty()) {
                        BlackListChangedNotify notify = new BlackListChangedNotify(blackAdd, blackRmv);
                        EventBus.post("FriendServiceObserve/observeBlackListChangedNotify", notify);
                    }
                }

                // The sync time advances even when the tag list was empty, so an empty sync still
                // counts as done.
                CacheManager.saveBlackListSyncTime(blackListSyncPacket.getTimestamp());
                break;
            case 13:
                SingleSessionPacket singleSessionPacket = (SingleSessionPacket) packet;
                if (singleSessionPacket.getPayload() != null) {
                    Item2 object1 = singleSessionPacket.getPayload();
                    // Field 1 of the payload is wrapped in OneFlag, and its result is written both
                    // to the persistent cache and to TeamCache so the two stay in step. Command
                    // 115 repeats this for SyncTimestampPacket.
                    OneFlag oneFlag = new OneFlag(object1.getInteger(1));
                    CacheManager.saveOneFlag(oneFlag.isOne());
                    TeamCache.setOneFlag(oneFlag.isOne());
                }
                CacheManager.saveSessionSyncTime(singleSessionPacket.getTimestamp());
                break;
            case 110:
                ListResponse listResponse = (ListResponse) packet;
                if (listResponse.getPacket() != null) {
                    UserStore.saveUsers(listResponse.getPacket());
                }
                break;
            case 109:
                SelfInfoPacket selfInfoPacket = (SelfInfoPacket) packet;
                if (selfInfoPacket.getUserInfo() != null) {
                    UserInfoRecord userInfo = UserInfoRecord
                            .create(selfInfoPacket.getUserInfo());
                    ArrayList<UserInfoRecord> infos = new ArrayList<>(1);
                    infos.add(userInfo);
                    UserStore.saveUsers(infos);
                    // Initialisation is ensured before the current account is read for the
                    // database lookup below.
                    SdkContext.ensureInit();
                    UserInfoCache userInfoCache = UserInfoCache.Holder.INSTANCE;
                    // The self record is read back from the database after saving rather than
                    // taken from the packet, and its name is cached only when that read finds a
                    // row.
                    UserInfoRecord self = UserInfoDBHelper.queryUserInfo(SdkContext.getAccount());
                    if (self != null) {
                        userInfoCache.putName(self.getAccount(), self.getName());
                    }
                    UserStateCache.Holder.INSTANCE.refresh();
                }
                CacheManager.saveSelfInfoSyncTime(selfInfoPacket.getTimestamp());
                break;
            case 115:
                SyncTimestampPacket syncTimestampPacket = (SyncTimestampPacket) packet;
                if (syncTimestampPacket.getPayload() != null) {
                    Item2 payload = syncTimestampPacket.getPayload();
                    OneFlag flag = new OneFlag(payload.getInteger(1));
                    CacheManager.saveOneFlag(flag.isOne());
                    TeamCache.setOneFlag(flag.isOne());
                }
                CacheManager.saveSessionSyncTime(syncTimestampPacket.getTimestamp());
                break;

            case 105:
                SessionStatusResponse sessionStatusResponse = (SessionStatusResponse) packet;
                // Both status updates pass the response's value and enabled flag straight to
                // UserStore without recording a sync time.
                UserStore.updateSessionStatus(sessionStatusResponse.getContent(), sessionStatusResponse.isEnabled());
                break;
            case 103:
                ChatPropertyResponse chatPropertyResponse = (ChatPropertyResponse) packet;
                UserStore.updateChatProperty(chatPropertyResponse.getText(), chatPropertyResponse.isEnabled());
                break;
        }
    }
}

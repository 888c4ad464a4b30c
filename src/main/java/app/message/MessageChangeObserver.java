/*
 * One LiveData observer class serves three screens, and type chooses the branch and how target and
 * data are cast. Type 0 records which message tab was read and rechecks the welfare list. Type 1
 * writes a change-device success flag into the ChangeDeviceActivity's view model and republishes
 * the result. Any other type fills CustomMachineFragment from a game list or shows its empty
 * state.
 */
package app.message;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.config.KeyValueStore;
import app.log.ServiceLocator;
import com.ld.common.bean.CommentBean;
import com.ld.common.bean.WrapMsgChangeDeviceRsp;
import com.ld.help.activity.ChangeDeviceActivity;
import com.ld.message.MessageRepository;
import com.ld.message.bean.OfficialMessage;
import com.ld.obdeza.fragment.CustomMachineFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.thread.ThreadUtils2;
import com.ld.message.MessageViewModel;

public final class MessageChangeObserver implements Observer {
    public final int type;
    public final Object target;

    public MessageChangeObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        switch (type) {
            case 0: {
                // Type 0 never reads target; data is a tab status where 2, 1 and 0 are handled and
                // any other value or null does nothing.
                Integer status = (Integer) data;
                int commentCount = 0;
                // Status 2 saves the current comment count as the read count, using 0 when the
                // comment list is not loaded.
                if (status != null && status == 2) {
                    List<CommentBean> list = MessageRepository.commentMessages.getValue();
                    if (list != null) {
                        commentCount = list.size();
                    }

                    KeyValueStore.getInstance().putInt(commentCount, "read_comment_count");
                    MessageViewModel.checkWelfareList(status);
                } else if (status != null && status == 1) {
                    MessageViewModel.uploadReadWelfareList();
                    MessageViewModel.checkWelfareList(status);
                } else if (status != null && status == 0) {
                    List<OfficialMessage> officialList = MessageRepository.officialMessages.getValue();
                    ArrayList<Integer> ids = null;
                    if (officialList != null) {
                        ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(officialList, 10));
                        for (OfficialMessage officialMessage : officialList) {
                            // Each id is cast to int before it is stored.
                            ids.add((int) officialMessage.getId());
                        }
                    }

                    ServiceLocator.logBusiness("cache official ids:" + ids);
                    KeyValueStore.getInstance().putList("read_official_list", ids);
                    MessageViewModel.checkWelfareList(status);
                }

                return;
            }
            case 1: {
                ChangeDeviceActivity activity = (ChangeDeviceActivity) target;
                Boolean success = (Boolean) data;
                WrapMsgChangeDeviceRsp changeResult = activity.getMViewModel().changeResult;
                // The flag is written only when a result already exists, but the result is
                // republished either way, even when it is null.
                if (changeResult != null) {
                    // A missing or false result counts as a failure
                    changeResult.setFailed(!(success != null ? success.booleanValue() : false));
                }

                MutableLiveData<WrapMsgChangeDeviceRsp> changeResultLive = activity.getMViewModel().changeResultLive;
                WrapMsgChangeDeviceRsp rsp = activity.getMViewModel().changeResult;
                // setValue may only be called on the main thread, so other threads use postValue,
                // which delivers later on the main thread.
                if (ThreadUtils2.isMainThread()) {
                    changeResultLive.setValue(rsp);
                } else {
                    changeResultLive.postValue(rsp);
                }

                return;
            }
            default: {
                CustomMachineFragment fragment = (CustomMachineFragment) target;
                List customList = (List) data;
                ServiceLocator.logBusiness("CustomMachineFragment observeCustomList: size=" + (customList != null ? customList.size() : 0));
                // The loading indicator is hidden before either branch, so it closes whether or
                // not the list has items.
                ServiceLocator.getEventServer().sendEvent("event_loading", Boolean.FALSE);
                Collection customCollection = (Collection) customList;
                // A null list and an empty list are handled the same way: the empty state is shown
                // and the buy screen is notified.
                if (customCollection != null && !customCollection.isEmpty()) {
                    fragment.bindGames(customList);
                } else {
                    fragment.showEmptyState();
                    fragment.notifyBuyActivity("customList empty", false);
                }
            }
        }
    }
}

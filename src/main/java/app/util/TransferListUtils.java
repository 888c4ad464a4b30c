/*
 * Keeps a persisted transfer list and a message badge count. addToTransferList appends new items
 * to the "read_transfer_list" entry in KeyValueStore. updateMessageBadge adds up four message
 * counts from the message server and posts the total as event 25 through EventCenter.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.config.KeyValueStore;
import app.event.EventCenter;
import app.log.ServiceLocator;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TransferListUtils{
	@NotNull
	public static final ArrayList transferList =
			new ArrayList();

	// 数据存储在本地的list里
	public static void addToTransferList(@Nullable List itemList) {
		// A null or empty list leaves the stored list unchanged.
		if (itemList != null && !itemList.isEmpty()) {
			List oldDatas = KeyValueStore.getInstance().getList("read_transfer_list");
			// 旧数据+新数据
			oldDatas = oldDatas == null ? CollectionsKt.emptyList() : oldDatas;
			// plus builds a new list with the old items followed by the new ones; duplicates are
			// kept.
			oldDatas = kotlin.collections.CollectionsKt.plus((Collection) oldDatas, (Iterable) itemList);
			KeyValueStore.getInstance().putList("read_transfer_list", oldDatas);
		}
	}

	// 更新未读消息总数
	public static void updateMessageBadge() {
		EventCenter eventCenter = EventCenter.getInstance();
		int size = ServiceLocator.getMsgServer().obtainCommentMsgCount();
		int welfareMsgCount = ServiceLocator.getMsgServer().obtainWelfareMsgCount();
		size += welfareMsgCount;
		int officialMsgCount = ServiceLocator.getMsgServer().obtainOfficialMsgCount();
		size += officialMsgCount;
		int transferMsgCount = ServiceLocator.getMsgServer().obtainTransferMsgCount();
		size += transferMsgCount;
		// Example: with comment 2, welfare 0, official 5 and transfer 1, event 25 carries 8.
		eventCenter.post(25, size);
	}
}

package ads.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.log.ServiceLocator;

import com.ld.common.msg.InAppMsg;
import com.ld.message.MessageInit;
import com.ld.message.MessageRepository;
import com.ld.message.bean.OfficialMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The message server counts the unread official notices of the signed-in user from the message
 * database, and reading one marks it in its table and lowers the count.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgServerImplTest {

    private final ExecutorService io = Executors.newSingleThreadExecutor();

    private <T> T onIo(Callable<T> call) throws Exception {
        T value = io.submit(call).get();
        shadowOf(Looper.getMainLooper()).idle();
        return value;
    }

    private static OfficialMessage notice(long id, int read, String uid) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return new OfficialMessage(id, "title", "content", null, null, now, 1, 0L, read, 0, uid, 0);
    }

    @Test
    public void readingANoticeLowersTheUnreadCount() throws Exception {
        MessageInit.init(RuntimeEnvironment.getApplication());
        onIo(() -> {
            // the notices of the current user (empty when signed out) count; another user's don't
            String me = ServiceLocator.INSTANCE.getLoginServer().getUid();
            MessageRepository.database().getOfficialDao().updateMessageList(Arrays.asList(
                    notice(1, 0, me), notice(2, 0, me), notice(3, 1, me), notice(4, 0, me + "-someone")));
            MessageRepository.reloadLocal();
            return null;
        });
        MsgServerImpl server = new MsgServerImpl();
        for (int i = 0; i < 600 && server.obtainOfficialMsgCount() != 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, server.obtainOfficialMsgCount());

        server.readMsg(1, InAppMsg.MsgType.OFFICIAL_NOTIFICATION);
        server.readMsg(99, InAppMsg.MsgType.OFFICIAL_NOTIFICATION);
        for (int i = 0; i < 600 && server.obtainOfficialMsgCount() != 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, server.obtainOfficialMsgCount());
        assertEquals(1, (int) onIo(() ->
                MessageRepository.database().getOfficialDao().querySepMsg(1).get(0).isRead()));
    }
}

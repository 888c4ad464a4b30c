package app.track;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import app.log.ServiceLocator;

import com.ld.common.server.ILogServer;
import com.ld.track.LDTrack;
import com.ld.track.data.LDTrackContentProvider;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/**
 * Once the tracker is initialised, an event tracked from anywhere in the app is queued and stored
 * through the tracking content provider, where the uploader reads its batches.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackInitializerTest {

    @Test
    public void trackedEventIsStoredForUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app, app.getFilesDir().getAbsolutePath() + "/save_config");
        // the log server that LdApplication registers is still held: a silent one here
        ServiceLocator.INSTANCE.registerServer(ILogServer.class, Proxy.newProxyInstance(
                ILogServer.class.getClassLoader(), new Class<?>[] {ILogServer.class}, (p, m, a) -> null));
        String authority = app.getPackageName() + ".LDTrackContentProvider";
        Robolectric.setupContentProvider(LDTrackContentProvider.class, authority);

        TrackInitializer.INSTANCE.init(app, () -> "");
        LDTrack.track("app_click", new JSONObject().put("page", "home"));

        Uri events = Uri.parse("content://" + authority + "/events");
        String stored = "";
        for (int i = 0; i < 600 && !stored.contains("app_click"); i++) {
            Thread.sleep(50);
            try (Cursor cursor = app.getContentResolver().query(events, null, null, null, null)) {
                StringBuilder rows = new StringBuilder();
                while (cursor != null && cursor.moveToNext()) {
                    rows.append(cursor.getString(cursor.getColumnIndexOrThrow("data")));
                }
                stored = rows.toString();
            }
        }
        assertTrue(stored, stored.contains("app_click") && stored.contains("home"));
    }
}

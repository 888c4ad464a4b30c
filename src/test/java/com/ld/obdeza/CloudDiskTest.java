package com.ld.obdeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.cph.gl.R;
import com.ld.obdeza.activity.DeleteFileActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The cloud disk lists the user's stored files, and a file deleted there is gone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class CloudDiskTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** A file already stored on the disk, recorded as the upload's last call records it. */
    static void stored(String fileName, long size) throws Exception {
        stored("1001", fileName, size);
    }

    static void stored(String uid, String fileName, long size) throws Exception {
        URL url = new URL(AppStart.server.baseUrl() + "api/rest/cph/user/file/upload?uid=" + uid + "&token=t&md5=" + fileName
                + "&fileName=" + fileName + "&path=docs/" + fileName + "&size=" + size + "&fileType=3");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0"));
        }
    }

    /** The page of the disk's tab {@code index} (Apps, APK files, Documents, Images). */
    static View page(Activity activity, int index) {
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).requireView();
    }

    /** The names shown by the list of a tab's page. */
    static String names(View page) {
        RecyclerView rows = page.findViewById(R.id.rv_cloud_disk);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 20000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                names.append(name.getText()).append(';');
            }
        }
        return names.toString();
    }

    public static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Activity openDisk(String uid) throws Exception {
        AppStart.signIn(uid, "token-" + uid);
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        LauncherArouterHelper.launcherCloudDisk();
        return IpProxyTest.next();
    }

    @Test
    public void aFilePushedToAPhoneEndsWithItsResult() throws Exception {
        AppStart.server.phones.add(41, "Alpha", 1, "1002");
        stored("1002", "guide.txt", 512);
        Activity disk = openDisk("1002");
        Poll.until(() -> names(page(disk, 2)).contains("guide.txt;"));
        View file = withText(page(disk, 2), "guide.txt");
        while (!file.hasOnClickListeners()) {
            file = (View) file.getParent();
        }
        assertTrue(file.performClick());
        Activity push = IpProxyTest.next();
        RecyclerView phones = push.findViewById(R.id.rv_devices);
        Poll.until(() -> IpProxyTest.rows(push, R.id.rv_devices).getChildCount() > 0);
        assertTrue(phones.getChildAt(0).performClick());
        IpProxyTest.click(push, R.id.btn_push);
        TextView button = push.findViewById(R.id.btn_push);
        Poll.until(() -> push.getString(R.string.push).contentEquals(button.getText()));

        assertEquals(push.getString(R.string.push), button.getText().toString());
        assertTrue(app.config.ShadowCloudSdk.Native.calls.toString(),
                app.config.ShadowCloudSdk.Native.calls.contains("41 transferFile 0 docs/guide.txt"));
    }

    @Test
    public void theDiskListsTheStoredFilesAndDeletesTheChosenOnes() throws Exception {
        stored("notes.txt", 2048);
        stored("plan.pdf", 4096);
        stored("photo.png", 1024);
        stored("todo.txt", 512);
        Activity disk = openDisk("1001");
        // each tab lists its own kind: the documents, then on the Images tab the image alone
        Poll.until(() -> names(page(disk, 2)).equals("todo.txt;plan.pdf;notes.txt;"));
        assertEquals("todo.txt;plan.pdf;notes.txt;", names(page(disk, 2)));
        View images = withText(disk.getWindow().getDecorView(), disk.getString(R.string.upload_images));
        while (!images.hasOnClickListeners()) {
            images = (View) images.getParent();
        }
        images.performClick();
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) disk.findViewById(R.id.viewpager)).getCurrentItem());
        Poll.until(() -> names(page(disk, 3)).equals("photo.png;"));
        assertEquals("photo.png;", names(page(disk, 3)));
        TextView use = disk.findViewById(R.id.tv_size);
        Poll.until(() -> "0.00G/10G".contentEquals(use.getText()));
        assertEquals("0.00G/10G", use.getText().toString());

        IpProxyTest.click(disk, R.id.ig_upload_delete);
        Activity delete = IpProxyTest.next();
        assertTrue(delete instanceof DeleteFileActivity);
        RecyclerView rows = page(delete, 2).findViewById(R.id.rv_cloud_disk);
        Poll.until(() -> names(page(delete, 2)).equals("todo.txt;plan.pdf;notes.txt;"));
        // two files at once: both go
        assertTrue(rows.getChildAt(1).performClick());
        assertTrue(rows.getChildAt(2).performClick());
        assertTrue(page(delete, 2).findViewById(R.id.btn_confirm).performClick());
        AppStart.settle();
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager)
                delete.findViewById(R.id.viewpager)).getAdapter()).getItem(2);
        DialogFragment confirm = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("CloudDiskFragment");
        assertTrue(confirm.requireDialog().findViewById(R.id.btn_right).performClick());
        Poll.until(() -> names(page(delete, 2)).equals("todo.txt;"));

        assertEquals("todo.txt;", names(page(delete, 2)));
        assertTrue(AppStart.server.requests().contains("api/rest/cph/user/file/del"));
    }
}

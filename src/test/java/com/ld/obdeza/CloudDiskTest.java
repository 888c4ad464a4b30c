package com.ld.obdeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

/** Job 36: the cloud disk lists the user's stored files, and a file deleted there is gone. */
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
        URL url = new URL(AppStart.server.baseUrl() + "api/rest/cph/user/file/upload?uid=1001&token=t&md5=" + fileName
                + "&fileName=" + fileName + "&path=docs/" + fileName + "&size=" + size + "&fileType=3");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0"));
        }
    }

    /** The names shown by the list of the page's first tab. */
    static String names(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.rv_cloud_disk);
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

    @Test
    public void theDiskListsTheStoredFilesAndDeletesTheChosenOne() throws Exception {
        stored("notes.txt", 2048);
        stored("plan.pdf", 4096);
        AppStart.signIn("1001", "token-1001");
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        LauncherArouterHelper.launcherCloudDisk();
        Activity disk = IpProxyTest.next();
        Poll.until(() -> names(disk).equals("plan.pdf;notes.txt;"));
        assertEquals("plan.pdf;notes.txt;", names(disk));
        TextView use = disk.findViewById(R.id.tv_size);
        Poll.until(() -> "0.00G/10G".contentEquals(use.getText()));
        assertEquals("0.00G/10G", use.getText().toString());

        IpProxyTest.click(disk, R.id.ig_upload_delete);
        Activity delete = IpProxyTest.next();
        assertTrue(delete instanceof DeleteFileActivity);
        RecyclerView rows = delete.findViewById(R.id.rv_cloud_disk);
        Poll.until(() -> names(delete).equals("plan.pdf;notes.txt;"));
        assertTrue(rows.getChildAt(1).performClick());
        IpProxyTest.click(delete, R.id.btn_confirm);
        Fragment page = ((FragmentActivity) delete).getSupportFragmentManager().getFragments().get(0);
        DialogFragment confirm = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("CloudDiskFragment");
        assertTrue(confirm.requireDialog().findViewById(R.id.btn_right).performClick());
        Poll.until(() -> names(delete).equals("plan.pdf;"));

        assertEquals("plan.pdf;", names(delete));
        assertTrue(AppStart.server.requests().contains("api/rest/cph/user/file/del"));
    }
}

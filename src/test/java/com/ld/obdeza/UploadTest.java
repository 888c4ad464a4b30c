package com.ld.obdeza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.obdeza.activity.TransmissionActivity;
import com.ld.obdeza.activity.YunUploadActivity;
import com.ld.obdeza.adapter.UploadFileAdapter;
import com.ld.common.bean.UploadFileInfo;
import com.ld.common.bean.UploadFileStatus;
import com.ld.obdeza.fragment.UploadApkFragment;
import com.ld.obdeza.fragment.UploadFileFragment;
import com.ld.obdeza.service.HWFactory;
import com.ld.obdeza.service.UploadFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.BusinessServer;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.upload2.UploadConfig;

/**
 * A document picked on the upload page goes to the object storage and onto the cloud disk;
 * one larger than the disk's free space is refused (the tests run in name order: the disk fills).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UploadTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** Opens the upload page from the cloud disk, picks the document [name] and taps upload. */
    static Activity upload(String name, byte[] content) throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        Files.write(new File(root, name).toPath(), content);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppStart.signIn("1001", "token-1001");
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        LauncherArouterHelper.launcherCloudDisk();
        Activity disk = IpProxyTest.next();
        IpProxyTest.click(disk, R.id.rl_upload);
        Activity upload = IpProxyTest.next();
        assertTrue(upload instanceof YunUploadActivity);

        ((ViewPager) upload.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppStart.settle();
        UploadFileFragment page = (UploadFileFragment) ((YunUploadActivity) upload).getMViewModel().getFragments()[2];
        RecyclerView files = page.requireView().findViewById(R.id.rv_picture);
        Poll.until(() -> ((UploadFileAdapter) files.getAdapter()).getData().stream()
                .anyMatch(file -> file.getFileName().equals(name)));
        files.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 720, 20000);
        int row = 0;
        while (!((UploadFileAdapter) files.getAdapter()).getData().get(row).getFileName().equals(name)) {
            row++;
        }
        assertTrue(files.findViewHolderForAdapterPosition(row).itemView.performClick());
        IpProxyTest.click(upload, R.id.btn_upload_file);
        return upload;
    }

    /** A refused storage credential ends the upload with its failure toast; it does not hang. */
    @Test
    public void aDocumentWhoseCredentialIsRefusedFailsWithAToast() throws Exception {
        BusinessServer.Route credential = AppStart.server.routeOf("api/rest/storage/getCredential");
        AppStart.server.route("api/rest/storage/getCredential", request -> BusinessServer.error(500, "busy"));
        try {
            upload("draft.txt", "first draft".getBytes(StandardCharsets.UTF_8));
            assertTrue(IpProxyTest.next() instanceof TransmissionActivity);
            assertTrue(Poll.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("upload failed")));
        } finally {
            AppStart.server.route("api/rest/storage/getCredential", credential);
        }
    }

    /** Settings on the upload page's storage-permission dialog opens the app's settings page. */
    @Test
    public void settingsOnTheStoragePermissionDialogOpensTheAppsSettings() throws Exception {
        AppStart.signIn("1001", "token-1001");
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        LauncherArouterHelper.launcherCloudDisk();
        IpProxyTest.click(IpProxyTest.next(), R.id.rl_upload);
        YunUploadActivity upload = (YunUploadActivity) IpProxyTest.next();
        com.ld.common.ui.SelectDialog dialog = upload.showPermissionDialog(upload, "storage");
        AppStart.settle();
        dialog.requireView().findViewById(com.ld.common.R.id.btn_right).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void aPickedDocumentIsStoredAndListedOnTheCloudDisk() throws Exception {
        byte[] content = "quarterly figures".getBytes(StandardCharsets.UTF_8);
        upload("report.txt", content);
        Activity transmission = IpProxyTest.next();
        assertTrue(transmission instanceof TransmissionActivity);
        AppStart.settle();

        // the object goes to the storage stand-in on the upload pool, then the disk records it
        Poll.until(() -> AppStart.server.requests().contains("api/rest/cph/user/file/upload"));
        String stored = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/cph/user/file/upload")).findFirst().get().param("path");
        try (InputStream in = new URL(stored).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
        LauncherArouterHelper.launcherCloudDisk();
        Activity disk = IpProxyTest.next();
        Poll.until(() -> CloudDiskTest.names(CloudDiskTest.page(disk, 2)).equals("report.txt;"));
        assertEquals("report.txt;", CloudDiskTest.names(CloudDiskTest.page(disk, 2)));
    }

    /** A document whose path the disk refuses to keep ends as a failed upload, not an uploaded one. */
    @Test
    public void aRefusedDocumentPathEndsTheUploadAsFailed() throws Exception {
        BusinessServer.Route save = AppStart.server.routeOf("api/rest/cph/user/file/upload");
        AppStart.server.route("api/rest/cph/user/file/upload", request -> BusinessServer.error(500, "refused"));
        try {
            upload("memo.txt", "a short memo".getBytes(StandardCharsets.UTF_8));
            assertTrue(IpProxyTest.next() instanceof TransmissionActivity);
            assertTrue(Poll.until(() -> HWFactory.getInstance().callBack.getValue().mUploadFileInfo.getFileName().equals("memo.txt")));
            assertEquals(UploadFileStatus.UPLOAD_FAILED, HWFactory.getInstance().callBack.getValue().mUploadFileStatus);
        } finally {
            AppStart.server.route("api/rest/cph/user/file/upload", save);
        }
    }

    /** A stored object is downloaded to a local file, and the stored object stays as it was. */
    @Test
    public void aStoredObjectIsDownloadedToALocalFile() throws Exception {
        // the object storage's address, as the comment images' token names it
        HttpURLConnection token = (HttpURLConnection) new URL(AppStart.server.baseUrl()
                + "api/rest/aliyun/oss/token").openConnection();
        token.setRequestMethod("POST");
        String endpoint;
        try (InputStream in = token.getInputStream()) {
            endpoint = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("Endpoint").getAsString();
        }
        byte[] content = "minutes of the meeting".getBytes(StandardCharsets.UTF_8);
        HttpURLConnection put = (HttpURLConnection) new URL(endpoint + "/userfiles/file/minutes.txt").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(content);
        assertEquals(200, put.getResponseCode());
        UploadConfig config = new UploadConfig();
        config.accessKey = "standin-ak";
        config.secretKey = "standin-sk";
        config.sessionToken = "standin-token";
        config.endpoint = endpoint;
        config.bucketName = "userfiles";

        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.txt");
        AtomicReference<Object> done = new AtomicReference<>();
        UploadFactory.getInstance(config).download("file/minutes.txt", local.getPath(),
                (key, e) -> done.set(e == null ? key : e));
        assertTrue(Poll.until(() -> done.get() != null));
        assertTrue(String.valueOf(done.get()), done.get() instanceof String);
        assertArrayEquals(content, Files.readAllBytes(local.toPath()));
        try (InputStream in = new URL(endpoint + "/userfiles/file/minutes.txt").openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }

    /** The apps tab lists the user's installed apps as the page opens; its loading popup ends. */
    @Test
    public void theAppsTabListsTheInstalledApps() throws Exception {
        android.content.pm.PackageInfo notes = new android.content.pm.PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new android.content.pm.ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.sourceDir = Files.createTempFile("notes", ".apk").toString();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notes);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppStart.signIn("1001", "token-1001");
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        LauncherArouterHelper.launcherYunUpload();
        Activity upload = IpProxyTest.next();

        UploadApkFragment apps = (UploadApkFragment) ((YunUploadActivity) upload).getMViewModel().getFragments()[0];
        Poll.until(() -> apps.getAdapter().getData().stream()
                .anyMatch(app -> "com.example.notes".equals(((UploadFileInfo) app).getPackageName())));
        assertTrue(apps.getAdapter().getData().stream()
                .anyMatch(app -> "com.example.notes".equals(((UploadFileInfo) app).getPackageName())));
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
    }

    @Test
    public void theDiskRefusesADocumentLargerThanItsFreeSpace() throws Exception {
        // eight bytes stay free, whatever an earlier test stored
        HttpURLConnection mine = (HttpURLConnection) new URL(AppStart.server.baseUrl()
                + "api/rest/cph/user/storage/mine?uid=1001&token=t").openConnection();
        mine.setRequestMethod("POST");
        try (InputStream in = mine.getInputStream()) {
            long used = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("used").getAsLong();
            CloudDiskTest.stored("archive.zip", (10L << 30) - 8 - used);
        }
        int before = AppStart.server.requests().size();
        upload("notes.txt", "more than eight bytes".getBytes(StandardCharsets.UTF_8));
        Poll.until(() -> AppStart.server.requests().stream().skip(before)
                .anyMatch("api/rest/cph/user/storage/mine"::equals));
        AppStart.settle();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        List<String> calls = AppStart.server.requests();
        assertTrue(calls.subList(before, calls.size()).contains("api/rest/cph/user/storage/mine"));
        assertFalse(calls.subList(before, calls.size()).contains("api/rest/storage/getCredential"));
    }
}

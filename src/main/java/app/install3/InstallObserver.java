/*
 * Turns binder install callbacks into fill-in Intents in the PackageInstaller status format and
 * sends them through an IntentSender. The owning InstallObserverHolder must actually be an
 * IntentSenderRequest. Its requestCode is reported as the session id, and its sender and context
 * deliver the Intent. onPackageInstalled maps the legacy return code to both a public status and a
 * readable name. onUserActionRequired reports STATUS_PENDING_USER_ACTION together with the
 * confirmation Intent.
 */
package app.install3;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.IPackageInstallObserver2;
import android.content.pm.PackageInstaller;
import android.os.Bundle;
import android.text.TextUtils;

import virtual.pm.service.IntentSenderRequest;

/**
 * 安装通知观察者
 */
public final class InstallObserver extends IPackageInstallObserver2.Stub {
    /**
     * 结果回传目标
     */
    public final InstallObserverHolder owner;

    /**
     * InstallObserverHolder creates this object while its own fields are still initializing, so
     * owner is only read later, inside the callbacks.
     */
    public InstallObserver(InstallObserverHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onPackageInstalled(String packageName, int returnCode, String msg, Bundle extras) {
        // Throws ClassCastException if the holder is any subclass other than IntentSenderRequest.
        final IntentSenderRequest request = (IntentSenderRequest) this.owner;
        final Intent fillIn = new Intent();
        fillIn.putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, packageName);
        fillIn.putExtra(PackageInstaller.EXTRA_SESSION_ID, request.requestCode);
        fillIn.putExtra(PackageInstaller.EXTRA_STATUS, installReturnCodeToPublicStatus(returnCode));
        // For example, returnCode -4 with msg "disk full" gives
        // "INSTALL_FAILED_INSUFFICIENT_STORAGE: disk full". An unnamed code such as -200 with null
        // msg gives just "-200".
        String statusMessage = installReturnCodeToString(returnCode);
        if (msg != null) {
            statusMessage = statusMessage + ": " + msg;
        }
        fillIn.putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, statusMessage);
        // The raw code is kept as well, because the public status folds many codes into one
        // bucket.
        fillIn.putExtra("android.content.pm.extra.LEGACY_STATUS", returnCode);
        if (extras != null) {
            // Only a non-null, non-empty value is forwarded as OTHER_PACKAGE_NAME.
            String existing = extras.getString("android.content.pm.extra.FAILURE_EXISTING_PACKAGE");
            if (!TextUtils.isEmpty(existing)) {
                fillIn.putExtra("android.content.pm.extra.OTHER_PACKAGE_NAME", existing);
            }
        }
        try {
            // The Intent is sent with code 0 and no completion callback or handler. A
            // SendIntentException, for example from a cancelled sender, is ignored, so the result
            // is dropped and the binder callback never throws.
            request.sender.sendIntent(request.context, 0, fillIn, null, null);
        } catch (IntentSender.SendIntentException ignored) {
        }
    }

    @Override
    public final void onUserActionRequired(Intent intent) {
        final IntentSenderRequest request = (IntentSenderRequest) this.owner;
        // 回传待用户确认状态及确认界面的 Intent
        final Intent fillIn = new Intent();
        // Unlike the finished case, no package name or status message is included here.
        fillIn.putExtra(PackageInstaller.EXTRA_SESSION_ID, request.requestCode);
        fillIn.putExtra(PackageInstaller.EXTRA_STATUS,
                PackageInstaller.STATUS_PENDING_USER_ACTION);
        fillIn.putExtra(Intent.EXTRA_INTENT, intent);
        try {
            request.sender.sendIntent(request.context, 0, fillIn, null, null);
        } catch (IntentSender.SendIntentException ignored) {
        }
    }

    // 将内部安装返回码映射为 PackageInstaller 的公开状态
    private static int installReturnCodeToPublicStatus(int returnCode) {
        // The buckets are: 1 is success; -115, -22 and -21 are ABORTED; ABI, SDK, feature and
        // restriction codes are INCOMPATIBLE; duplicate and conflict codes are CONFLICT; parse and
        // invalid-input codes are INVALID; media and storage codes are STORAGE. Any other code,
        // -110 included, becomes the generic STATUS_FAILURE. For example, -113 gives
        // STATUS_FAILURE_INCOMPATIBLE.
        switch (returnCode) {
            case 1:
                return PackageInstaller.STATUS_SUCCESS;
            case -115:
            case -22:
            case -21:
                return PackageInstaller.STATUS_FAILURE_ABORTED;
            case -113:
            case -111:
            case -17:
            case -16:
            case -14:
            case -12:
            case -9:
                return PackageInstaller.STATUS_FAILURE_INCOMPATIBLE;
            case -112:
            case -13:
            case -10:
            case -8:
            case -7:
            case -6:
            case -5:
            case -1:
                return PackageInstaller.STATUS_FAILURE_CONFLICT;
            case -109:
            case -108:
            case -107:
            case -106:
            case -105:
            case -104:
            case -103:
            case -102:
            case -101:
            case -100:
            case -26:
            case -25:
            case -24:
            case -23:
            case -15:
            case -11:
            case -3:
            case -2:
                return PackageInstaller.STATUS_FAILURE_INVALID;
            case -20:
            case -19:
            case -18:
            case -4:
                return PackageInstaller.STATUS_FAILURE_STORAGE;
            default:
                return PackageInstaller.STATUS_FAILURE;
        }
    }

    private static String installReturnCodeToString(int returnCode) {
        // Returns the constant name for each known code. It mostly covers the same codes as the
        // buckets above, but -26 has no name here while -110 does. Any unlisted code is rendered
        // as its decimal value.
        switch (returnCode) {
            case 1:
                return "INSTALL_SUCCEEDED";
            case -115:
                return "INSTALL_FAILED_ABORTED";
            case -113:
                return "INSTALL_FAILED_NO_MATCHING_ABIS";
            case -112:
                return "INSTALL_FAILED_DUPLICATE_PERMISSION";
            case -111:
                return "INSTALL_FAILED_USER_RESTRICTED";
            case -110:
                return "INSTALL_FAILED_INTERNAL_ERROR";
            case -109:
                return "INSTALL_PARSE_FAILED_MANIFEST_EMPTY";
            case -108:
                return "INSTALL_PARSE_FAILED_MANIFEST_MALFORMED";
            case -107:
                return "INSTALL_PARSE_FAILED_BAD_SHARED_USER_ID";
            case -106:
                return "INSTALL_PARSE_FAILED_BAD_PACKAGE_NAME";
            case -105:
                return "INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING";
            case -104:
                return "INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES";
            case -103:
                return "INSTALL_PARSE_FAILED_NO_CERTIFICATES";
            case -102:
                return "INSTALL_PARSE_FAILED_UNEXPECTED_EXCEPTION";
            case -101:
                return "INSTALL_PARSE_FAILED_BAD_MANIFEST";
            case -100:
                return "INSTALL_PARSE_FAILED_NOT_APK";
            case -25:
                return "INSTALL_FAILED_VERSION_DOWNGRADE";
            case -24:
                return "INSTALL_FAILED_UID_CHANGED";
            case -23:
                return "INSTALL_FAILED_PACKAGE_CHANGED";
            case -22:
                return "INSTALL_FAILED_VERIFICATION_FAILURE";
            case -21:
                return "INSTALL_FAILED_VERIFICATION_TIMEOUT";
            case -20:
                return "INSTALL_FAILED_MEDIA_UNAVAILABLE";
            case -19:
                return "INSTALL_FAILED_INVALID_INSTALL_LOCATION";
            case -18:
                return "INSTALL_FAILED_CONTAINER_ERROR";
            case -17:
                return "INSTALL_FAILED_MISSING_FEATURE";
            case -16:
                return "INSTALL_FAILED_CPU_ABI_INCOMPATIBLE";
            case -15:
                return "INSTALL_FAILED_TEST_ONLY";
            case -14:
                return "INSTALL_FAILED_NEWER_SDK";
            case -13:
                return "INSTALL_FAILED_CONFLICTING_PROVIDER";
            case -12:
                return "INSTALL_FAILED_OLDER_SDK";
            case -11:
                return "INSTALL_FAILED_DEXOPT";
            case -10:
                return "INSTALL_FAILED_REPLACE_COULDNT_DELETE";
            case -9:
                return "INSTALL_FAILED_MISSING_SHARED_LIBRARY";
            case -8:
                return "INSTALL_FAILED_SHARED_USER_INCOMPATIBLE";
            case -7:
                return "INSTALL_FAILED_UPDATE_INCOMPATIBLE";
            case -6:
                return "INSTALL_FAILED_NO_SHARED_USER";
            case -5:
                return "INSTALL_FAILED_DUPLICATE_PACKAGE";
            case -4:
                return "INSTALL_FAILED_INSUFFICIENT_STORAGE";
            case -3:
                return "INSTALL_FAILED_INVALID_URI";
            case -2:
                return "INSTALL_FAILED_INVALID_APK";
            case -1:
                return "INSTALL_FAILED_ALREADY_EXISTS";
            default:
                return Integer.toString(returnCode);
        }
    }
}

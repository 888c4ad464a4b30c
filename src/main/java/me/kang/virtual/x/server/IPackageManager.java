package me.kang.virtual.x.server;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import me.kang.virtual.remote.SessionInfo;
import me.kang.virtual.x.server.pm.parse.ParsedPackage2;

/**
 * The virtual space's package manager service ("package", descriptor
 * me.kang.virtual.x.server.IPackageManager); app.ipc.PackageManagerProxy2 is its client side.
 */
public interface IPackageManager extends IInterface {

    String[] getPackagesForUid(int uid) throws RemoteException;

    ParsedPackage2 getParsedPackage(String name) throws RemoteException;

    IBinder getBinder() throws RemoteException;

    int getPackageUid(String name, int user) throws RemoteException;

    ProviderInfo getProviderInfo(ComponentName component, long flags, int user) throws RemoteException;

    List queryIntentActivities(Intent intent, String type, long flags, int user) throws RemoteException;

    boolean canHandleIntent(ComponentName name, Intent intent, String type) throws RemoteException;

    SessionInfo getSessionInfo(long flags, int user) throws RemoteException;

    ResolveInfo resolveIntent(Intent intent, String type, long flags, int user) throws RemoteException;

    ActivityInfo getActivityInfo(ComponentName component, long flags, int user) throws RemoteException;

    PackageInfo getPackageInfo(String packageName, long flags, int user) throws RemoteException;

    int setPackageEnabled(boolean enabled, String name, String settings, int user) throws RemoteException;

    List getInstalledPackages(String name, String activity, int user) throws RemoteException;

    int checkPermission(String name, String packageName) throws RemoteException;

    PermissionGroupInfo getPermissionGroupInfo(String name, long flags) throws RemoteException;

    List getPackageUidList(Intent intent, String type, long flags, int user) throws RemoteException;

    ArrayList queryIntentReceivers(Intent intent, String type, long flags, int user);

    ActivityInfo getReceiverInfo(ComponentName component, long flags, int user) throws RemoteException;

    ServiceInfo getServiceInfo(ComponentName component, long flags, int user) throws RemoteException;

    /** The content provider of an authority (resolveContentProvider). */
    ProviderInfo getProviderInfoByAuthority(String authority, long flags, int user) throws RemoteException;

    ApplicationInfo getApplicationInfo(String name, long flags, int user) throws RemoteException;

    /** The service an intent resolves to (resolveService). */
    ResolveInfo resolveActivity(Intent intent, String type, long flags, int user) throws RemoteException;

    int getComponentEnabledSetting(ComponentName component, int user) throws RemoteException;

    SessionInfo getSessionInfoById(long id, int user) throws RemoteException;

    String getNameForUid(int uid) throws RemoteException;

    PermissionInfo getPermissionInfo(String name, long flags) throws RemoteException;

    /** The installed packages as one list slice (getPackageList). */
    SessionInfo getInstalledAppInfo(String name, int user, long flags) throws RemoteException;

    List queryIntentProviders(Intent intent, String type, long flags, int user) throws RemoteException;

    void setComponentEnabledSetting(ComponentName component, int enabled, long flags, int user) throws RemoteException;
}

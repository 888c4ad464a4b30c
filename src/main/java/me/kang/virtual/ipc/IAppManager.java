/*
 * Remote interface for querying and managing apps installed inside the virtual environment. It
 * covers app lists, install, hidden and launchable state, data clearing, permission grants,
 * preinstall checks and uid lookup. Several queries come in two forms, one scoped by a userId and
 * one keyed only by package name.
 */
package me.kang.virtual.ipc;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.ResultReceiver;

import java.util.List;

import me.kang.virtual.remote.InstallOptions;
import me.kang.virtual.remote.InstalledAppInfo;

public interface IAppManager extends IInterface {

    List getAllInstalledApps() throws RemoteException;

    /**
     * Despite the per-user name, its only argument is a package name, not a userId.
     */
    List getInstalledAppsForUser(String packageName) throws RemoteException;

    boolean isAppInstalledForUser(int userId, String packageName) throws RemoteException;

    boolean isAppHiddenForUser(int userId, String packageName) throws RemoteException;

    boolean isAppHidden(String packageName) throws RemoteException;

    /**
     * Declared without RemoteException, so callers need not catch it, unlike most methods here.
     */
    boolean isEngineRunning();

    boolean isAppRunning(String packageName) throws RemoteException;

    boolean isAppInstalled(String packageName) throws RemoteException;

    boolean isAppLaunchable(int userId, String packageName) throws RemoteException;

    /**
     * Like installApp, this declares no RemoteException. Its flags value is passed through
     * unchanged.
     */
    InstalledAppInfo getInstalledAppInfo(String packageName, int flags, int userId);


    /**
     * 安装应用
     */
    void installApp(Uri uri, InstallOptions installOptions, ResultReceiver resultReceiver);

    /**
     * 清除应用数据
     */
    boolean clearAppData(String packageName, int userId) throws RemoteException;


    /**
     * 授予应用权限
     */
    boolean grantAppPermission(String packageName, int userId, String permissionName) throws RemoteException;

    /**
     * 依据包名判断是否应用是「预安装」应用
     */
    boolean isAppPreinstalled(String packageName) throws RemoteException;

    /**
     * 依据包名获取它所属应用的 uid
     */
    int getAppUid(String packageName) throws RemoteException;
}

package me.kang.virtual.x.server;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import me.kang.virtual.remote.UserInfo2;

/**
 * The virtual user manager service ("user", descriptor me.kang.virtual.x.server.IUserManager), as
 * app.ipc.UserManagerProxy sends it and user.service.UserManagerClient calls it.
 */
public interface IUserManager extends IInterface {

    /** Null when there is no such user. */
    UserInfo2 getUserInfo(int user) throws RemoteException;

    void removeUser(int user) throws RemoteException;

    /** Null when the service created no user. */
    UserInfo2 createUser(String name, int flags) throws RemoteException;

    List<UserInfo2> getUsers(boolean flag) throws RemoteException;

    int getMaxUsers() throws RemoteException;

    void setMaxUsers(int count) throws RemoteException;
}

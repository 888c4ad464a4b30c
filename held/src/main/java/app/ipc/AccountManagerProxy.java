/*
 * Forwards IAccountManager calls across a Binder to a service in another process by packing each
 * call's arguments into a request Parcel and decoding the reply. Every method follows the same
 * sequence. It obtains two pooled parcels and writes the interface token, then the arguments in a
 * fixed order. It calls transact with a method-specific code and flag 0, lets readException
 * rethrow any error the service reported, reads the typed result, and recycles both parcels in
 * finally. The only state is the remote binder, and the argument order and codes are a contract
 * the receiving side must mirror exactly.
 */
package app.ipc;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import androidx.work.s_2;
import me.kang.virtual.x.server.IAccountManager;

public final class AccountManagerProxy implements IAccountManager {
    /**
     * Binder of the service side; every call in this class goes through its transact, and being
     * final it stays the same endpoint for the proxy's whole life.
     */
    public final IBinder remote;

    /**
     * Stores the binder without checking it; a null remote would only show up on the first call,
     * as a NullPointerException from transact.
     */
    public AccountManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Handing back the same binder lets this proxy be written into another Parcel or compared with
     * other interface objects by their underlying connection.
     */
    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Sends the user id under code 1 and rebuilds an AuthenticatorDescription array from the reply
     * through its CREATOR; a length of -1 in the reply yields null rather than an empty array.
     */
    @Override
    public final AuthenticatorDescription[] getAuthenticatorTypes(int userId) throws RemoteException {
        // The first parcel carries the request and the second receives the reply; both come from a
        // shared pool, which is why they are returned in finally.
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            // The token must be written first and must match the descriptor the receiving stub
            // enforces, or the call is rejected before any argument is read.
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            // Flag 0 makes this a blocking two-way call: the thread waits here until the service
            // has filled the reply parcel.
            this.remote.transact(1, parcel, parcel2, 0);
            // Must come before reading the result: if the service wrote an exception header it is
            // rethrown here, and skipping this step would misread that header as the return value.
            parcel2.readException();
            return parcel2.createTypedArray(AuthenticatorDescription.CREATOR);
        } finally {
            // Runs only after the return value has been read, so the result is already out of the
            // parcel; neither parcel may be touched after recycling because the pool can hand it
            // to another caller.
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Code 16, with the user id ahead of the same fields that addAccount sends.
     */
    @Override
    public final void addAccountFromPackage(int userId, IAccountManagerResponse iAccountManagerResponse, String str, String str2, String[] strArr, boolean z, Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            // A null response is written as a null binder, so the service then receives no
            // callback object in this slot.
            parcel.writeStrongInterface(iAccountManagerResponse);
            parcel.writeString(str);
            parcel.writeString(str2);
            parcel.writeStringArray(strArr);
            // The boolean travels as an int, 1 for true and 0 for false, matching a readInt on the
            // reading side.
            parcel.writeInt(z ? 1 : 0);
            // The bundle goes to s_2.t together with the request parcel, in the slot after the
            // boolean; whatever that call writes is what the service reads at this position.
            s_2.t(parcel, bundle);
            // Nothing is read from the reply beyond the exception check, since the method returns
            // void.
            this.remote.transact(16, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Unlike most methods here no user id is written: the response binder follows the token
     * directly, and the int at the end is the last field.
     */
    @Override
    public final void finishSession(IAccountManagerResponse response, Bundle sessionBundle, boolean showMessage, Bundle mAddAccountOptions1, int accountId) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeStrongInterface(response);
            s_2.t(parcel, sessionBundle);
            parcel.writeInt(showMessage ? 1 : 0);
            // The second bundle follows the boolean, so the two bundles are separated by exactly
            // one int in the request.
            s_2.t(parcel, mAddAccountOptions1);
            parcel.writeInt(accountId);
            this.remote.transact(33, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Returns true for any nonzero int in the reply; a reply of 1 gives true, 0 gives false.
     */
    @Override
    public final boolean addAccountExplicitly(int userId, Account account, String password, Bundle userData) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            // The account and the user data bundle are each passed to s_2.t at their positions,
            // with the password string between them; reordering these writes would shift every
            // field the service reads.
            s_2.t(parcel, account);
            parcel.writeString(password);
            s_2.t(parcel, userData);
            this.remote.transact(17, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt() != 0;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * The two strings follow the user id under code 32, and the reply is read back as a HashMap.
     */
    @Override
    public final HashMap getAuthenticatorPackages(int userId, String str, String str2) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            parcel.writeString(str);
            parcel.writeString(str2);
            this.remote.transact(32, parcel, parcel2, 0);
            parcel2.readException();
            // This class's loader is used to instantiate Parcelable values inside the map; a
            // negative size in the reply makes readHashMap return null.
            return parcel2.readHashMap(AccountManagerProxy.class.getClassLoader());
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Writes only the user id and the account under code 21, and reads nothing back apart from a
     * possible exception.
     */
    @Override
    public final void clearPassword(int userId, Account account) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            s_2.t(parcel, account);
            this.remote.transact(21, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Here the trailing boolean goes after the bundle, the reverse of addAccountFromPackage, where
     * it comes before it; each method keeps its own order.
     */
    @Override
    public final void confirmCredentials(int userId, IAccountManagerResponse iAccountManagerResponse, Account account, Bundle bundle, boolean z) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            parcel.writeStrongInterface(iAccountManagerResponse);
            s_2.t(parcel, account);
            s_2.t(parcel, bundle);
            parcel.writeInt(z ? 1 : 0);
            this.remote.transact(15, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Same request layout as clearPassword but under code 22, and the reply also carries an int
     * decoded as a boolean.
     */
    @Override
    public final boolean removeAccountExplicitly(int userId, Account account) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            s_2.t(parcel, account);
            this.remote.transact(22, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt() != 0;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * The two strings are written in parameter order after the account; swapping them at a call
     * site would swap their meaning on the service side with no error raised.
     */
    @Override
    public final void clearAuthToken(int userId, Account account, String str, String str2) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            s_2.t(parcel, account);
            parcel.writeString(str);
            parcel.writeString(str2);
            this.remote.transact(8, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Code 20; the boolean is the last field, after the account.
     */
    @Override
    public final void getAccountRemovalAllowed(int userId, IAccountManagerResponse iAccountManagerResponse, Account account, boolean z) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            parcel.writeStrongInterface(iAccountManagerResponse);
            s_2.t(parcel, account);
            parcel.writeInt(z ? 1 : 0);
            this.remote.transact(20, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * The only method that appends a Map. writeMap writes each entry with writeValue, so every key
     * and value must be a type Parcel can write, or a RuntimeException is thrown before transact
     * is reached.
     */
    @Override
    public final boolean addAccountWithUserData(int userId, Account account, String password, Bundle userData, Map tag) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            s_2.t(parcel, account);
            parcel.writeString(password);
            s_2.t(parcel, userData);
            parcel.writeMap(tag);
            this.remote.transact(35, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt() != 0;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Code 19; the string is written after the account and is the last field.
     */
    @Override
    public final void editProperties(int userId, IAccountManagerResponse iAccountManagerResponse, Account account, String str) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            parcel.writeStrongInterface(iAccountManagerResponse);
            s_2.t(parcel, account);
            parcel.writeString(str);
            this.remote.transact(19, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * After the response binder only two strings follow, and their positions carry their meaning.
     */
    @Override
    public final void getAuthTokenLabel(int userId, IAccountManagerResponse iAccountManagerResponse, String str, String str2) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            parcel.writeStrongInterface(iAccountManagerResponse);
            parcel.writeString(str);
            parcel.writeString(str2);
            this.remote.transact(12, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * No user id; the response binder leads, and the accountType string sits between the account
     * and the boolean.
     */
    @Override
    public final void updateCredentials(IAccountManagerResponse response, Account account, String accountType, boolean z, Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeStrongInterface(response);
            s_2.t(parcel, account);
            parcel.writeString(accountType);
            parcel.writeInt(z ? 1 : 0);
            s_2.t(parcel, bundle);
            this.remote.transact(28, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * writeStringArray records the length first, so a null array is sent as length -1 and an empty
     * one as 0, letting the service tell the two apart.
     */
    @Override
    public final void hasFeaturesForAccount(int userId, IAccountManagerResponse response, Account account, String[] strArr) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            parcel.writeStrongInterface(response);
            s_2.t(parcel, account);
            parcel.writeStringArray(strArr);
            this.remote.transact(9, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Code 2; the type string precedes the feature array, which is written length-first like the
     * one in hasFeaturesForAccount.
     */
    @Override
    public final void getAccountsByFeatures(int userId, IAccountManagerResponse iAccountManagerResponse, String str, String[] strArr) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            parcel.writeStrongInterface(iAccountManagerResponse);
            parcel.writeString(str);
            parcel.writeStringArray(strArr);
            this.remote.transact(2, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Same field order as addAccountFromPackage without the leading user id, under code 27 instead
     * of 16.
     */
    @Override
    public final void addAccount(IAccountManagerResponse iAccountManagerResponse, String str, String str2, String[] strArr, boolean z, Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeStrongInterface(iAccountManagerResponse);
            parcel.writeString(str);
            parcel.writeString(str2);
            parcel.writeStringArray(strArr);
            parcel.writeInt(z ? 1 : 0);
            s_2.t(parcel, bundle);
            this.remote.transact(27, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Two booleans are written in order, z then z2, each as 1 or 0, so passing them swapped flips
     * their meaning on the service side.
     */
    @Override
    public final void getAuthToken(int userId, IAccountManagerResponse iAccountManagerResponse, Account account, String str, boolean z, boolean z2, Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            parcel.writeStrongInterface(iAccountManagerResponse);
            s_2.t(parcel, account);
            parcel.writeString(str);
            parcel.writeInt(z ? 1 : 0);
            parcel.writeInt(z2 ? 1 : 0);
            s_2.t(parcel, bundle);
            this.remote.transact(5, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Code 14; readString returns whatever string the service wrote, null included.
     */
    @Override
    public final String getAuthTokenType(int userId, Account account) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            s_2.t(parcel, account);
            this.remote.transact(14, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readString();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Returns the raw int from the reply unchanged, unlike the boolean methods, which compare it
     * with zero.
     */
    @Override
    public final int setAccountVisibility(int userId, Account account, String packageName) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            s_2.t(parcel, account);
            parcel.writeString(packageName);
            this.remote.transact(26, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Code 13; the string argument follows the account, and the reply string may be null.
     */
    @Override
    public final String peekAuthToken(int userId, Account account, String str) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            s_2.t(parcel, account);
            parcel.writeString(str);
            this.remote.transact(13, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readString();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * No user id or account; the array comes first, then the package name, under code 30.
     */
    @Override
    public final void removeAccountsForPackages(String[] strArr, String packageName) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeStringArray(strArr);
            parcel.writeString(packageName);
            this.remote.transact(30, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Shares a name with the two-argument version above but is a separate call with code 10 and a
     * different layout; the argument types pick which overload runs.
     */
    @Override
    public final void removeAccountsForPackages(int userId, IAccountManagerResponse response, Account account, String str, boolean z, Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            parcel.writeStrongInterface(response);
            s_2.t(parcel, account);
            parcel.writeString(str);
            parcel.writeInt(z ? 1 : 0);
            s_2.t(parcel, bundle);
            this.remote.transact(10, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Key is written before value; swapping them at the call site would store under the wrong key
     * with no error.
     */
    @Override
    public final void setUserData(int userId, Account account, String key, String val) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            s_2.t(parcel, account);
            parcel.writeString(key);
            parcel.writeString(val);
            this.remote.transact(7, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Code 24; the reply string may be null, for example if the service wrote none for the key.
     */
    @Override
    public final String getUserData(int userId, Account account, String key) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            s_2.t(parcel, account);
            parcel.writeString(key);
            this.remote.transact(24, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readString();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * The int visibility is the last field, written after the type string, and the reply int
     * becomes a boolean by comparing it with zero.
     */
    @Override
    public final boolean setAccountVisibilityForPackage(int userId, Account account, String accountType, int visibility) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            s_2.t(parcel, account);
            parcel.writeString(accountType);
            parcel.writeInt(visibility);
            this.remote.transact(25, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt() != 0;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Code 31; the map in the reply is unmarshalled with this class's loader, as in
     * getAuthenticatorPackages.
     */
    @Override
    public final HashMap getAccountUserData(int userId, Account account) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            s_2.t(parcel, account);
            this.remote.transact(31, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readHashMap(AccountManagerProxy.class.getClassLoader());
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Same layout as the two-argument removeAccountsForPackages, differing only by code 29 instead
     * of 30, so the code alone selects the operation.
     */
    @Override
    public final void setAccountsForPackages(String[] strArr, String packageName) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeStringArray(strArr);
            parcel.writeString(packageName);
            this.remote.transact(29, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Carries no account object: two strings follow the user id under code 23.
     */
    @Override
    public final void setAuthToken(int userId, String accountType, String authToken) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            parcel.writeString(accountType);
            parcel.writeString(authToken);
            this.remote.transact(23, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Code 18; the reply int is read as a boolean, with any nonzero value meaning true.
     */
    @Override
    public final boolean hasAccountFeatures(int userId, Account account) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            s_2.t(parcel, account);
            this.remote.transact(18, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt() != 0;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * The boolean is written last as 1 or 0, after the type string, under code 11.
     */
    @Override
    public final void getAccountsByTypeForPackage(int userId, IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            parcel.writeStrongInterface(response);
            parcel.writeString(accountType);
            parcel.writeInt(expectActivityLaunch ? 1 : 0);
            this.remote.transact(11, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Code 6; the password string follows the account and may be null, which writeString sends as
     * a null string.
     */
    @Override
    public final void setPassword(int userId, Account account, String password) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            s_2.t(parcel, account);
            parcel.writeString(password);
            this.remote.transact(6, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Reply decoded through Account.CREATOR; for example, a reply of length 2 yields a two-element
     * array, and -1 yields null.
     */
    @Override
    public final Account[] getAccountsByType(int userId, String str) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            parcel.writeString(str);
            this.remote.transact(4, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.createTypedArray(Account.CREATOR);
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    /**
     * Code 3; the password comes back exactly as the service wrote it, null included.
     */
    @Override
    public final String getPassword(int userId, Account account) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("me.kang.virtual.x.server.IAccountManager");
            parcel.writeInt(userId);
            s_2.t(parcel, account);
            this.remote.transact(3, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readString();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}

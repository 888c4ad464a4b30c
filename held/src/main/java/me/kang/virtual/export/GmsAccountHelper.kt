/*
 * Exposes account operations for a sandboxed environment. Adding and removing accounts each build
 * a future from the caller's activity, handler and callback, start it immediately and return it.
 * Account listing and activity launching are passed straight to proxy singletons. The object keeps
 * no state beyond its log tag.
 */
package me.kang.virtual.export

import an.AccountManagerProxy
import an.IpRepeatCallback
import an.SpanUtils2
import app.process.ActivityManagerProxy2

import android.accounts.Account
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log

import androidx.annotation.Keep

@Keep
object GmsAccountHelper {

    private val TAG = "GmsAccountHelper"

    fun addAccount(
        accountType: String,
        authTokenType: String,
        requiredFeatures: Array<String?>?,
        addAccountOptions: Bundle?,
        activity: Activity?,
        callback: AccountManagerCallback<Bundle?>?,
        handler: Handler?
    ): AccountManagerFuture<Bundle>{
        Log.d(TAG, "addAccount: accountType=$accountType, authTokenType=$authTokenType")
        if (accountType == null) {
            throw IllegalArgumentException("accountType is null")
        }
        // Options are copied into a new bundle, so the caller's addAccountOptions is never changed
        // by the package-name entry added below.
        val options = Bundle()
        if (addAccountOptions != null) {
            options.putAll(addAccountOptions)
        }
        // Because this is written after putAll, it replaces any androidPackageName value the
        // caller supplied.
        options.putString("androidPackageName", "android")
        val bundleFuture =
            SpanUtils2(
                activity, handler, callback, accountType,
                authTokenType, requiredFeatures, activity, options
            )
        // start() runs before the return, so the operation is already under way when the caller
        // gets the future.
        bundleFuture.start()
        return bundleFuture
    }

    fun removeAccount(
        account: Account,
        activity: Activity?,
        callback: AccountManagerCallback<Bundle?>?,
        handler: Handler?
    ): AccountManagerFuture<Bundle> {
        Log.d(TAG, "removeAccount: ")
        if (account == null) {
            throw IllegalArgumentException("account is null")
        }
        val bundleFuture =
            IpRepeatCallback(activity, handler, callback, account, activity
        )
        bundleFuture.start()
        return bundleFuture
    }

    fun getAccounts(type: String?):Array<Account> {
        Log.d(TAG, "getAccounts: type=$type")
        // The type is passed through unchanged, including null.
        val accounts = AccountManagerProxy.instance.getAccounts(type)
        return accounts
    }

    // Launches the intent through the sandbox's activity manager for user 0
    fun startSandboxActivity(intent: Intent){
        ActivityManagerProxy2.instance.startActivityForUser(0,intent)
    }
}

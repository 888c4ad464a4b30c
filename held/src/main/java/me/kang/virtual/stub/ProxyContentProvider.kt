/*
 * Exposes virtual-app content providers through one proxy provider whose incoming URIs encode the
 * target. Each overridden operation logs the URI, wraps its own arguments in a lambda object and
 * passes both to withStubUri. withStubUri decodes the user id, target authority and target URI
 * from the path segments and resolves the provider for that user. It then builds a stub URI and
 * runs the lambda on it with the calling identity cleared. Any decoding or lookup failure yields
 * null, which delete and update turn into 0.
 */
package me.kang.virtual.stub

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.ParcelFileDescriptor
import androidx.work.n_2
import app.virtual.VirtualCore
import locator.ServiceLocator
import me.kang.vm.interfaces.LogService
import provider.AdSessionValidator
import proxy.DeleteLambda
import proxy.InsertLambda
import proxy.QueryLambda
import proxy.TargetProviderInfo
import proxy.TypeLookupLambda
import proxy.UpdateLambda
import proxy.UriOnlyAltLambda
import proxy.UriOnlyLambda
import virtual.pm.service.PackageManagerHelper

class ProxyContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        (ServiceLocator.get(LogService::class.java) as LogService).d(TAG, "onCreate")
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        (ServiceLocator.get(LogService::class.java) as LogService).d(TAG, "query: uri=$uri")
        // A null result from withStubUri, meaning the URI could not be routed, is returned to the
        // caller as a null cursor.
        return withStubUri(uri, QueryLambda(this, projection, selection, selectionArgs, sortOrder)) as Cursor?
    }

    override fun getType(uri: Uri): String? {
        (ServiceLocator.get(LogService::class.java) as LogService).d(TAG, "getType: uri=$uri")
        return withStubUri(uri, n_2(this, 1)) as String?
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        (ServiceLocator.get(LogService::class.java) as LogService).d(TAG, "insert: uri=$uri")
        return withStubUri(uri, InsertLambda(this, values)) as Uri?
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        (ServiceLocator.get(LogService::class.java) as LogService).d(TAG, "delete: uri=$uri")
        // A null result from an unroutable URI becomes INITIAL_VALUE, so the caller sees zero rows
        // deleted.
        val result = withStubUri(uri, DeleteLambda(this, selection, selectionArgs)) as Int?
        return result ?: INITIAL_VALUE
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        (ServiceLocator.get(LogService::class.java) as LogService).d(TAG, "update: uri=$uri")
        // As in delete, an unroutable URI reports zero rows updated.
        val result = withStubUri(uri, UpdateLambda(this, values, selection, selectionArgs)) as Int?
        return result ?: INITIAL_VALUE
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
      	(ServiceLocator.get(LogService::class.java) as LogService).d(TAG, "openFile: uri=$uri")
        return withStubUri(uri, TypeLookupLambda(this, mode)) as ParcelFileDescriptor?
    }

    override fun canonicalize(url: Uri): Uri? {
      	(ServiceLocator.get(LogService::class.java) as LogService).d(TAG, "canonicalize: uri=$url")
        return withStubUri(url, UriOnlyAltLambda(this)) as Uri?
    }

    override fun uncanonicalize(url: Uri): Uri? {
      (ServiceLocator.get(LogService::class.java) as LogService).d(TAG, "uncanonicalize: uri=$url")
        return withStubUri(url, UriOnlyLambda(this)) as Uri?
    }

    companion object {
        private const val TAG = "ProxyContentProvider"
        const val INITIAL_VALUE = 0

        // Maps a proxy uri to the stub provider's uri and runs the operation on it
        @JvmStatic
        fun withStubUri(uri: Uri,  lambda: (Uri) -> Any?): Any? {
            val stubUri: Uri
            val targetInfo: TargetProviderInfo = let {
                // Lazily creates the shared VirtualCore instance with double-checked locking, so
                // concurrent binder threads create at most one.
                val virtualCore = VirtualCore.instance ?: synchronized(VirtualCore::class.java) {
                    VirtualCore.instance ?: VirtualCore().also { VirtualCore.instance = it }
                }
                // While the virtual server is not running, every operation returns null without
                // touching the target.
                if (!virtualCore.isServerRunning) return@let null
                val path: List<String> = uri.pathSegments
                if (path == null || path.size < 4) return@let null
                // A non-numeric first segment or the value -1 rejects the URI.
                val userId = path.first().toIntOrNull()?:return@let null
                if(userId == -1) return@let null
                val authority = path[1]
                val providerInfo = PackageManagerHelper.resolveContentProvider(authority, 0L, userId)
                // An unresolved or disabled provider is logged as a warning and the operation
                // returns null.
                if (providerInfo == null || !providerInfo.enabled) {
                    (ServiceLocator.get(LogService::class.java) as LogService).w(
                        TAG,
                        "getProviderProviderInfo authority=%s, providerInfo=%s",
                        authority,
                        providerInfo
                    )
                    return@let null
                }
                val targetInfo = uri.toString()
                val from = uri.toString().indexOf(authority, 1) + authority.length + 1
                val targetDataUrl = targetInfo.substring(from)
                val targetUri = Uri.parse(path[2] + "//" + targetDataUrl.substring(targetDataUrl.indexOf(path[3])))
                TargetProviderInfo(userId, providerInfo, targetUri)
            } ?: return null
            // The stub URI is built and the operation runs under this process's identity rather
            // than the caller's. The finally block restores the identity even when buildStubUri
            // returns null or the lambda throws.
            val identity = Binder.clearCallingIdentity()
            try {
                stubUri = AdSessionValidator.buildStubUri(targetInfo, identity) ?: return null
                (ServiceLocator.get(LogService::class.java) as LogService).d(TAG, "stubUri=$stubUri")
                return lambda.invoke(stubUri)
            } finally {
                Binder.restoreCallingIdentity(identity)
            }
        }


    }
}

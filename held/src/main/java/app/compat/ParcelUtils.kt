/*
 * Static helpers, exposed to Java through @JvmStatic, in four groups that share no state. The
 * first group adjusts ComponentInfo objects and finds array elements by exact class. The second
 * rewrites shortcut, media-scan and other broadcast intents so that targets resolved through
 * VirtualCore are routed back to the host package. The third wraps ContentProviderClient calls:
 * each one acquires a client through acquireProviderClient, which logs and returns null on
 * failure, and then makes one call. The fourth does fixed-width unsigned arithmetic on 192-bit
 * numbers held as six 32-bit words, least significant first, with double-width products in twelve
 * words, plus conversions to and from BigInteger and paired Parcel presence-flag helpers.
 */
package app.compat

import android.content.ComponentName
import android.content.ContentProviderClient
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.CursorWrapper
import android.net.Uri
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.os.RemoteException
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.work.s_2
import app.badge.BadgeRegistry
import app.graphics.BitmapUtils
import app.math.MathHelper
import app.process.ActivityManagerProxy2
import app.service.ServiceLocator
import app.util2.NotificationStrings
import app.virtual.Logger2
import app.virtual.VirtualCore
import hook.HostContext
import me.kang.virtual.badger.IntentMapper
import me.kang.virtual.env.NativeVMStage
import me.kang.virtual.os.VUserHandle
import me.kang.vm.interfaces.HostContextProvider
import me.kang.vm.interfaces.LogService
import java.io.File
import java.io.FileNotFoundException
import java.math.BigInteger

/**
 * Abstract holder whose real content is the companion object; instances add nothing beyond
 * implementing Observable.
 */
abstract class ParcelUtils() : Observable {

    /**
     * The Int argument is ignored and delegates to the no-arg constructor.
     */
    constructor(i: Int) : this()

    companion object {
        // Exposed as a plain static field to Java callers; it starts null and nothing in this
        // class assigns it.
        @JvmField
        var registry: AccountManagerService? = null

        // Overwrites the owning application's uid with the fixed value 8889, and only when both
        // the component and its applicationInfo are non-null; a null argument is silently ignored.
        @JvmStatic
        fun setFakeUid(componentInfo: ComponentInfo?) {
            if (componentInfo != null && componentInfo.applicationInfo != null) {
                componentInfo.applicationInfo.uid = 8889
            }
        }

        @JvmStatic
        fun fixComponentInfo(componentInfo: ComponentInfo?) {
            if (componentInfo != null) {
                if (TextUtils.isEmpty(componentInfo.processName)) {
                    componentInfo.processName = componentInfo.packageName
                }
                val packageName = componentInfo.packageName
                var name = componentInfo.name
                if (name != null) {
                    // Expands a class name relative to the package, e.g. packageName "com.a" with
                    // name ".Main" becomes "com.a.Main"; fully qualified names are left as they
                    // are.
                    if (name[0] == '.') {
                        name = packageName + name
                    }
                } else {
                    name = null
                }
                componentInfo.name = name
                if (componentInfo.processName == null) {
                    componentInfo.processName = componentInfo.applicationInfo.processName
                }
            }
        }

        @JvmStatic
        fun indexOfClass(objs: Array<Any?>?, clazz: Class<*>?): Int {
            if (objs != null && objs.isNotEmpty()) {
                // Starts at -1 and increments before each test, so i equals the current element's
                // index. The comparison uses exact runtime class equality, so subclass instances
                // don't match and null elements are skipped. A null or empty array gives -1.
                var i = -1
                for (obj in objs) {
                    i++
                    if (obj != null && clazz == obj.javaClass) {
                        return i
                    }
                }
            }
            return -1
        }

        // Same exact-class rule as indexOfClass but scans from the end, returning the highest
        // matching index or -1.
        @JvmStatic
        fun lastIndexOfClass(objs: Array<Any?>?, clazz: Class<*>?): Int {
            if (objs != null && objs.isNotEmpty()) {
                for (i in objs.indices.reversed()) {
                    val obj = objs[i]
                    if (obj != null && obj.javaClass == clazz) {
                        return i
                    }
                }
            }
            return -1
        }

        @JvmStatic
        fun findByClass(objs: Array<Any?>?, clazz: Class<*>?): Any? {
            val index = indexOfClass(objs, clazz)
            // The non-null assertion can't fail here, because indexOfClass returns -1 whenever
            // objs is null or empty.
            return if (index != -1) objs!![index] else null
        }

        // Returns the intent to send (possibly modified in place) or null to drop it. Install
        // actions wrap the resolvable target in a stub aimed at the host package. Uninstall
        // actions swap in a stub that names the host shortcut activity. File media scans get their
        // path redirected. Actions with a BadgeRegistry parser are consumed, and all other actions
        // go through IntentUtils.processForUser.
        @JvmStatic
        fun handleShortcutIntent(intent: Intent): Intent? {
            val action: String? = intent.action
            // Three install actions share this branch: the platform create-shortcut action and two
            // launcher install actions.
            if (Intent.ACTION_CREATE_SHORTCUT == action || "com.android.launcher.action.INSTALL_SHORTCUT" == action || "com.aliyun.homeshell.action.INSTALL_SHORTCUT" == action) {
                val virtualCore = ServiceLocator.get(
                    HostContextProvider::class.java
                ) as VirtualCore
                // When the VirtualCore config forbids shortcuts, null is returned, so the caller
                // sends nothing.
                if (!virtualCore.config.isAllowCreateShortcut) {
                    return null
                }
                // Without a nested shortcut intent the elvis at the end of this chain returns the
                // broadcast unchanged.
                return intent
                    .getParcelableExtra<Intent>("android.intent.extra.shortcut.INTENT")
                    ?.let { targetIntent ->
                        val resolveActivity: ComponentName? = targetIntent
                            .resolveActivity((ServiceLocator.get(
                                HostContextProvider::class.java
                            ) as VirtualCore).context2.packageManager)
                        // A target that the virtual package manager can't resolve is passed
                        // through untouched.
                        if (resolveActivity == null) {
                            return@let intent
                        } else {
                            val packageName: String = resolveActivity.packageName
                            // The stub carries the real target three ways: as a parcelable, as a
                            // toUri(0) string, and with the current virtual user id. It is
                            // addressed to the host package under ACTION_SHORTCUT, so launching it
                            // re-enters the host rather than the target app.
                            val stubIntent: Intent = Intent().apply {
                                this.addCategory("android.intent.category.DEFAULT")
                                this.action = NotificationStrings.ACTION_SHORTCUT
                                this.setPackage(HostContext.getHostPackageName())
                                this.putExtra("_VA_|_intent_", targetIntent)
                                this.putExtra("_VA_|_uri_", targetIntent.toUri(0))
                                this.putExtra("_VA_|_user_id_", VUserHandle.currentUserId())
                            }
                            // Removing before putting replaces the nested intent with the stub;
                            // the rest of the broadcast (name, icon) keeps its original extras.
                            intent.removeExtra("android.intent.extra.shortcut.INTENT")
                            intent.putExtra("android.intent.extra.shortcut.INTENT", stubIntent)
                            val iconResource =
                                intent.getParcelableExtra<Intent.ShortcutIconResource>("android.intent.extra.shortcut.ICON_RESOURCE")
                            // An icon resource from a package other than the host can't be loaded
                            // by the launcher, so it is looked up in the target package's
                            // resources and inlined as a bitmap.
                            if (iconResource != null && !TextUtils.equals(
                                    iconResource.packageName,
                                    HostContext.getHostPackageName()
                                )
                            ) {
                                // Resources come from getResourcesFor(packageName), keyed by the
                                // resolved target's package, not by the package named in the icon
                                // resource.
                                try {
                                    val resources = (ServiceLocator.get(
                                        HostContextProvider::class.java
                                    ) as VirtualCore).getResourcesFor(packageName)
                                    val identifier = resources.getIdentifier(
                                        iconResource.resourceName,
                                        "drawable",
                                        packageName
                                    )
                                    // getIdentifier returns 0 when no drawable of that name
                                    // exists; then the icon resource extra stays in place.
                                    if (identifier > 0) {
                                        val icon = BitmapUtils.drawableToBitmap(
                                            resources.getDrawable(identifier)
                                        )
                                        // When the drawable can't be turned into a bitmap the
                                        // intent is returned with the stub already installed but
                                        // the original icon resource kept.
                                        if (icon == null) {
                                            return@let intent
                                        }
                                        intent.removeExtra("android.intent.extra.shortcut.ICON_RESOURCE")
                                        intent.putExtra("android.intent.extra.shortcut.ICON", icon)
                                    }
                                } catch (e: Throwable) {
                                    // Any failure while loading the icon is printed and ignored;
                                    // the intent still goes out with the stub.
                                    e.printStackTrace()
                                }
                            }
                            return@let intent
                        }
                    } ?: return intent
            }
            if ("com.android.launcher.action.UNINSTALL_SHORTCUT" != action) {
                return if ("com.aliyun.homeshell.action.UNINSTALL_SHORTCUT" != action) {
                    if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE == action) {
                        val uri: Uri? = intent.data
                        if (uri != null && "file".equals(uri.scheme, ignoreCase = true)) {
                            val path: String? = uri.path
                            if (path != null) {
                                val file = File(NativeVMStage.getRedirectedPath(path))
                                if (file.exists()) {
                                    intent.data = Uri.fromFile(file)
                                    return intent
                                }
                            }
                        }
                        intent
                    } else {
                        // A parser registered for this action turns the broadcast into something
                        // passed to ActivityManagerProxy2.registerObserver. The broadcast itself
                        // is then dropped by returning null.
                        val intentMapper = BadgeRegistry.parsers[intent.action] as IntentMapper?
                        if (intentMapper != null) {
                            ActivityManagerProxy2.registerObserver(intentMapper.resolveIntent(intent))
                            null
                        } else {
                            IntentUtils.processForUser(
                                VUserHandle.currentUserId(),
                                intent
                            )
                        }
                    }
                } else {
                    val targetIntent: Intent? =
                        intent.getParcelableExtra<Intent>("android.intent.extra.shortcut.INTENT")
                    if (targetIntent != null) {
                        val resolveActivity = targetIntent.resolveActivity(
                            (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore)
                                .context2.packageManager
                        )
                        if (resolveActivity != null) {
                            // The uninstall stub names the host shortcut activity explicitly and
                            // carries only the toUri(0) form of the target, unlike the install
                            // stub, which also carries the parcelable and user id.
                            val stubIntent =
                                Intent().apply {
                                    this.putExtra("_VA_|_uri_", targetIntent.toUri(0))
                                    this.setClassName(
                                        HostContext.getHostPackageName(),
                                        NotificationStrings.SHORTCUT_ACTIVITY
                                    )
                                    this.removeExtra("android.intent.extra.shortcut.INTENT")
                                }
                            intent.putExtra(
                                "android.intent.extra.shortcut.INTENT",
                                stubIntent
                            )
                            intent
                        } else {
                            intent
                        }
                    } else {
                        intent
                    }
                }
            }
            // Reached only for the first launcher uninstall action. A missing nested intent, or
            // one that doesn't resolve in the virtual package manager, returns the broadcast
            // unchanged.
            val targetIntent: Intent =
                intent.getParcelableExtra<Intent>("android.intent.extra.shortcut.INTENT")
                    ?: return intent
            val packageManager: PackageManager =
                (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2.packageManager
            if (targetIntent.resolveActivity(packageManager) == null) {
                return intent
            }
            val stubIntent =
                Intent().apply {
                    this.putExtra("_VA_|_uri_", targetIntent.toUri(0))
                    this.setClassName(
                        HostContext.getHostPackageName(),
                        NotificationStrings.SHORTCUT_ACTIVITY
                    )
                    this.removeExtra("android.intent.extra.shortcut.INTENT")
                }
            intent.putExtra(
                "android.intent.extra.shortcut.INTENT",
                stubIntent
            )
            return intent
        }

        // 192-bit unsigned integers are stored as six 32-bit words, least significant first.

        @JvmStatic
        fun multiply192(x: IntArray, y: IntArray, zz: IntArray) {
            // Schoolbook product of two six-word numbers into twelve words of zz. Row 0 writes
            // zz[0..6] without reading zz, and each later row i reads zz[i..i+5] and overwrites
            // zz[i+6], so zz needn't be zeroed first. Each step xi*yj plus two 32-bit values is at
            // most 2^64-1, which fits when read with ushr. Example: x[0]=y[0]=0xFFFFFFFF with
            // other words zero gives zz[0]=1, zz[1]=0xFFFFFFFE, since (2^32-1)^2 = 2^64-2^33+1.
            val y0 = y[0].toLong() and 4294967295L
            val y1 = y[1].toLong() and 4294967295L
            val y2 = y[2].toLong() and 4294967295L
            val y3 = y[3].toLong() and 4294967295L
            val y4 = y[4].toLong() and 4294967295L
            val y5 = y[5].toLong() and 4294967295L
            val x0 = x[0].toLong() and 4294967295L
            var c = x0 * y0
            zz[0] = c.toInt()
            c = x0 * y1 + (c ushr 32)
            zz[1] = c.toInt()
            c = x0 * y2 + (c ushr 32)
            zz[2] = c.toInt()
            c = x0 * y3 + (c ushr 32)
            zz[3] = c.toInt()
            c = x0 * y4 + (c ushr 32)
            zz[4] = c.toInt()
            c = x0 * y5 + (c ushr 32)
            zz[5] = c.toInt()
            zz[6] = (c ushr 32).toInt()
            for (i in 1 until 6) {
                val xi = x[i].toLong() and 4294967295L
                c = xi * y0 + (zz[i].toLong() and 4294967295L)
                zz[i] = c.toInt()
                c = xi * y1 + (zz[i + 1].toLong() and 4294967295L) + (c ushr 32)
                zz[i + 1] = c.toInt()
                c = xi * y2 + (zz[i + 2].toLong() and 4294967295L) + (c ushr 32)
                zz[i + 2] = c.toInt()
                c = xi * y3 + (zz[i + 3].toLong() and 4294967295L) + (c ushr 32)
                zz[i + 3] = c.toInt()
                c = xi * y4 + (zz[i + 4].toLong() and 4294967295L) + (c ushr 32)
                zz[i + 4] = c.toInt()
                c = xi * y5 + (zz[i + 5].toLong() and 4294967295L) + (c ushr 32)
                zz[i + 5] = c.toInt()
                zz[i + 6] = (c ushr 32).toInt()
            }
        }

        @JvmStatic
        fun mulAccumulate(x: IntArray, y: IntArray, zz: IntArray): Int {
            // Adds x*y into the existing twelve words of zz rather than overwriting them. Row i
            // folds the previous row's carry into zz[i+6] along with the row's own top carry, and
            // keeps any overflow in carry for the next row. The returned value (0 or 1 when the
            // inputs fit) is the carry out past zz[11].
            val y0 = y[0].toLong() and 4294967295L
            val y1 = y[1].toLong() and 4294967295L
            val y2 = y[2].toLong() and 4294967295L
            val y3 = y[3].toLong() and 4294967295L
            val y4 = y[4].toLong() and 4294967295L
            val y5 = y[5].toLong() and 4294967295L
            var carry = 0L
            for (i in 0 until 6) {
                val xi = x[i].toLong() and 4294967295L
                var c = (zz[i].toLong() and 4294967295L) + xi * y0
                zz[i] = c.toInt()
                c = xi * y1 + (zz[i + 1].toLong() and 4294967295L) + (c ushr 32)
                zz[i + 1] = c.toInt()
                c = xi * y2 + (zz[i + 2].toLong() and 4294967295L) + (c ushr 32)
                zz[i + 2] = c.toInt()
                c = xi * y3 + (zz[i + 3].toLong() and 4294967295L) + (c ushr 32)
                zz[i + 3] = c.toInt()
                c = xi * y4 + (zz[i + 4].toLong() and 4294967295L) + (c ushr 32)
                zz[i + 4] = c.toInt()
                c = xi * y5 + (zz[i + 5].toLong() and 4294967295L) + (c ushr 32)
                zz[i + 5] = c.toInt()
                c = carry + (zz[i + 6].toLong() and 4294967295L) + (c ushr 32)
                zz[i + 6] = c.toInt()
                carry = c ushr 32
            }
            return carry.toInt()
        }

        @JvmStatic
        fun queryProvider(
            context: Context,
            uri: Uri,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            sortOrder: String?
        ): Cursor? {
            (ServiceLocator.get(LogService::class.java) as Logger2)
                .logInfoFormat("ContentProviderHelper", "query uri=" + uri, arrayOf<Any?>())
            // Returns null without a client; acquireProviderClient has already logged why.
            val client = acquireProviderClient(context, uri.authority, "query") ?: return null
            // If query throws, the client is released before the exception is rethrown, so no
            // client is held by a failed call.
            val cursor = try {
                client.query(uri, projection, selection, selectionArgs, sortOrder)
            } catch (e: Throwable) {
                client.release()
                throw e
            }
            if (cursor == null) {
                client.release()
                return null
            }
            // The client is held until the cursor is closed.
            return object : CursorWrapper(cursor) {
                override fun close() {
                    val wasClosed = isClosed
                    super.close()
                    // Releasing only on the first close keeps repeated close calls on the returned
                    // cursor from releasing the client twice.
                    if (!wasClosed) {
                        client.release()
                    }
                }
            }
        }

        @JvmStatic
        fun insertProvider(context: Context, uri: Uri, values: ContentValues?): Uri? {
            (ServiceLocator.get(LogService::class.java) as Logger2)
                .logInfoFormat("ContentProviderHelper", "insert uri=" + uri, arrayOf<Any?>())
            // With no client, null is returned. Otherwise the client is released in finally
            // whether insert returns or throws, and the exception still reaches the caller.
            val client = acquireProviderClient(context, uri.authority, "insert") ?: return null
            return try {
                client.insert(uri, values)
            } finally {
                client.release()
            }
        }

        @JvmStatic
        fun updateProvider(
            context: Context,
            uri: Uri,
            values: ContentValues?,
            selection: String?,
            selectionArgs: Array<String>?
        ): Int {
            (ServiceLocator.get(LogService::class.java) as Logger2)
                .logInfoFormat("ContentProviderHelper", "update uri=" + uri, arrayOf<Any?>())
            // Returns 0 rows when no client can be acquired; otherwise it has the same
            // release-in-finally pattern as insertProvider.
            val client = acquireProviderClient(context, uri.authority, "update") ?: return 0
            return try {
                client.update(uri, values, selection, selectionArgs)
            } finally {
                client.release()
            }
        }

        @JvmStatic
        fun deleteProvider(
            context: Context,
            uri: Uri,
            selection: String?,
            selectionArgs: Array<String>?
        ): Int {
            (ServiceLocator.get(LogService::class.java) as Logger2)
                .logInfoFormat("ContentProviderHelper", "delete uri=" + uri, arrayOf<Any?>())
            // Returns 0 rows when no client can be acquired; otherwise the client is released
            // after delete returns or throws.
            val client = acquireProviderClient(context, uri.authority, "delete") ?: return 0
            return try {
                client.delete(uri, selection, selectionArgs)
            } finally {
                client.release()
            }
        }

        @JvmStatic
        fun getProviderType(context: Context, uri: Uri): String? {
            (ServiceLocator.get(LogService::class.java) as Logger2)
                .logInfoFormat("ContentProviderHelper", "getType uri=" + uri, arrayOf<Any?>())
            // Yields null when no client is available; otherwise it gives the provider's getType
            // result.
            return acquireProviderClient(context, uri.authority, "getType")
                ?.getType(uri)
        }

        @JvmStatic
        fun uncanonicalizeUri(context: Context, uri: Uri): Uri? {
            (ServiceLocator.get(LogService::class.java) as Logger2)
                .logInfoFormat("ContentProviderHelper", "uncanonicalize uri=" + uri, arrayOf<Any?>())
            // The safe call yields null when no client is available for the authority.
            return acquireProviderClient(
                context,
                uri.authority,
                "uncanonicalize"
            )?.uncanonicalize(uri)
        }

        @JvmStatic
        fun canonicalizeUri(context: Context, uri: Uri): Uri? {
            (ServiceLocator.get(LogService::class.java) as Logger2)
                .logInfoFormat("ContentProviderHelper", "canonicalize uri=" + uri, arrayOf<Any?>())
            // The safe call yields null when no client is available for the authority.
            return acquireProviderClient(
                context,
                uri.authority,
                "canonicalize"
            )?.canonicalize(uri)
        }

        @JvmStatic
        fun acquireProviderClient(
            context: Context,
            authority: String?,
            hint: String
        ): ContentProviderClient? {
            // The hint names the calling operation only in the warning text, e.g. "query failure,
            // authority == null".
            if (authority == null) {
                (ServiceLocator.get(LogService::class.java) as Logger2)
                    .logWarnFormat(
                        "ContentProviderHelper",
                        "$hint failure, authority == null",
                        arrayOf<Any?>()
                    )
                return null
            } else {
                // The client is acquired through acquireUnstableContentProviderClient. The caller
                // owns it and must release it; the helpers above do so in finally blocks or in the
                // cursor wrapper.
                val providerClient = context.contentResolver.acquireUnstableContentProviderClient(authority)
                return if (providerClient == null) {
                    (ServiceLocator.get(LogService::class.java) as Logger2)
                        .logWarnFormat(
                            "ContentProviderHelper",
                            "$hint failure, providerClient == null",
                            arrayOf<Any?>()
                        )
                    null
                } else {
                    providerClient
                }
            }
        }

        @JvmStatic
        fun openProviderFile(context: Context, uri: Uri, mode: String): ParcelFileDescriptor? {
            (ServiceLocator.get(LogService::class.java) as Logger2)
                .logInfoFormat("ContentProviderHelper", "openFile uri=" + uri, arrayOf<Any?>())
            return try {
                // The inner finally releases the client before either catch below runs. Only
                // RemoteException and FileNotFoundException are turned into a logged null; other
                // exceptions propagate.
                acquireProviderClient(
                    context,
                    uri.authority,
                    "openFile"
                )?.let { client ->
                    try {
                        client.openFile(uri, mode)
                    } finally {
                        client.release()
                    }
                }
            } catch (e: RemoteException) {
                (ServiceLocator.get(LogService::class.java) as Logger2)
                    .logWarnFormatThrowable(
                        "ContentProviderHelper",
                        e,
                        "openFile failure",
                        arrayOf<Any?>()
                    )
                null
            } catch (e: FileNotFoundException) {
                (ServiceLocator.get(LogService::class.java) as Logger2)
                    .logWarnFormatThrowable(
                        "ContentProviderHelper",
                        e,
                        "openFile failure",
                        arrayOf<Any?>()
                    )
                null
            }
        }

        // z = x[xOff..xOff+5] - y[yOff..yOff+5]
        @JvmStatic
        fun subtractWithOffset(
            x: IntArray,
            y: IntArray,
            xOff: Int,
            z: IntArray,
            yOff: Int
        ) {
            // Borrows propagate through signed shr: a negative intermediate diff shifts to -1,
            // which subtracts one from the next word. z is always written at offsets 0..5, and the
            // final borrow is discarded.
            var diff = (x[xOff].toLong() and 4294967295L) - (y[yOff].toLong() and 4294967295L)
            z[0] = diff.toInt()
            diff = (x[xOff + 1].toLong() and 4294967295L) - (y[yOff + 1].toLong() and 4294967295L) + (diff shr 32)
            z[1] = diff.toInt()
            diff = (x[xOff + 2].toLong() and 4294967295L) - (y[yOff + 2].toLong() and 4294967295L) + (diff shr 32)
            z[2] = diff.toInt()
            diff = (x[xOff + 3].toLong() and 4294967295L) - (y[yOff + 3].toLong() and 4294967295L) + (diff shr 32)
            z[3] = diff.toInt()
            diff = (x[xOff + 4].toLong() and 4294967295L) - (y[yOff + 4].toLong() and 4294967295L) + (diff shr 32)
            z[4] = diff.toInt()
            z[5] = ((x[xOff + 5].toLong() and 4294967295L) - (y[yOff + 5].toLong() and 4294967295L) + (diff shr 32)).toInt()
        }

        // Stores the absolute difference of x's upper six words and y in z;
        // returns true when x's upper half is not less than y.
        @JvmStatic
        fun conditionalSubtract(
            x: IntArray,
            y: IntArray,
            z: IntArray
        ): Boolean {
            // x and y are compared one word at a time from the most significant end. Each word is
            // xored with Int.MIN_VALUE so signed comparison orders it as unsigned. Equal numbers
            // fall through with notLess still true.
            var notLess = true
            var i = 5
            while (i >= 0) {
                val a = x[6 + i] xor Int.MIN_VALUE
                val b = y[i] xor Int.MIN_VALUE
                if (a < b) {
                    notLess = false
                    break
                }
                if (a > b) {
                    break
                }
                i--
            }
            if (notLess) {
                // When x's upper half is smaller, the operands swap to y - x[6..11], so z always
                // receives a non-negative difference and the return value tells which way it was
                // taken.
                subtractWithOffset(x, y, 6, z, 0)
            } else {
                subtractWithOffset(y, x, 0, z, 6)
            }
            return notLess
        }

        @JvmStatic
        fun isOne(x: IntArray): Boolean {
            // Tests for exactly the value 1: the low word is 1 and words 1..5 are zero.
            if (x[0] != 1) {
                return false
            }
            for (i in 1..5) {
                if (x[i] != 0) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isEqual192(x: IntArray, y: IntArray): Boolean {
            // Compares all six words; order doesn't affect the result, since any differing word
            // gives false.
            for (i in 5 downTo 0) {
                if (x[i] != y[i]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isNotLess(x: IntArray, y: IntArray): Boolean {
            // The unsigned comparison runs from the top word down. The first differing word
            // decides the result, and fully equal inputs count as not less, so the return is x >=
            // y.
            for (i in 5 downTo 0) {
                val a = x[i] xor Int.MIN_VALUE
                val b = y[i] xor Int.MIN_VALUE
                if (a < b) {
                    return false
                }
                if (a > b) {
                    break
                }
            }
            return true
        }

        @JvmStatic
        fun isZeroLong(x: LongArray): Boolean {
            // Checks the three 64-bit words of the LongArray layout used by toLimbs64.
            for (i in 0..2) {
                if (x[i] != 0L) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isZero(x: IntArray): Boolean {
            // Returns true only when all six words are zero.
            for (i in 0..5) {
                if (x[i] != 0) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isOdd(x: IntArray): Int {
            // Returns 1 or 0 rather than a Boolean, so callers can use it directly as a mask or
            // count.
            return x[0] and 1
        }

        // z = x + y, returns the carry
        @JvmStatic
        fun addUnsigned192(
            x: IntArray,
            y: IntArray,
            z: IntArray
        ): Int {
            // The carry is the bit above word 5, 0 or 1. Example: x = 2^192-1 and y = 1 give z = 0
            // and a carry of 1.
            var sum = (x[0].toLong() and 4294967295L) + (y[0].toLong() and 4294967295L)
            z[0] = sum.toInt()
            sum = (x[1].toLong() and 4294967295L) + (y[1].toLong() and 4294967295L) + (sum ushr 32)
            z[1] = sum.toInt()
            sum = (x[2].toLong() and 4294967295L) + (y[2].toLong() and 4294967295L) + (sum ushr 32)
            z[2] = sum.toInt()
            sum = (x[3].toLong() and 4294967295L) + (y[3].toLong() and 4294967295L) + (sum ushr 32)
            z[3] = sum.toInt()
            sum = (x[4].toLong() and 4294967295L) + (y[4].toLong() and 4294967295L) + (sum ushr 32)
            z[4] = sum.toInt()
            sum = (x[5].toLong() and 4294967295L) + (y[5].toLong() and 4294967295L) + (sum ushr 32)
            z[5] = sum.toInt()
            return (sum ushr 32).toInt()
        }

        // z = x + y + z, returns the carry
        @JvmStatic
        fun addBothTo192(x: IntArray, y: IntArray, z: IntArray): Int {
            // Three operands per word can reach 3*(2^32-1)+carry, so the returned carry can be 0,
            // 1 or 2. Reading z before writing the same index makes in-place accumulation work.
            var sum = (x[0].toLong() and 4294967295L) + (y[0].toLong() and 4294967295L) + (z[0].toLong() and 4294967295L)
            z[0] = sum.toInt()
            sum = (x[1].toLong() and 4294967295L) + (y[1].toLong() and 4294967295L) + (z[1].toLong() and 4294967295L) + (sum ushr 32)
            z[1] = sum.toInt()
            sum = (x[2].toLong() and 4294967295L) + (y[2].toLong() and 4294967295L) + (z[2].toLong() and 4294967295L) + (sum ushr 32)
            z[2] = sum.toInt()
            sum = (x[3].toLong() and 4294967295L) + (y[3].toLong() and 4294967295L) + (z[3].toLong() and 4294967295L) + (sum ushr 32)
            z[3] = sum.toInt()
            sum = (x[4].toLong() and 4294967295L) + (y[4].toLong() and 4294967295L) + (z[4].toLong() and 4294967295L) + (sum ushr 32)
            z[4] = sum.toInt()
            sum = (x[5].toLong() and 4294967295L) + (y[5].toLong() and 4294967295L) + (z[5].toLong() and 4294967295L) + (sum ushr 32)
            z[5] = sum.toInt()
            return (sum ushr 32).toInt()
        }

        // z[zOff..zOff+5] += x[xOff..xOff+5] + carryIn, returns the carry
        @JvmStatic
        fun addToWithOffset(xOff: Int, zOff: Int, carryIn: Int, x: IntArray, z: IntArray): Int {
            // carryIn is masked like every word, so it is read as unsigned; a negative Int would
            // add 2^32-1, not subtract. Only six words are touched, and the caller must propagate
            // the returned carry past zOff+5.
            var sum = (x[xOff].toLong() and 4294967295L) + (z[zOff].toLong() and 4294967295L) + (carryIn.toLong() and 4294967295L)
            z[zOff] = sum.toInt()
            sum = (x[xOff + 1].toLong() and 4294967295L) + (z[zOff + 1].toLong() and 4294967295L) + (sum ushr 32)
            z[zOff + 1] = sum.toInt()
            sum = (x[xOff + 2].toLong() and 4294967295L) + (z[zOff + 2].toLong() and 4294967295L) + (sum ushr 32)
            z[zOff + 2] = sum.toInt()
            sum = (x[xOff + 3].toLong() and 4294967295L) + (z[zOff + 3].toLong() and 4294967295L) + (sum ushr 32)
            z[zOff + 3] = sum.toInt()
            sum = (x[xOff + 4].toLong() and 4294967295L) + (z[zOff + 4].toLong() and 4294967295L) + (sum ushr 32)
            z[zOff + 4] = sum.toInt()
            sum = (x[xOff + 5].toLong() and 4294967295L) + (z[zOff + 5].toLong() and 4294967295L) + (sum ushr 32)
            z[zOff + 5] = sum.toInt()
            return (sum ushr 32).toInt()
        }

        // Adds u[6..11] and v[12..17], writing the sum into both, returns the carry
        @JvmStatic
        fun addToBoth(u: IntArray, v: IntArray): Int {
            // Both arrays end up holding the same six-word sum, u at 6..11 and v at 12..17, so
            // they must have at least 12 and 18 elements respectively.
            var sum = (u[6].toLong() and 4294967295L) + (v[12].toLong() and 4294967295L)
            u[6] = sum.toInt()
            v[12] = sum.toInt()
            sum = (u[7].toLong() and 4294967295L) + (v[13].toLong() and 4294967295L) + (sum ushr 32)
            u[7] = sum.toInt()
            v[13] = sum.toInt()
            sum = (u[8].toLong() and 4294967295L) + (v[14].toLong() and 4294967295L) + (sum ushr 32)
            u[8] = sum.toInt()
            v[14] = sum.toInt()
            sum = (u[9].toLong() and 4294967295L) + (v[15].toLong() and 4294967295L) + (sum ushr 32)
            u[9] = sum.toInt()
            v[15] = sum.toInt()
            sum = (u[10].toLong() and 4294967295L) + (v[16].toLong() and 4294967295L) + (sum ushr 32)
            u[10] = sum.toInt()
            v[16] = sum.toInt()
            sum = (u[11].toLong() and 4294967295L) + (v[17].toLong() and 4294967295L) + (sum ushr 32)
            u[11] = sum.toInt()
            v[17] = sum.toInt()
            return (sum ushr 32).toInt()
        }

        // z = x - y, returns the borrow (0 or -1)
        @JvmStatic
        fun subtract192(x: IntArray, y: IntArray, z: IntArray): Int {
            // Example: x=0 and y=1 leave every word of z at 0xFFFFFFFF and return -1, the borrow;
            // equal inputs give all zeros and 0.
            var diff = (x[0].toLong() and 4294967295L) - (y[0].toLong() and 4294967295L)
            z[0] = diff.toInt()
            diff = (x[1].toLong() and 4294967295L) - (y[1].toLong() and 4294967295L) + (diff shr 32)
            z[1] = diff.toInt()
            diff = (x[2].toLong() and 4294967295L) - (y[2].toLong() and 4294967295L) + (diff shr 32)
            z[2] = diff.toInt()
            diff = (x[3].toLong() and 4294967295L) - (y[3].toLong() and 4294967295L) + (diff shr 32)
            z[3] = diff.toInt()
            diff = (x[4].toLong() and 4294967295L) - (y[4].toLong() and 4294967295L) + (diff shr 32)
            z[4] = diff.toInt()
            diff = (x[5].toLong() and 4294967295L) - (y[5].toLong() and 4294967295L) + (diff shr 32)
            z[5] = diff.toInt()
            return (diff shr 32).toInt()
        }

        @JvmStatic
        fun toLimbs32(bigInteger: BigInteger): IntArray {
            // Negative values and values wider than 192 bits throw IllegalArgumentException, so
            // the loop below writes at most six words.
            if (bigInteger.signum() < 0 || bigInteger.bitLength() > 192) {
                throw IllegalArgumentException()
            } else {
                var shiftRightBits32: BigInteger = bigInteger
                val words = IntArray(6)
                var i = 0
                // Each pass takes the low 32 bits through toInt and then shifts away 32 bits. Zero
                // exits at once, and high words stay zero. Example: 2^32+5 gives words[0]=5,
                // words[1]=1, the rest 0.
                while (shiftRightBits32.signum() != 0) {
                    words[i] = shiftRightBits32.toInt()
                    shiftRightBits32 = shiftRightBits32.shiftRight(32)
                    i++
                }
                return words
            }
        }

        @JvmStatic
        fun toLimbs64(bigInteger: BigInteger): LongArray {
            // Same checks as toLimbs32 but in three 64-bit words; at most three shifts of 64 bits
            // empty a 192-bit value.
            if (bigInteger.signum() < 0 || bigInteger.bitLength() > 192) {
                throw IllegalArgumentException()
            } else {
                var shiftRightBits64: BigInteger = bigInteger
                val words = LongArray(3)
                var i = 0
                while (shiftRightBits64.signum() != 0) {
                    words[i] = shiftRightBits64.toLong()
                    shiftRightBits64 = shiftRightBits64.shiftRight(64)
                    i++
                }
                return words
            }
        }

        @JvmStatic
        fun toBigInteger(x: IntArray): BigInteger {
            // The byte offset passed is (5 - i) * 4, running from 20 for x[0] down to 0 for x[5].
            // BigInteger(1, bytes) reads the 24 bytes as a big-endian magnitude, so the result is
            // never negative. Zero words are skipped because the array starts zeroed.
            val bytes = ByteArray(24)
            for (i in 0..5) {
                val word = x[i]
                if (word != 0) {
                    s_2.c(word, bytes, (5 - i) shl 2)
                }
            }
            return BigInteger(1, bytes)
        }

        @JvmStatic
        fun toBigIntegerLong(x: LongArray): BigInteger {
            // Same as toBigInteger for three 64-bit words, with offsets 16, 8 and 0 for x[0], x[1]
            // and x[2].
            val bytes = ByteArray(24)
            for (i in 0..2) {
                val word = x[i]
                if (word != 0L) {
                    s_2.f(word, bytes, (2 - i) shl 3)
                }
            }
            return BigInteger(1, bytes)
        }

        // zz = x * x (twelve words)
        @JvmStatic
        fun square192(x: IntArray, zz: IntArray) {
            // The loop walks index 5 down to 1 and stores each x[i]^2 shifted right one bit into
            // words 2i and 2i+1. The low bit dropped from each square moves into bit 31 of the
            // word below through lastWord. x[0]^2 is handled separately below.
            val x0 = x[0].toLong() and 4294967295L
            var zzIndex = 12
            var index = 5
            var lastWord = 0
            while (true) {
                val next = index - 1
                val xi = x[index].toLong() and 4294967295L
                val square = xi * xi
                zz[zzIndex - 1] = (lastWord shl 31) or (square ushr 33).toInt()
                zzIndex -= 2
                zz[zzIndex] = (square ushr 1).toInt()
                lastWord = square.toInt()
                if (next <= 0) {
                    break
                }
                index = next
            }
            // zz[0] is the exact low word of x0^2 and bit 32 of it becomes the low bit of zz[1],
            // because halving would otherwise lose these bits.
            val square0 = x0 * x0
            zz[0] = square0.toInt()
            val x1 = x[1].toLong() and 4294967295L
            val zz2 = zz[2].toLong() and 4294967295L
            // Cross products x[i]*x[j] with j < i are added once each onto the halved diagonal,
            // together with the mulAdd calls below. The final left shift by one bit then doubles
            // both, producing the full square where each cross term appears twice.
            val sum1 = x1 * x0 + ((square0 ushr 33) or ((lastWord shl 31).toLong() and 4294967295L))
            val w1 = sum1.toInt()
            zz[1] = ((square0 ushr 32).toInt() and 1) or (w1 shl 1)
            val x2 = x[2].toLong() and 4294967295L
            val zz3 = zz[3].toLong() and 4294967295L
            val zz4 = zz[4]
            val sum2 = x2 * x0 + (zz2 + (sum1 ushr 32))
            val w2 = sum2.toInt()
            // Each output word is the current sum word shifted left one bit, ORed with the top bit
            // of the previous sum word, so the one-bit doubling carries across word boundaries.
            zz[2] = (w2 shl 1) or (w1 ushr 31)
            val sum3a = MathHelper.mulAdd(x2, x1, sum2 ushr 32, zz3)
            val sum4a = (zz4.toLong() and 4294967295L) + (sum3a ushr 32)
            val x3 = x[3].toLong() and 4294967295L
            val sum5a = (zz[5].toLong() and 4294967295L) + (sum4a ushr 32)
            val sum6a = (zz[6].toLong() and 4294967295L) + (sum5a ushr 32)
            val sum3 = x3 * x0 + (sum3a and 4294967295L)
            val w3 = sum3.toInt()
            zz[3] = (w2 ushr 31) or (w3 shl 1)
            val sum4b = MathHelper.mulAdd(x3, x1, sum3 ushr 32, sum4a and 4294967295L)
            val sum5b = MathHelper.mulAdd(x3, x2, sum4b ushr 32, sum5a and 4294967295L)
            val sum6b = sum6a + (sum5b ushr 32)
            val x4 = x[4].toLong() and 4294967295L
            val sum7a = (zz[7].toLong() and 4294967295L) + (sum6b ushr 32)
            val sum8a = (zz[8].toLong() and 4294967295L) + (sum7a ushr 32)
            val sum4 = x4 * x0 + (sum4b and 4294967295L)
            val w4 = sum4.toInt()
            zz[4] = (w3 ushr 31) or (w4 shl 1)
            val sum5c = MathHelper.mulAdd(x4, x1, sum4 ushr 32, sum5b and 4294967295L)
            val sum6c = MathHelper.mulAdd(x4, x2, sum5c ushr 32, sum6b and 4294967295L)
            val sum7b = MathHelper.mulAdd(x4, x3, sum6c ushr 32, sum7a and 4294967295L)
            val sum8b = sum8a + (sum7b ushr 32)
            val x5 = x[5].toLong() and 4294967295L
            val sum9a = (zz[9].toLong() and 4294967295L) + (sum8b ushr 32)
            val sum10a = (zz[10].toLong() and 4294967295L) + (sum9a ushr 32)
            val sum5 = x5 * x0 + (sum5c and 4294967295L)
            val w5 = sum5.toInt()
            zz[5] = (w4 ushr 31) or (w5 shl 1)
            val sum6 = MathHelper.mulAdd(x5, x1, sum5 ushr 32, sum6c and 4294967295L)
            val sum7 = MathHelper.mulAdd(x5, x2, sum6 ushr 32, sum7b and 4294967295L)
            val sum8 = MathHelper.mulAdd(x5, x3, sum7 ushr 32, sum8b and 4294967295L)
            val sum9 = MathHelper.mulAdd(x5, x4, sum8 ushr 32, sum9a and 4294967295L)
            val sum10 = sum10a + (sum9 ushr 32)
            val w6 = sum6.toInt()
            zz[6] = (w6 shl 1) or (w5 ushr 31)
            val w7 = sum7.toInt()
            zz[7] = (w6 ushr 31) or (w7 shl 1)
            val w8 = sum8.toInt()
            zz[8] = (w7 ushr 31) or (w8 shl 1)
            val w9 = sum9.toInt()
            zz[9] = (w8 ushr 31) or (w9 shl 1)
            val w10 = sum10.toInt()
            zz[10] = (w9 ushr 31) or (w10 shl 1)
            // The top word adds the last carry before shifting, so bits carried out of word 10's
            // sum land in zz[11]; zz ends up holding the twelve-word square.
            zz[11] = ((zz[11] + (sum10 ushr 32).toInt()) shl 1) or (w10 ushr 31)
        }

        @JvmStatic
        fun readParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // Reads the 0/1 presence flag written by writeParcelable. Only a non-zero flag calls
            // the creator, so the two must be used as a pair at the same point in the parcel.
            return if (parcel.readInt() != 0) {
                creator.createFromParcel(parcel)
            } else null
        }

        @JvmStatic
        fun writeParcelable(parcel: Parcel, parcelable: Parcelable?, i: Int) {
            // The flag 1 or 0 comes before the object's own data, which lets readParcelable return
            // null without consuming any further bytes.
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, i)
            } else {
                parcel.writeInt(0)
            }
        }

        // z = z - x
        @JvmStatic
        fun subtractFromInPlace(x: IntArray, z: IntArray) {
            // Computes z = z - x in place, reading each z word before writing it. The final borrow
            // isn't returned, so a result below zero wraps modulo 2^192.
            var diff = (z[0].toLong() and 4294967295L) - (x[0].toLong() and 4294967295L)
            z[0] = diff.toInt()
            diff = (z[1].toLong() and 4294967295L) - (x[1].toLong() and 4294967295L) + (diff shr 32)
            z[1] = diff.toInt()
            diff = (z[2].toLong() and 4294967295L) - (x[2].toLong() and 4294967295L) + (diff shr 32)
            z[2] = diff.toInt()
            diff = (z[3].toLong() and 4294967295L) - (x[3].toLong() and 4294967295L) + (diff shr 32)
            z[3] = diff.toInt()
            diff = (z[4].toLong() and 4294967295L) - (x[4].toLong() and 4294967295L) + (diff shr 32)
            z[4] = diff.toInt()
            z[5] = ((z[5].toLong() and 4294967295L) - (x[5].toLong() and 4294967295L) + (diff shr 32)).toInt()
        }
    }
}

/*
 * Builds a launcher shortcut that opens an app installed in a virtual user, then reports whether
 * the request appears to have worked. create resolves the app's launcher activity through
 * PackageManagerHelper and builds a ShortcutInfoCompat whose intent targets PreShadowActivity. On
 * API 26+ the result goes through toShortcutInfo to ShortcutManager; on older systems it is sent
 * as an install-shortcut broadcast. A request that was made is then confirmed by
 * ShortcutResultChecker; a missing activity or an unsupported launcher yields false.
 */
package shortcut

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.x_2
import androidx.appcompat.widget.v_2
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.view.b1_2
import androidx.fragment.app.FragmentActivity
import app.applist.ParcelUtils
import me.kang.virtual.stub.PreShadowActivity
import shortcutapi.DisabledMessageSetter
import shortcutapi.LongLabelSetter
import shortcutapi.LongLivedSetter
import shortcutapi.ShortcutActivitySetter
import shortcutapi.ShortcutBuilderFactory
import shortcutapi.ShortcutBuilderSupport
import shortcutapi.ShortcutCategorySetter
import shortcutapi.ShortcutExtrasSetter
import shortcutapi.ShortcutIconSetter
import virtual.pm.service.PackageManagerHelper

class ShortcutCreator(
    private val context: FragmentActivity,
    private val label: String,
    private val packageName: String,
    private val userId: Int
) {


    /**
     * Suspends only in the final result check, so it must be called from a coroutine while the
     * activity is alive.
     */
    suspend fun create(): Boolean {
        Log.i(TAG, "createShortcut call label=$label, packageName=$packageName, userId=$userId")

        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setPackage(packageName)
        val type: String? = intent.resolveType(context)

        val resolveInfoList: java.util.ArrayList<ResolveInfo>? =
             PackageManagerHelper.queryIntentActivities(intent, type, 0L, userId)

        // An app with no launcher activity for this user gets no shortcut and the call returns
        // false.
        if (resolveInfoList.isNullOrEmpty()) {
            Log.w(TAG, "createShortcut resolveInfoList is null or empty")
            return false
        }

        // Only the first resolved activity is used; its class name later tells PreShadowActivity
        // what to start.
        val activityInfo = resolveInfoList.first().activityInfo

        // For a package whose hashCode is H, user 10 and time T, the id is "shortcut.H.10.T", so
        // each call makes a new id that the checker can search for.
        val shortcutIdBase = "shortcut.${packageName.hashCode()}.${userId}"
        val shortcutId = "${shortcutIdBase}.${System.currentTimeMillis()}"

        val builder = ShortcutInfoCompat.Builder(context, shortcutId)
        builder.setShortLabel(label)
        builder.setLongLabel(label)

        // The shortcut opens the stub activity, which launches the target inside the virtual user
        val intent2 = Intent(context, PreShadowActivity::class.java)
        intent2.putExtra("_VBOX_|_user_id_", userId)
        intent2.putExtra("launch_pkg", packageName)
        intent2.putExtra("class_name", activityInfo.name)
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent2.action = Intent.ACTION_VIEW
        builder.setIntent(intent2)

        // Icons are only added on API 23+; if neither the virtual package manager nor the host one
        // knows the package, the shortcut has no icon.
        if (Build.VERSION.SDK_INT >= 23) {
            val applicationInfo = PackageManagerHelper.getApplicationInfo(packageName, 0L, userId)
                ?: getApplicationInfoCompat(packageName)
            applicationInfo?.let {
                val icon = Icon.createWithBitmap(ParcelUtils.drawableToBitmap(it.loadIcon(context.packageManager)))
                builder.setIcon(IconCompat.a_2.a(icon))
            }
        }

        val b2: ShortcutInfoCompat = builder.build()

        val reqSuccess: Boolean
        // The converted ShortcutInfo and the ShortcutManager are handed to x_2.g, whose Boolean
        // becomes reqSuccess.
        if (Build.VERSION.SDK_INT >= 26) {
            reqSuccess = x_2.g(
                context.getSystemService(ShortcutManager::class.java),
                toShortcutInfo(b2)
            )
        } else {
            val pinShortcutSupported: Boolean = if (Build.VERSION.SDK_INT >= 26) {
                context.getSystemService(ShortcutManager::class.java).isRequestPinShortcutSupported
            } else if (ContextCompat.checkSelfPermission(
                    context,
                    INSTALL_SHORTCUT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                false
            } else {
                // The launcher counts as supporting pins when at least one receiver for the
                // install action needs no permission or needs exactly INSTALL_SHORTCUT.
                context.packageManager.queryBroadcastReceivers(
                    Intent(ACTION_INSTALL_SHORTCUT),
                    0
                ).any {
                    val permission = it.activityInfo.permission
                    TextUtils.isEmpty(permission) || INSTALL_SHORTCUT == permission
                }
            }

            if (!pinShortcutSupported) {
                reqSuccess = false
            } else {
                // Legacy launchers pin through the install-shortcut broadcast
                val shortcutIntent = Intent(ACTION_INSTALL_SHORTCUT)
                // The last element of b2.c is sent as the shortcut intent, with the short label as
                // its name.
                shortcutIntent.putExtra(
                    "android.intent.extra.shortcut.INTENT", b2.c!![b2.c!!.size - 1]
                ).putExtra(
                    Intent.EXTRA_SHORTCUT_NAME, b2.e.toString()
                )
                val icon: IconCompat? = b2.h
                if (icon != null) {
                    val iconContext = b2.a
                    // A resource icon given by name may have a new id; look it up again
                    if (icon.a == 2) {
                        val iconObject = icon.b
                        if (iconObject != null) {
                            val resourceName = iconObject as String
                            // A name such as "com.app:drawable/ic" splits into package "com.app",
                            // type "drawable" and entry "ic", which are used to look the id up
                            // again.
                            if (resourceName.contains(":")) {
                                val typeAndEntry = resourceName.split(":")[1]
                                val resourceType = typeAndEntry.split("/")[0]
                                val resourceEntry = typeAndEntry.split("/")[1]
                                val resourcePackage = resourceName.split(":")[0]
                                // An entry with this name is left as it is, since looking it up
                                // would not give a usable id.
                                if ("0_resource_name_obfuscated" == resourceEntry) {
                                    Log.i("IconCompat", "Found obfuscated resource, not trying to update resource id for it")
                                } else {
                                    val iconPackage = icon.e()
                                    val resources: Resources? = if ("android" == iconPackage) {
                                        Resources.getSystem()
                                    } else {
                                        val packageManager = iconContext.packageManager
                                        try {
                                            val applicationInfo = packageManager.getApplicationInfo(iconPackage, 8192)
                                            if (applicationInfo != null) {
                                                packageManager.getResourcesForApplication(applicationInfo)
                                            } else {
                                                null
                                            }
                                        } catch (e: PackageManager.NameNotFoundException) {
                                            Log.e("IconCompat", "Unable to find pkg=$iconPackage for icon", e)
                                            null
                                        }
                                    }
                                    val identifier = resources!!.getIdentifier(resourceEntry, resourceType, resourcePackage)
                                    // The stored id is replaced only when the fresh lookup
                                    // differs, so the extra set below carries the current id.
                                    if (icon.e != identifier) {
                                        Log.i("IconCompat", "Id has changed for $iconPackage $resourceName")
                                        icon.e = identifier
                                    }
                                }
                            }
                        }
                    }
                    // Type 1 passes the bitmap as it is, type 2 passes a resource reference built
                    // from the icon's package context, type 5 passes the bitmap through
                    // IconCompat.a; any other type throws, so create fails with an exception
                    // instead of returning false.
                    when (icon.a) {
                        1 -> shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon.b as Bitmap)
                        2 -> try {
                            shortcutIntent.putExtra(
                                Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                                Intent.ShortcutIconResource.fromContext(
                                    iconContext.createPackageContext(icon.e(), 0),
                                    icon.e
                                )
                            )
                        } catch (e: PackageManager.NameNotFoundException) {
                            throw IllegalArgumentException("Can't find package ${icon.b}", e)
                        }
                        5 -> shortcutIntent.putExtra(
                            Intent.EXTRA_SHORTCUT_ICON, IconCompat.a(icon.b as Bitmap, true)
                        )
                        else -> throw IllegalArgumentException("Icon type not supported for intent shortcuts")
                    }
                }
                // Sending the broadcast counts as success here; whether the launcher added the
                // shortcut is left to the check below.
                context.sendBroadcast(shortcutIntent)
                reqSuccess = true
            }
        }

        Log.i(TAG, "createShortcut: end reqSuccess=$reqSuccess, id=$shortcutId")
        // A request that was made is still confirmed by ShortcutResultChecker, which decides the
        // final result.
        return if (reqSuccess) checkAddResultAsync(
            activity = context,
            shortcutId = shortcutId
        ) else {
            false
        }
    }

    /**
     * Copies the compat shortcut onto the platform builder; optional fields are only set when
     * present, so empty labels and messages are skipped.
     */
    private fun toShortcutInfo(b2: ShortcutInfoCompat): ShortcutInfo {
        // Called before the factory so the builder helpers are ready when create runs.
        ShortcutBuilderSupport.ensure()
        val builder = ShortcutBuilderFactory.create(b2.a, b2.b).setShortLabel(b2.e).setIntents(b2.c)
        val icon: IconCompat? = b2.h
        if (icon != null) {
            ShortcutIconSetter.set(builder, icon.h(b2.a))
        }
        if (!TextUtils.isEmpty(b2.f)) {
            LongLabelSetter.set(builder, b2.f)
        }
        if (!TextUtils.isEmpty(b2.g)) {
            DisabledMessageSetter.set(builder, b2.g)
        }
        val activity = b2.d
        if (activity != null) {
            ShortcutActivitySetter.set(builder, activity)
        }
        val categories = b2.j
        if (categories != null) {
            ShortcutCategorySetter.set(builder, categories)
        }
        LongLivedSetter.set(builder, b2.l)
        val extras = b2.m
        if (extras != null) {
            ShortcutExtrasSetter.set(builder, extras)
        }
        // On API 29+ persons and the locus id go to the builder directly; below that they are
        // written into the extras bundle instead.
        if (Build.VERSION.SDK_INT >= 29) {
            val persons = b2.i
            if (persons != null && persons.isNotEmpty()) {
                val length = persons.size
                val androidPersons = arrayOfNulls<android.app.Person>(length)
                for (index in 0 until length) {
                    androidPersons[index] = androidx.core.app.Person.b_2.b(b2.i[index])
                }
                androidx.transition.c_2.a(builder, androidPersons)
            }
            val locusId = b2.k
            if (locusId != null) {
                v_2.f(builder, locusId.b)
            }
            b1_2.c(builder)
        } else {
            // This mutates b2, so its extras gain the keys below even after the method returns.
            if (b2.m == null) {
                b2.m = PersistableBundle()
            }
            val persons = b2.i
            if (persons != null && persons.isNotEmpty()) {
                // Two persons, for example, give extraPersonCount 2 and bundles under
                // extraPerson_1 and extraPerson_2.
                b2.m!!.putInt("extraPersonCount", persons.size)
                for (index in 0 until b2.i.size) {
                    b2.m!!.putPersistableBundle(
                        "extraPerson_" + (index + 1),
                        androidx.core.app.Person.a_2.b(b2.i[index])
                    )
                }
            }
            val locusId = b2.k
            if (locusId != null) {
                b2.m!!.putString("extraLocusId", locusId.a)
            }
            // On this path the long-lived flag in extras is always false, whatever b2.l held.
            b2.m!!.putBoolean("extraLongLived", false)
            ShortcutExtrasSetter.set(builder, b2.m)
        }
        if (Build.VERSION.SDK_INT >= 33) {
            ShortcutInfoCompat.a_2.a(builder)
        }
        return builder.build()
    }

    private suspend fun checkAddResultAsync(
        activity: FragmentActivity,
        shortcutId: String
    ): Boolean {
        return ShortcutResultChecker.checkAddResultAsync(activity, shortcutId)
    }

    /**
     * Any failure of the host lookup, including an unknown package, gives null, so the caller
     * skips the icon.
     */
    private fun getApplicationInfoCompat(packageName: String): ApplicationInfo? {
        return runCatching {
            context.packageManager.getApplicationInfo(packageName, 0)
        }.getOrNull()
    }

    private companion object {
        const val TAG = "ShortcutHelper"
        const val INSTALL_SHORTCUT = "com.android.launcher.permission.INSTALL_SHORTCUT"
        const val ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT"
    }
}

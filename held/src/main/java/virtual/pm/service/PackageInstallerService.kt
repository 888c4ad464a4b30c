/*
 * Keeps the virtual installer's sessions in an id-keyed SparseArray and serves the binder calls
 * that create, open, list, abandon and relabel them. Each new session gets a random positive id
 * and is built with the shared dispatcher, the service context, the looper of a dedicated
 * "PackageInstaller" HandlerThread and a common ".session_dir" directory. Session events are
 * posted as messages to InstallerCallbackHandler on that same thread, which passes them to the
 * callbacks registered for the event's user. Ownership is checked by comparing a session's
 * installerUid with the value ActivityManagerProxy2.getTaskIdOf returns for the calling pid, and
 * only the open and abandon paths perform that check.
 */
package virtual.pm.service

import android.content.Context
import android.content.pm.IPackageInstallerCallback
import android.content.pm.IPackageInstallerSession
import android.graphics.Bitmap
import android.os.Binder
import android.os.Handler
import android.os.HandlerThread
import android.os.RemoteException
import android.util.SparseArray
import app.dispatcher.InstallerCallbackDispatcher
import app.installer.PackageInstallSession
import app.ipc.PackageInstallerStub
import app.log.ServiceLocator
import app.process.ActivityManagerProxy2
import app.storage3.VirtualPaths
import app.virtual.VirtualCore
import me.kang.virtual.os.VUserHandle
import me.kang.virtual.remote.AppRequest
import me.kang.virtual.remote.InstallSessionInfo
import me.kang.virtual.remote.SessionInfo
import me.kang.vm.interfaces.HostContextProvider
import java.io.File
import java.security.SecureRandom
import java.util.Objects

class PackageInstallerService : PackageInstallerStub() {
    val random: SecureRandom
    /**
     * Every read and write of this map in the class happens inside synchronized(sessions), so
     * lookups, id allocation and the listing snapshots never see a half-updated map.
     */
    val sessions: SparseArray<PackageInstallSession>
    val handler: Handler
    val callbackHandler: InstallerCallbackHandler

    val callbackDispatcher: InstallerCallbackDispatcher
    val context: Context

    init {
        attachInterface(this, "me.kang.virtual.x.server.IPackageInstaller")
        this.random = SecureRandom()
        this.sessions = SparseArray()
        // The thread must be started before its looper is read. The looper handed to each new
        // session and the one driving callbackHandler are the same, so callback messages are
        // handled one at a time on this thread, in the order they were posted.
        val thread = HandlerThread("PackageInstaller")
        thread.start()
        this.handler = Handler(thread.looper)
        this.callbackHandler = InstallerCallbackHandler(thread.looper)
        this.callbackDispatcher = InstallerCallbackDispatcher(this)
        this.context = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).getContext2()
    }


    /**
     * Resolves the session, rejects ids that are unknown or owned by another caller with a
     * SecurityException, and calls open() while still holding the lock, so an abandonSession on
     * the same id cannot run in between.
     */
    fun openSession(sessionId: Int): PackageInstallSession {
        var session: PackageInstallSession
        synchronized(this.sessions) {
            session = this.sessions.get(sessionId)?.takeIf { isCallingOwner(it) }
                ?: throw SecurityException("Caller has no access to session $sessionId")
            session.open()
        }
        return session
    }

    private fun isCallingOwner(session: PackageInstallSession): Boolean =
        session.installerUid == ActivityManagerProxy2.getTaskIdOf(Binder.getCallingPid())


    /**
     * Allocates a new session and returns its ID.
     */
    fun allocateSession(
        params: AppRequest?, installerPackageName: String?,
        userId: Int, installerUid: Int
    ): Int {
        synchronized(this.sessions) {
            // Counts this installerUid's sessions with a linear scan. With 1024 or more already in
            // the map, the request is refused before any id is drawn. For example, the 1025th
            // concurrent session for the same uid throws.
            if (sessions.size().let { n ->
                    var activeCount: Long = 0
                    for (i in 0 until n) {
                        val session = sessions.valueAt(i)
                        if (session.installerUid == installerUid) {
                            activeCount++
                        }
                    }
                    activeCount
                } >= 1024L) {
                throw IllegalStateException("Too many active sessions for UID $installerUid")
            }

            // Attempt to generate a 31-bit ID that's not already in use.
            var n = 0
            // The post-increment tests n from 0 to 32, so at most 33 random ids are tried before
            // giving up.
            while (n++ <= 32) {
                // nextInt(Int.MAX_VALUE - 1) yields 0..Int.MAX_VALUE-2, and the +1 shifts that to
                // 1..Int.MAX_VALUE-1, so an id is never zero or negative. A draw of 0 becomes id
                // 1.
                val sessionId = random.nextInt(Int.MAX_VALUE - 1) + 1
                if (sessions.get(sessionId) == null) {
                    // Every session receives the same ".session_dir" under the system app
                    // directory, and the directory is created first if it does not exist.
                    val session = PackageInstallSession(
                        callbackDispatcher, context, handler.looper,
                        installerPackageName, sessionId, userId, installerUid, params,
                        File(
                            VirtualPaths.systemAppDir(),
                            ".session_dir"
                        ).also { VirtualPaths.ensureDir(it, false) }
                    )

                    synchronized(sessions) {
                        sessions.put(sessionId, session)
                    }

                    // arg1 carries the session id and arg2 the user id. InstallerCallbackHandler
                    // uses arg2 to pick which registered callbacks are told.
                    callbackHandler.obtainMessage(
                        InstallerCallbackHandler.MSG_SESSION_CREATED,
                        session.sessionId, session.userId
                    )
                        .sendToTarget()

                    return sessionId
                }
            }
            // Reached only when all 33 draws hit ids already in the map.
            throw IllegalStateException("Failed to allocate session ID")
        }
    }

    /**
     * The installer uid is not taken from the caller's arguments but derived from the calling pid,
     * which is the same value isCallingOwner later compares against.
     */
    override fun createSession(params: AppRequest, installerPackageName: String, userId: Int) =
        allocateSession(
            params, installerPackageName,
            userId,
            ActivityManagerProxy2.getTaskIdOf(Binder.getCallingPid())
        )

    /**
     * Returns null for an unknown id. No ownership check is made here.
     */
    override fun getSessionInfo(sessionId: Int): InstallSessionInfo? =
        synchronized(sessions) {
            sessions[sessionId]?.generateInfo()
        }

    override fun getInstallerSession(sessionId: Int): IPackageInstallerSession {
        return openSession(sessionId)
    }

    /**
     * The infos are built while the lock is held, and SessionInfo wraps the finished list after
     * the lock is released.
     */
    override fun getAllSessions(): SessionInfo {
        val result: MutableList<InstallSessionInfo> = mutableListOf<InstallSessionInfo>()

        synchronized(this.sessions) {
            val n = sessions.size()
            for (i in 0 until n) {
                val session = sessions.valueAt(i)
                val info = session.generateInfo()
                result.add(info)
            }
        }

        return SessionInfo(result)
    }

    override fun getSessionsForUser(userId: Int): SessionInfo {
        val result: MutableList<InstallSessionInfo> = mutableListOf<InstallSessionInfo>()
        synchronized(this.sessions) {
            val n = sessions.size()
            for (i in 0 until n) {
                val session = sessions.valueAt(i)
                if (session.userId == userId) {
                    val info = session.generateInfo()
                    result.add(info)
                }
            }
        }

        return SessionInfo(result)
    }

    override fun getSessionsByPackage(packageName: String?, userId: Int): SessionInfo {
        val result: MutableList<InstallSessionInfo> = mutableListOf<InstallSessionInfo>()
        synchronized(this.sessions) {
            val n = sessions.size()
            for (i in 0 until n) {
                val session = sessions.valueAt(i)
                // Objects.equals lets a null packageName match sessions whose installerPackageName
                // is also null.
                if (Objects.equals(session.installerPackageName, packageName) && session.userId == userId) {
                    val info = session.generateInfo()
                    result.add(info)
                }
            }
        }

        return SessionInfo(result)
    }

    override fun registerCallback(callback: IPackageInstallerCallback, userId: Int) {
        // The VUserHandle stored as the cookie is read back in handleMessage to filter events by
        // user.
        callbackHandler.callbacks.register(callback, VUserHandle(userId))
    }

    override fun unregisterCallback(callback: IPackageInstallerCallback) {
        callbackHandler.callbacks.unregister(callback)
    }

    override fun abandonSession(sessionId: Int) {
        synchronized(this.sessions) {
            val session = sessions.get(sessionId)?.takeIf { isCallingOwner(it) }
                ?: throw SecurityException("Caller has no access to session $sessionId")
            // A RemoteException from abandon() is only printed, so the binder caller sees a normal
            // return.
            try {
                session.abandon()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    override fun setSessionAppIcon(sessionId: Int, appIcon: Bitmap) {
        synchronized(this.sessions) {
            val session = sessions.get(sessionId)
                ?: throw SecurityException("Caller has no access to session $sessionId")
            // Icon and label edits change the session's params in place, then post
            // MSG_SESSION_BADGING_CHANGED for that session and user.
            val params = session.params
            params.appIcon = appIcon
            params.appIconLastModified = -1L
            (callbackDispatcher.service as PackageInstallerService).callbackHandler.obtainMessage(
                InstallerCallbackHandler.MSG_SESSION_BADGING_CHANGED, session.sessionId, session.userId
            )
                .sendToTarget()
        }
    }

    override fun setSessionAppLabel(sessionId: Int, appLabel: String) {
        synchronized(this.sessions) {
            val session = sessions.get(sessionId)
                ?: throw SecurityException("Caller has no access to session $sessionId")
            session.params.appLabel = appLabel
            (callbackDispatcher.service as PackageInstallerService).callbackHandler.obtainMessage(
                InstallerCallbackHandler.MSG_SESSION_BADGING_CHANGED, session.sessionId, session.userId
            )
                .sendToTarget()
        }
    }

    override fun setSessionSealed(sessionId: Int, sealed: Boolean) {
        synchronized(this.sessions) {
            // An unknown id is silently ignored.
            sessions.get(sessionId)?.setSealed(sealed)
        }
    }

    companion object {
        @JvmField
        var instance: PackageInstallerService? = null
    }
}

/*
 * Acts as two adapters around the one object held in logger. As an ILogger it casts logger to
 * java.util.logging.Logger, and as an item-child click listener it casts the same field to
 * EggDelegate, so only the interface matching the object's real type works without a
 * ClassCastException. Each log method ignores a null message and forwards the text, plus the
 * throwable if one is given, at the matching LogLevels level. It then passes the original object
 * and the level name to AccessLogHelper.log. The click handler reports an easter-egg ad card click
 * with view_id close and drops that card from the list.
 */
package app.egg.ads

import app.track.Tracker
import app.device2.LoginTracker
import android.view.View
import logging.LogLevels
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemChildClickListener
import com.ld.comm.api.bean.global.CardRsp
import com.brireria.cloudphonenet.delegate.EggDelegate
import com.obs.log.ILogger
import net.brimeza.AccessLogHelper
import org.json.JSONObject

class EggAdClickLogger(
    @JvmField val logger: Any
) : ILogger, OnItemChildClickListener {
    override fun isWarnEnabled(): Boolean {
        // The log methods do not consult these checks, so AccessLogHelper.log runs for every
        // non-null message even when the Logger drops it for its level.
        return (logger as java.util.logging.Logger).isLoggable(LogLevels.WARN)
    }

    override fun isErrorEnabled(): Boolean {
        val delegate = logger as java.util.logging.Logger
        return delegate.isLoggable(LogLevels.ERROR)
    }

    override fun warn(msg: CharSequence?) {
        // Inside run, this is the message itself, so toString() gives its text and AccessLogHelper
        // receives the original object.
        msg?.run {
            (logger as java.util.logging.Logger).warning(
                toString()
            )
            AccessLogHelper.log(this, "warn")
        }
    }

    override fun warn(o: Any?) {
        o?.run {
            (logger as java.util.logging.Logger).warning(
                toString()
            )
            AccessLogHelper.log(this, "warn")
        }
    }

    /**
     * A null throwable still logs the message, just without a stack trace.
     */
    override fun warn(o: Any?, t: Throwable?) {
        o?.run {
            (logger as java.util.logging.Logger).log(
                LogLevels.WARN,
                toString(),
                t
            )
            AccessLogHelper.log(this, "warn")
        }
    }

    override fun error(msg: CharSequence?) {
        msg?.run {
            (logger as java.util.logging.Logger).severe(
                toString()
            )
            AccessLogHelper.log(this, "error")
        }
    }

    override fun error(o: Any?) {
        o?.run {
            (logger as java.util.logging.Logger).severe(
                toString()
            )
            AccessLogHelper.log(this, "error")
        }
    }

    override fun error(o: Any?, t: Throwable?) {
        o?.run {
            (logger as java.util.logging.Logger).log(
                LogLevels.ERROR,
                toString(),
                t
            )
            AccessLogHelper.log(this, "error")
        }
    }

    override fun isInfoEnabled(): Boolean {
        return (logger as java.util.logging.Logger).isLoggable(LogLevels.INFO)
    }

    override fun info(msg: CharSequence?) {
        msg?.run {
            (logger as java.util.logging.Logger).info(
                toString()
            )
            AccessLogHelper.log(this, "info")
        }
    }

    override fun info(o: Any?) {
        o?.run {
            (logger as java.util.logging.Logger).info(
                toString()
            )
            AccessLogHelper.log(this, "info")
        }
    }

    override fun debug(msg: CharSequence?) {
        // Debug and trace messages go through the generic log call with the LogLevels value.
        msg?.run {
            (logger as java.util.logging.Logger).log(
                LogLevels.DEBUG,
                toString()
            )
            AccessLogHelper.log(this, "debug")
        }
    }

    override fun debug(o: Any?, t: Throwable?) {
        o?.run {
            (logger as java.util.logging.Logger).log(
                LogLevels.DEBUG,
                toString(),
                t
            )
            AccessLogHelper.log(this, "debug")
        }
    }

    override fun info(o: Any?, t: Throwable?) {
        o?.run {
            (logger as java.util.logging.Logger).log(
                LogLevels.INFO,
                toString(),
                t
            )
            AccessLogHelper.log(this, "info")
        }
    }

    override fun debug(o: Any?) {
        o?.run {
            (logger as java.util.logging.Logger).log(
                LogLevels.DEBUG,
                toString()
            )
            AccessLogHelper.log(this, "debug")
        }
    }

    override fun trace(o: Any?) {
        o?.run {
            (logger as java.util.logging.Logger).log(
                LogLevels.TRACE,
                toString()
            )
            AccessLogHelper.log(this, "trace")
        }
    }

    override fun trace(o: Any?, t: Throwable?) {
        o?.run {
            (logger as java.util.logging.Logger).log(
                LogLevels.TRACE,
                toString(),
                t
            )
            AccessLogHelper.log(this, "trace")
        }
    }

    override fun trace(msg: CharSequence?) {
        msg?.run {
            (logger as java.util.logging.Logger).log(
                LogLevels.TRACE,
                toString()
            )
            AccessLogHelper.log(this, "trace")
        }
    }

    override fun isTraceEnabled(): Boolean {
        return (logger as java.util.logging.Logger).isLoggable(LogLevels.TRACE)
    }

    /**
     * Unlike the other message methods, accessRecord writes only to the Logger at INFO and never
     * calls AccessLogHelper.
     */
    override fun accessRecord(o: Any?) {
        o?.run {
            (logger as java.util.logging.Logger).log(
                LogLevels.INFO,
                toString()
            )
        }
    }

    override fun isDebugEnabled(): Boolean {
        return (logger as java.util.logging.Logger).isLoggable(LogLevels.DEBUG)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val delegate = logger as EggDelegate
        // getOrNull returns null for an out-of-range position, and that ends the handler without
        // tracking or removal, as any non-CardRsp item does.
        val data = delegate.eggAdapter.data.getOrNull(position)
        val (id, title) = when (data) {
            is CardRsp -> data.id to data.title
            else -> return
        }
        LoginTracker.apply {
            // addRefInfo and deviceNum are resolved against LoginTracker through apply.
            val trackInfo = JSONObject()
            addRefInfo(trackInfo)
            // Only the nested obj is guarded. If building it throws, trackInfo is sent without obj
            // but still gets view_id.
            try {
                val obj = JSONObject()
                obj.put("device_num", deviceNum)
                obj.put("ad_id", id)
                // A null title is sent as an empty string.
                obj.put("ad_name", title ?: "")
                trackInfo.put("obj", obj)

            } catch (e: Throwable) {
                // the ad details are optional in the tracking payload
            }
            trackInfo.put("view_id", "close")
            // The click is reported under the phonelist_page page and the easter_egg_ad site.
            Tracker.trackClickSite(
                "phonelist_page",
                "easter_egg_ad",
                trackInfo
            )
        }
        // The card is removed by value after tracking, and its id is stored as true in
        // sentEggFlags. For example, clicking position 2 removes that CardRsp and flags its id.
        delegate.eggAdapter.remove(data)
        delegate.sentEggFlags.put(data.id, true)
    }
}

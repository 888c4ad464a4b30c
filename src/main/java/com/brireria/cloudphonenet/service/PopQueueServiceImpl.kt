/*
 * Queues pop-up tasks and hands them out one at a time, lowest priority value first, and only
 * while the app is in the foreground with MainActivity on top. addTask stores a task and its
 * payload in tMap. onAction and pop call next, which picks a pending task, marks it doing and
 * sends it through a rendezvous channel. The receive loop started by initTaskConf takes it and
 * posts a TaskEvent. pop also records the finished task so the next one can go. When nothing is
 * ready, next starts a polling loop that retries every one to three seconds. initTaskConf must run
 * before any send, because the channel is created there.
 */
package com.brireria.cloudphonenet.service

import app.log.PopType
import app.log.TaskEvent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.server.IPopQueueServer
import com.ld.common.server.PopTask
import com.ld.common.server.QueueLog
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PopQueueServiceImpl : IPopQueueServer {
    /**
     * Time of the first pass that found nothing to send; -1 means unset, and only onRelease resets
     * it.
     */
    private var lastMill = -1L
    /**
     * Keys leave this map only in onRelease, so pending tasks are the keys not yet in excTaskList.
     */
    private val tMap = ConcurrentHashMap<PopTask, Any>()

    //处理完的队列
    private val excTaskList = Vector<PopTask>()

    //正在处理的
    private val doingTaskList = Vector<PopTask>()
    /**
     * The polling loop; next starts a new one only when no loop is active.
     */
    private var waitJob: Job? = null

    /**
     * Volatile because onRelease clears it on the UI thread while the polling loop reads it on an
     * IO thread.
     */
    @Volatile
    private var isInit = false
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the receive loop or the
     * polling loop.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    @Synchronized
    private fun getSafeLockMill(): Long {
        return lastMill
    }

    @Synchronized
    private fun saveSafeLockMill(mill: Long) {
        lastMill = mill
    }

    private fun add(task: PopTask, data: Any?) {
        //如果map中存在就覆盖，否则新增
        tMap[task] = data ?: Any()

        QueueLog.log("add to queue: $task")
    }

    private lateinit var channel: Channel<PopTask>


    private fun closeChannel() {
        runCatching { channel.close() }
    }

    private fun next(completedTask: PopTask? = null) {
        scope.launch {
            //将完成的任务从正在执行的队列中移除
            completedTask?.let {
                // The synchronized block below marks a task only when this list is empty, so
                // clearing it releases the single task in progress.
                doingTaskList.clear()
                //将完成的task加入
                excTaskList.add(it)
                QueueLog.log("last-task: $completedTask, doing:$doingTaskList, completed:$excTaskList")
            }
            QueueLog.log("tmap: $tMap, exc:$excTaskList,doing:$doingTaskList")
            //获取未执行的task
            val stList = tMap.keys.filter { !excTaskList.contains(it) }.toList()
            val inApp = AppUtils.isAppForeground()
            val isMain = ActivityUtils.getTopActivity()?.run {
                javaClass.simpleName == MainActivity::class.java.simpleName
            } ?: false
            QueueLog.log("inApp: $inApp, isMain: $isMain, stList:${stList.isNotEmpty()}")
            // Locking on the Vector makes the empty check and the add one step, so two concurrent
            // passes cannot both take a task.
            val task = synchronized(doingTaskList) {
                if (doingTaskList.isNotEmpty()) {
                    //已有正在处理的task时忽略本次请求
                    QueueLog.log("handle last task: ${doingTaskList.first()}, ignore this request")
                    return@launch
                }
                if (inApp && isMain && stList.isNotEmpty()) {
                    //取优先级最高（数值最小）的未执行task
                    stList.minBy { it.priority }.also { doingTaskList.add(it) }
                } else null
            }

            if (task != null) {
                QueueLog.log("$task is ready")
                // Rendezvous send suspends until the receive loop from initTaskConf takes the
                // task. The task is marked as doing before hand-off; a closed or
                // uninitialised channel fails inside runCatching and the task stays marked.
                runCatching { channel.send(task) }
                val size = tMap.keys.count { !excTaskList.contains(it) }
                QueueLog.log("send task: $task, queue-size: $size, doing: $doingTaskList")
                return@launch
            }

            if (getSafeLockMill() == -1L) {
                saveSafeLockMill(System.currentTimeMillis())
            }
            //超过5分钟且没有正在处理的task时关闭循环
            if (TimeUtils.getTimeSpan(System.currentTimeMillis(), getSafeLockMill(), 60000) > 5L && doingTaskList.isEmpty()) {
                runCatching { waitJob?.cancel("queue-loop span > 5 cancel") }
                QueueLog.log("queue-loop force close.")
                return@launch
            }

            if (waitJob?.isActive == true) {
                QueueLog.log("exist task-loop, ignore it")
                return@launch
            }

            waitJob = scope.launch {
                // Ends when the coroutine is cancelled or when onRelease sets isInit to false.
                while (this.isActive && isInit) {
                    //随机
                    delay((1000..3000).random().toLong())
                    next()
                    QueueLog.log(">>>queue-loop...<<<")
                }
            }
        }
    }

    override fun onRelease() {
        ThreadUtils.runOnUiThread {
            //重置队列
            isInit = false
            closeChannel()
            saveSafeLockMill(-1L)
            tMap.clear()
            doingTaskList.clear()
            excTaskList.clear()
            runCatching { waitJob?.cancel() }
        }
    }

    override fun addTask(task: PopTask, data: Any?) {
        add(task, data)
    }

    override fun pop(task: PopType) {
        next(task)
    }

    override fun initTaskConf() {
        //初始化任务队列
        QueueLog.log("init queue...")
        // A rendezvous channel has no buffer, so each send waits for the receive below.
        channel = Channel(Channel.RENDEZVOUS)
        isInit = true
        //发送可执行任务
        scope.launch {
            while (isActive) {
                runCatching {
                    val task = channel.receive()
                    //发送可执行任务通知
                    LiveEventBus.get(TaskEvent::class.java)
                        .post(TaskEvent(task, tMap[task]))
                    QueueLog.log("send task event: $task")
                }
            }
        }
    }

    override fun onAction() {
        next()
    }

}

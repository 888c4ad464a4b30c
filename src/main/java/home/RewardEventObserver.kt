package home

import androidx.lifecycle.Observer
import app.log.RewardEvent
import app.log.ServiceLocator
import com.ld.common.server.IPopQueueServer
import com.ld.common.server.PopTask

/**
 * 新人奖励：收到带奖励的 [RewardEvent] 时把新人奖励弹窗加入首页弹窗队列（由队列按优先级展示）。
 */
class RewardEventObserver : Observer<RewardEvent> {

    override fun onChanged(value: RewardEvent) {
        // An event without a reward has nothing to show.
        if (value.reward == null) {
            ServiceLocator.logQueue("new-user reward is null, ignore")
            return
        }
        ServiceLocator.logQueue("new-user reward:${value.reward}")
        (ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer).addTask(PopTask.NEW_USER_REWARD, value)
    }
}

package app.device3

import com.ld.common.bean.PhoneRsp

/** Orders devices by remaining time, shortest first (到期时间升序). */
class DeviceTimeComparator : Comparator<PhoneRsp.RecordsBean> {
    override fun compare(o1: PhoneRsp.RecordsBean, o2: PhoneRsp.RecordsBean): Int =
        o1.remainTime.compareTo(o2.remainTime)
}

/** Orders devices by remaining time, longest first (到期时间降序). */
class DeviceTimeReverseComparator : Comparator<PhoneRsp.RecordsBean> {
    override fun compare(o1: PhoneRsp.RecordsBean, o2: PhoneRsp.RecordsBean): Int =
        o2.remainTime.compareTo(o1.remainTime)
}

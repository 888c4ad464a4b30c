/*
 * Names the integer message-type codes that MsgInfoBean.msgType documents: 1 system, 3 mine.
 */
package com.ld.comm.api.bean.global

enum class MsgInfoType(val type: Int){
    SYSTEM(1),
    MINE(3)
}

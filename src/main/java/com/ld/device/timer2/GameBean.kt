package com.ld.device.timer2

/**
 * GameBean.kt - 游戏信息实体类
 * 
 * 功能说明：
 * 1. 存储游戏的包名
 * 2. 记录游戏的状态
 * 3. 记录游戏的点击时间
 * 4. 记录游戏的启动次数
 */
data class GameBean(

    val packageName: String,

    var status: Int = 0,

    var clickTime: Long,

    var startCount: Int = 0,

)

package com.ld.smile.pay

/**
 * 优惠券信息
 */
data class LDUserCoupon(
    val couponId:Int,//优惠券唯一标示ID
    val couponDesc:String, //优惠券描述
    val couponRight:String,//优惠券额度
    val couponType:Boolean,//0为抵扣券 1为折扣券
    val status:Boolean,//1为已使用 0为未使用
    val gameCode:String,//游戏代码gameCode
    val gameName:String,//游戏名称
    val isDate:Int,//优惠券上是否显示时间
    val minDate:Int,//优惠券到期时间
    val activity:String,//活动类型
    val deductionType:Int,//优惠券抵扣类型0：全场券，1：充值券，2：首充券
    val couponLimit:String,//优惠券条件desc
    val couponCondition:String,//抵扣券：满xx减xx； 折扣券：满xx打x折的x
    val isldzs:Int,//0:无限制 1：有限制
    val couponConditionDesc:String,//优惠券条件desc
    val maxLimit:Int,//折扣券的最大抵扣额度此字段有值且不为0的时候就代表有最大可减免额度
    val isLabel:Int,//角标
    val isexired:Int//是否过期
)

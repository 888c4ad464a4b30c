package com.ld.arch.compat

/**
 * 设备类型枚举
 * @property cardType 卡密类型标识
 */
enum class DeviceType(val cardType: Int) {
  // XVIP系列
  XVIP12(72),
  /**
   * Declaration order does not follow cardType values, so an entry's ordinal never stands in for
   * its cardType.
   */
  XVIP10(52),
  XVIP(35),
  XVIP11(11),

  // SVIP系列
  SVIP10(58),
  SVIP(9),

  // KVIP系列
  KVIP12(73),
  KVIP11(14),
  K10S(53),
  K10(34),
  KVIP(32),
  KVIP_S(1),

  // VIP系列
  VIP12(74),
  VIP11(12),
  VIP10(54),
  VIP9(8),
  VIP8(31),
  VIP(2),

  // EVIP系列
  EVIP10(55),
  EVIP9(16),

  // iOS系列
  KVIP_IOS(101),
}

package ui.action

/**
 * Why the new-user reward could not be granted, from the receive result code: -21 the IP already
 * received it, -1/-22 the device already did, -23 the reward period is over, anything else other.
 * PopNewGetRewardFail picks its texts by ordinal, so the order matters.
 */
enum class RewardFailReason {
    IP_REPEAT,
    DEVICE_REPEAT,
    TIME_SLOT_END,
    OTHER,
}

package up

/**
 * Which way an [AnimationBuilder] animation runs: SHOW brings the content in, DISMISS takes it out.
 */
enum class AnimationType {
    SHOW,
    DISMISS,
}

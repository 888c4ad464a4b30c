package ads.topics

/**
 * Topics API request: the name of the calling ads SDK and whether the observation is recorded.
 */
class TopicsRequest(
    val adsSdkName: String,
    val shouldRecordObservation: Boolean,
) {
    /**
     * Defaults to an empty SDK name and no observation recording.
     */
    constructor() : this("", false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsRequest) return false
        return adsSdkName == other.adsSdkName &&
                shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal requests hash alike.
        return adsSdkName.hashCode() * 31 + shouldRecordObservation.hashCode()
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=${adsSdkName}, shouldRecordObservation=$shouldRecordObservation"
    }

    class Builder

}

package ads.topics

import java.util.Objects

/**
 * Response of the Topics API holding the returned topics.
 */
class TopicsResponse(
    val topics: List<Topic>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsResponse) return false
        // Sizes must match, then sets are compared, so duplicates are ignored: [a, a, b] equals
        // [a, b, b].
        if (topics.size != other.topics.size) return false
        // The original order in Topic list is not necessary.
        return HashSet(topics) == HashSet(other.topics)
    }

    override fun hashCode(): Int {
        return Objects.hash(topics)
    }

    override fun toString(): String {
        return "Topics=$topics"
    }

}

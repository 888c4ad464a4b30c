package app.util

import android.os.Bundle

/**
 * The device group passed to a group page under the "group" key (a GroupRsps.DataBean), or null
 * when the bundle has none.
 */
@Suppress("DEPRECATION")
fun Bundle.getGroupArgument(): java.io.Serializable? = getSerializable("group")

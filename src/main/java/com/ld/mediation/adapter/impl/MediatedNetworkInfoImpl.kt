package com.ld.mediation.adapter.impl

import org.json.JSONObject

/** One entry of AdapterInfoUtil's adapter list: the network's name and its adapter class. */
class MediatedNetworkInfoImpl(info: JSONObject?) {
    val name: String? = info?.optString("name")
    val adapterClassName: String? = info?.optString("class")
}

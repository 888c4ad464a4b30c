package com.ld.mediation

import com.ld.mediation.adapter.LDAdAdapter

/** Told once when the mediation SDK's init ends, with each network's init status by tag. */
fun interface LDInitializeListener {
    fun onInitialized(
        status: LDAdAdapter.InitializationStatus,
        message: String?,
        networkStatus: Map<String, LDAdAdapter.InitializationStatus>
    )
}

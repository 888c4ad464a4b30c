package com.ld.mediation

/** Told when the consent flow lets ads be requested. */
fun interface LDConsentCompleteListener {
    fun onComplete()
}

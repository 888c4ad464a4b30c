package com.ld.mediation.loader

/** One running load of an ad; released when its ad is destroyed. */
interface AdLoadHandle {
    fun release()
}

/** Loads an ad through the bidders in turn; disposing it stops the waterfall. */
interface AdLoader : AdLoadHandle {
    fun loadAd(): AdLoadHandle?

    fun dispose()

    override fun release() = dispose()
}

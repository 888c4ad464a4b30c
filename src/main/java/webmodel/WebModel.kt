package webmodel

import com.ld.base.arch.base.android.BaseModel

/**
 * The web screen's model (WebViewModel): it makes no requests of its own, so it adds nothing to
 * [BaseModel].
 */
class WebModel : BaseModel()

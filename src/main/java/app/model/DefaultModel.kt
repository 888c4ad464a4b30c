/*
 * Declares DefaultModel, a BaseModel subclass that adds no members of its own.
 */
package app.model

import com.ld.base.arch.base.android.BaseModel

class DefaultModel : BaseModel()

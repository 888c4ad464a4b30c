/*
 * BaseModel subclass that adds no members of its own.
 */
package app.callback

import com.ld.base.arch.base.android.BaseModel

class SimpleModel : BaseModel()

/*
 * Adds nothing to BaseModel; every member it has is inherited.
 */
package app.phone

import com.ld.base.arch.base.android.BaseModel

class HomeModel : BaseModel() {
}

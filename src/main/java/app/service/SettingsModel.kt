/*
 * Declares a settings model that adds no members to its BaseModel parent.
 */
package app.service

import com.ld.base.arch.base.android.BaseModel

class SettingsModel : BaseModel()

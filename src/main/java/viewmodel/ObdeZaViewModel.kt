/*
 * A BaseViewModel bound to DefaultModel that adds no members of its own.
 */
package viewmodel

import app.model.DefaultModel
import com.ld.base.arch.base.android.BaseViewModel

class ObdeZaViewModel :  BaseViewModel<DefaultModel>()

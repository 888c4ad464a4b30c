/*
 * View model typed on NonModel, for fragments needing no model.
 */
package com.ld.base.arch.base.android

class NonViewModel : BaseViewModel<NonModel>()

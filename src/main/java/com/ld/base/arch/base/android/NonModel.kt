/*
 * Concrete model with nothing beyond BaseModel, for screens needing none.
 */
package com.ld.base.arch.base.android

class NonModel : BaseModel()

/*
 * Declares an empty abstract subclass of the AndroidX ViewModel, adding no members.
 */
package me.kang.engine.arch.mvvm

import androidx.lifecycle.ViewModel

abstract class ArchViewModel : ViewModel()

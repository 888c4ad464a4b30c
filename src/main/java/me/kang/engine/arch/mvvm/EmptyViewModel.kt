/*
 * Declares a view model that adds nothing to ArchViewModel, for screens that need no state of
 * their own.
 */
package me.kang.engine.arch.mvvm

class EmptyViewModel : ArchViewModel()

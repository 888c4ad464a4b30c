package app.base

import androidx.lifecycle.ViewModel

/**
 * 所有ViewModel的基类
 */
abstract class BaseViewModel2 : ViewModel()

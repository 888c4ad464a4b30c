package app.base

// 默认的空 ViewModel 实现
class DefaultViewModel : BaseViewModel2()

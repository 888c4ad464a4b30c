package com.ld.base.arch.base.android

import app.calltrace.HttpRequester

// 这里代码 请勿随意修改
// 这里代码 请勿随意修改
abstract class BaseModel : HttpRequester()

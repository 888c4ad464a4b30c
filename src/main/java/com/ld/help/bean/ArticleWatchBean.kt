/*
 * Pairs an optional live article payload with an optional View; both fields are mutable.
 */
package com.ld.help.bean

import android.view.View
import app.livedata.ApiLiveData

data class ArticleWatchBean(var data: ApiLiveData<ArticleItemBean>?,
                            var adView: View?)

/*
 * Declares a view model that adds nothing beyond ArchViewModel.
 */
package com.ld.help.article

import me.kang.engine.arch.mvvm.ArchViewModel

class ArticleActViewModel : ArchViewModel() {

}

/*
 * Declares an empty view model that only inherits BaseViewModel2.
 */
package app.article2

import app.base.BaseViewModel2

class ArticleTabsBase : BaseViewModel2()

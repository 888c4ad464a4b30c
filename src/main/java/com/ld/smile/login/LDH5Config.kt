/*
 * Holds read-only settings for the web page screen, built with the nested Builder, whose setters
 * each return the builder for chaining. The constructor copies every builder field once, and the
 * no-argument constructor yields all defaults.
 */
package com.ld.smile.login

import android.app.Activity

open class LDH5Config(builder: Builder) {
    /**
     * JvmName gives Java callers getters named like url() instead of getUrl().
     */
    @get:JvmName("url")
    val url: String?

    @get:JvmName("title")
    val title: String?

    @get:JvmName("requestCode")
    val requestCode: Int?

    @get:JvmName("themeStyle")
    val themeStyle: H5ThemeStyle?

    @get:JvmName("interfaceName")
    val interfaceName: String?

    @get:JvmName("interfaceObject")
    val interfaceObject: Function1<Activity, Any?>

    constructor() : this(Builder())

    init {
        url = builder.url
        title = builder.title
        requestCode = builder.requestCode
        themeStyle = builder.themeStyle
        interfaceName = builder.interfaceName
        interfaceObject = builder.interfaceObject
    }

    class Builder() {
        internal var url: String? = null

        internal var title: String? = null

        /**
         * Defaults to 0, so a config built without setRequestCode carries 0, not null, in its
         * nullable requestCode.
         */
        internal var requestCode: Int = 0

        internal var themeStyle: H5ThemeStyle? = null

        internal var interfaceName: String? = null

        /**
         * The default returns Unit, not null, when invoked.
         */
        internal var interfaceObject: (Activity) -> Any? = { }

        /**
         * Copies only the theme and the JavaScript interface pair; url, title and requestCode
         * start again at their defaults.
         */
        constructor(config: LDH5Config) : this() {
            this.themeStyle = config.themeStyle
            this.interfaceName = config.interfaceName
            this.interfaceObject = config.interfaceObject
        }

        /**
         * The config reads the builder's fields when constructed, so later setter calls on this
         * builder do not change it.
         */
        fun build(): LDH5Config = LDH5Config(this)

        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setRequestCode(requestCode: Int): Builder {
            this.requestCode = requestCode
            return this
        }

        fun setThemeStyle(themeStyle: H5ThemeStyle): Builder {
            this.themeStyle = themeStyle
            return this
        }

        fun setInterfaceName(interfaceName: String): Builder {
            this.interfaceName = interfaceName
            return this
        }

        fun setInterfaceObject(interfaceObject: (Activity) -> Any?): Builder {
            this.interfaceObject = interfaceObject
            return this
        }
    }
}

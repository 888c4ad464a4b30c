/*
 * Carries the parameters of one payment request: user, order and product identifiers plus optional
 * platform, pricing and subscription details. The constructor is private, so instances come only
 * from the nested builders. Callers set optional values on a builder and then call build, which
 * copies them into a new object. DefaultBuilder leaves the subscription fields null, while
 * ProductSubsBuilder fixes the type to SUBS and also copies those fields. toString renders every
 * field as one line of key:value text.
 */
package com.ld.smile.pay

import java.util.Locale

/**
 * Private, so only code inside this class, including the nested builders, can create instances.
 */
class LDPayInfo private constructor(
    val userId: String,
    val orderId: String,
    var productId: String,
    val productType: ProductType,
) {
    var platformUserId: String? = null
    var appOrderId: String? = null
    var platformProductId: String? = null
    var appProductId: String? = null
    /**
     * Defaults to true. DefaultBuilder never sets it, so only ProductSubsBuilder, whose own
     * default is false, changes it before the object is returned.
     */
    var callNotify: Boolean = true
    var amount: String? = null
    var payCurrency: String? = null
    var basePlanId: String? = null
    var oldPurchaseToken: String? = null
    var externalTransactionId: String? = null
    var replacementMode: Int? = null
    var useQueryProductDetails: Boolean = true
    override fun toString(): String {
        // Locale.US keeps the output independent of the device locale, and null fields print as
        // the text null. The arguments must stay in the same order as the sixteen %s slots in the
        // pattern.
        return String.format(
            Locale.US,
            "uId:%s oId:%s pId:%s pType:%s basePlanId:%s useDetails:%s platformUserId:%s appOId:%s pProductId:%s appPId:%s callNotify:%s amount:%s pCurrency:%s oldPToken:%s exTransactionId:%s replacementMode:%s ",
            userId,
            orderId,
            productId,
            productType,
            basePlanId,
            useQueryProductDetails,
            platformUserId,
            appOrderId,
            platformProductId,
            appProductId,
            callNotify,
            amount,
            payCurrency,
            oldPurchaseToken,
            externalTransactionId,
            replacementMode,
        )
    }

    open class DefaultBuilder(
        val userId: String,
        val orderId: String,
        val productId: String,
        val productType: ProductType
    ) {
        var platformUserId: String? = null
        var appOrderId: String? = null
        var platformProductId: String? = null
        var appProductId: String? = null
        var amount: String? = null
        var payCurrency: String? = null
        /**
         * Private, so ProductSubsBuilder cannot reach it and keeps a separate flag of its own.
         */
        private var useQueryProductDetails: Boolean = true
        open fun setUseQueryProductDetails(useQueryProductDetails: Boolean): DefaultBuilder {
            this.useQueryProductDetails = useQueryProductDetails
            return this
        }

        fun setPlatformUserId(platformUserId: String): DefaultBuilder {
            this.platformUserId = platformUserId
            return this
        }

        fun setAppOrderId(appOrderId: String): DefaultBuilder {
            this.appOrderId = appOrderId
            return this
        }

        fun setPlatformProductId(platformProductId: String): DefaultBuilder {
            this.platformProductId = platformProductId
            return this
        }

        fun setAppProductId(appProductId: String): DefaultBuilder {
            this.appProductId = appProductId
            return this
        }

        fun setAmount(amount: String): DefaultBuilder {
            this.amount = amount
            return this
        }


        fun setPayCurrency(payCurrency: String): DefaultBuilder {
            this.payCurrency = payCurrency
            return this
        }

        /**
         * Copies the seven optional fields. callNotify stays true and the subscription fields stay
         * null. Each call creates a new object, so one builder can produce several instances.
         */
        open fun build(): LDPayInfo = LDPayInfo(
            userId,
            orderId,
            productId,
            productType
        ).apply {
            this.amount = this@DefaultBuilder.amount
            this.payCurrency = this@DefaultBuilder.payCurrency
            this.useQueryProductDetails = this@DefaultBuilder.useQueryProductDetails
            this.platformUserId = this@DefaultBuilder.platformUserId
            this.appOrderId = this@DefaultBuilder.appOrderId
            this.platformProductId = this@DefaultBuilder.platformProductId
            this.appProductId = this@DefaultBuilder.appProductId
        }
    }

    /**
     * Fixes productType to SUBS. The setters inherited from DefaultBuilder return DefaultBuilder,
     * so in a chain the subscription setters must come first.
     */
    class ProductSubsBuilder(
        userId: String,
        orderId: String,
        productId: String,
    ) : DefaultBuilder(userId, orderId, productId, ProductType.SUBS) {

        //订阅商品专有
        private var basePlanId: String? = null
        private var oldPurchaseToken: String? = null
        private var externalTransactionId: String? = null
        private var replacementMode: Int? = null
        /**
         * This flag is separate from the parent's private one. The override below writes this copy
         * and build reads it, so the parent's flag plays no part in subscription objects.
         */
        private var useQueryProductDetails = true

        fun setBasePlanId(basePlanId: String) = apply {
            this.basePlanId = basePlanId
        }

        /**
         * Unlike the true default on LDPayInfo, subscription objects carry false unless
         * setCallNotify is called.
         */
        private var callNotify: Boolean = false
        fun setOldPurchaseToken(oldPurchaseToken: String?) = apply {
            this.oldPurchaseToken = oldPurchaseToken
        }

        fun setExternalTransactionId(externalTransactionId: String?) = apply {
            this.externalTransactionId = externalTransactionId
        }

        /**
         * If this is never called, replacementMode stays null. The integer is stored without any
         * range check.
         */
        fun setReplaceModel(replacementMode: Int) = apply {
            this.replacementMode = replacementMode
        }

        fun setCallNotify(callNotify: Boolean) = apply {
            this.callNotify = callNotify
        }

        override fun setUseQueryProductDetails(useQueryProductDetails: Boolean): ProductSubsBuilder {
            this.useQueryProductDetails = useQueryProductDetails
            return this
        }

        /**
         * Creates its own instance instead of calling super.build. It copies all twelve optional
         * fields, including this class's callNotify and useQueryProductDetails.
         */
        override fun build(): LDPayInfo = LDPayInfo(
            userId,
            orderId,
            productId,
            productType
        ).apply {
            this.basePlanId = this@ProductSubsBuilder.basePlanId
            this.oldPurchaseToken = this@ProductSubsBuilder.oldPurchaseToken
            this.replacementMode = this@ProductSubsBuilder.replacementMode
            this.externalTransactionId = this@ProductSubsBuilder.externalTransactionId
            this.callNotify = this@ProductSubsBuilder.callNotify
            this.amount = this@ProductSubsBuilder.amount
            this.payCurrency = this@ProductSubsBuilder.payCurrency
            this.useQueryProductDetails = this@ProductSubsBuilder.useQueryProductDetails
            this.platformUserId = this@ProductSubsBuilder.platformUserId
            this.appOrderId = this@ProductSubsBuilder.appOrderId
            this.platformProductId = this@ProductSubsBuilder.platformProductId
            this.appProductId = this@ProductSubsBuilder.appProductId
        }
    }
}

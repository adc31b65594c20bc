package com.elrifen.model

import java.io.Serializable

/**
 * The list is read from the "boolean_keys" field, not from one named after payment methods.
 */
data class PaymentMethods(
        @yb.c_2("boolean_keys")
        val paymentMethods: List<FilterItem>

) : Serializable

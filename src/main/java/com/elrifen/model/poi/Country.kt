package com.elrifen.model.poi

import yb.c_2

/**
 * Unlike the other poi models, this one is not Serializable.
 */
data class Country(
        @c_2("code") val code: String,
        @c_2("filterable") val filterable: Boolean)

package com.elrifen.network.param

import yb.c_2

/**
 * Private, so code outside this class cannot read the flag back.
 */
data class AutoPayRequest(
        @c_2("enable")
        private val enable: Boolean)

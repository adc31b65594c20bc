package com.elrifen.network.response

import yb.c_2

/**
 * Every parameter has a default, so a no-argument constructor also exists.
 */
data class BasicBooleanResponse(
        @c_2("data")
        var data: Boolean = false)

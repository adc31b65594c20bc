package com.elrifen.model

import java.io.Serializable

/**
 * Serializable because PayTaipeiBills holds a Terminal and can only serialize it as a whole if
 * this is serializable too.
 */
data class Terminal(
        @yb.c_2("id")
        val id: String,

        @yb.c_2("terminal_code")
        val terminalCode: String,

        @yb.c_2("terminal_name")
        val terminalName: String,

        @yb.c_2("store_code")
        val storeCode: String,

        @yb.c_2("store_name")
        val storeName: String
) : Serializable

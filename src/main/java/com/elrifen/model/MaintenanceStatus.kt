package com.elrifen.model

import java.io.Serializable
import yb.c_2

class MaintenanceStatus: Serializable {
    @c_2("isMaintaining")
    var isMaintaining = false
        /**
         * Only code inside this class can assign the flag; callers just read it.
         */
        private set

    @c_2("message")
    val message: String = ""
}

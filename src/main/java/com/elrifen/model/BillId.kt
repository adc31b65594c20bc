/*
 * Holds a bill identifier that Gson reads from the JSON key "id".
 */
package com.elrifen.model

import com.google.gson.annotations.SerializedName

class BillId {

    @SerializedName("id")
    val id: String = ""
}

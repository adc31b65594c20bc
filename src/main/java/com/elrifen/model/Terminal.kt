/*
 * Serializable terminal and store details that Gson reads from the terminal object of
 * PayTaipeiBills, with each field matched by its SerializedName key.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Terminal(
        @SerializedName("id")
        val id: String,

        @SerializedName("terminal_code")
        val terminalCode: String,

        @SerializedName("terminal_name")
        val terminalName: String,

        @SerializedName("store_code")
        val storeCode: String,

        @SerializedName("store_name")
        val storeName: String
) : Serializable

/*
 * Parses JSON with Gson. fromJsonType parses "[]" as T instead when the result is null or parsing
 * throws. fromJsonWithDates reads dates in the given offset pattern.
 */
package com.elrifen.repositories

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

inline fun <reified T> String.fromJsonType(typeToken: TypeToken<T>): T {
    val gson = Gson()
    return try {
        gson.fromJson<T>(this, typeToken.type) ?: gson.fromJson<T>("[]", typeToken.type)
    } catch (e: Exception) {
        gson.fromJson<T>("[]", typeToken.type)
    }
}

fun <T> String.fromJsonWithDates(clazz: Class<T>): T {
    return GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create().fromJson(this, clazz)
}

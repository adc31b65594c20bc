package app.api

import retrofit2.Converter

/**
 * Converter factory added after Gson; it takes no type itself, so Retrofit hands every type to Gson.
 */
class LenientConverter : Converter.Factory()

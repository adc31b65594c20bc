/*
 * Provides property delegates backed by EncryptedSharedPreferences files, with one cached instance
 * per file name. PreferenceFactory.create builds a PreferenceProperty, and Kotlin's getValue and
 * setValue send each access to readValue or writeValue. Those pick the typed getter or putter from
 * the runtime type of the default or of the new value. String properties created with encrypt set
 * also pass through AESUtils with serialNumber, so the file holds that output rather than the
 * plain text. clearPreferences empties one named file.
 */
package com.elrifen.repositories

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.elrifen.parkinglot.AF
import com.elrifen.util.AESUtils
import com.elrifen.util.DeviceUtil
import kotlin.reflect.KProperty

/**
 * Every PreferenceProperty reads and writes the encrypted file named by its preferenceName,
 * created on first use by encryptedPrefs below.
 */
object PreferenceStore {

    /**
     * Both values are read once, when PreferenceStore is first touched, and every property reuses
     * them.
     */
    private val appContext = AF.appContext
    private val serialNumber = DeviceUtil.serialNumber

    private val prefsByName = HashMap<String, SharedPreferences>()

    @Synchronized
    private fun encryptedPrefs(preferenceName: String) = prefsByName.getOrPut(preferenceName) {
        // Gets the AES-256-GCM master key alias, creating the key on the first call and reusing it
        // afterwards.
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        EncryptedSharedPreferences.create(
            preferenceName,
            masterKeyAlias,
            appContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
    }

    object PreferenceFactory {
        fun <T : Any?> create(
            preferenceName: String,
            name: String,
            default: T,
            encrypt: Boolean = false
        ) = PreferenceProperty(preferenceName, name, default, encrypt)
    }

    /**
     * The runtime type of default picks the storage type, so default must be a non-null Long,
     * String, Int, Boolean or Float. With any other default, every read throws.
     */
    class PreferenceProperty<T>(
        private val preferenceName: String,
        private val name: String,
        private val default: T,
        private val encrypt: Boolean
    ) {

        private val encryptedPrefs get() = PreferenceStore.encryptedPrefs(preferenceName)

        @Suppress("UNCHECKED_CAST")
        private fun readValue(key: String, defaultValue: T): T {
            return when (defaultValue) {
                is Long -> encryptedPrefs.getLong(key, defaultValue)
                is String -> {
                    // An unset key still holding the plain default gets the default stored encrypted
                    if (encryptedPrefs.getString(key, defaultValue as String?) == defaultValue &&
                        defaultValue.isNotEmpty() && encrypt
                    ) {
                        encryptedPrefs.edit()
                            .putString(key, AESUtils.encrypt(serialNumber, defaultValue))
                            .apply()
                    }
                    // apply() updates the in-memory map at once, so this read already sees the
                    // value written just above.
                    val _rtn = encryptedPrefs.getString(key, defaultValue as String?)
                    // Example: with encrypt set, default "abc" and the key unset, the block above
                    // stores the AESUtils.encrypt output for "abc". That output is read here and
                    // decrypted back to "abc". If decryption fails, the default is returned.
                    if (!_rtn.isNullOrEmpty() && encrypt)
                        try {
                            return AESUtils.decrypt(
                                serialNumber,
                                encryptedPrefs.getString(key, defaultValue as String?)
                            ) as T
                        } catch (e: Exception) {
                            return defaultValue
                        }
                    else return _rtn as T ?: defaultValue as T
                }
                is Int -> encryptedPrefs.getInt(key, defaultValue)
                is Boolean -> try {
                    encryptedPrefs.getBoolean(key, defaultValue)
                } catch (e: Exception) {
                    false
                }
                is Float -> encryptedPrefs.getFloat(key, defaultValue)
                else -> throw IllegalArgumentException("Preferences not support this type")
            } as T
        }

        @SuppressLint("CommitPrefEdits")
        private fun writeValue(key: String, value: T) {
            encryptedPrefs.edit()
                .run {
                    // A null value is always written through putString, whatever T is.
                    if (value == null)
                        putString(key, null as String?)
                    else when (value) {
                        is Long -> putLong(key, value)
                        is String -> {
                            // Empty strings stay plain even when encrypt is set, matching
                            // readValue, which skips decrypting empty values.
                            if (value.isNotEmpty() && encrypt)
                                putString(key, AESUtils.encrypt(serialNumber, value))
                            else putString(key, value as String?)
                        }
                        is Int -> putInt(key, value)
                        is Boolean -> putBoolean(key, value)
                        is Float -> putFloat(key, value)
                        else -> throw IllegalArgumentException("Preferences not support this type")
                    }
                }.apply()
        }

        /**
         * The key is always name, and the Kotlin property's own name is ignored. Two properties
         * sharing name and preferenceName therefore share one entry.
         */
        operator fun getValue(thisRef: Any?, property: KProperty<*>) = readValue(name, default)

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
            writeValue(name, value)
    }

    @SuppressLint("CommitPrefEdits")
    fun clearPreferences(preferenceName: String) {
        // Clears that group's encrypted entries, asynchronously through apply(); the store's own
        // keys in the same file stay, so what is written later can still be read.
        encryptedPrefs(preferenceName)
            .edit()
            .apply{
                clear()
            }.apply()
    }
}

/*
 * Turns a set of filter choices into display text and request values. The four preference groups
 * are nullable and independent, and a null group or empty list contributes nothing. Display
 * helpers join item names with 、, while collectionIds and payBy join ids with a plain comma.
 * extraKeys and heightLimit build request-side values from the same groups.
 */
package com.elrifen.model

import java.io.Serializable

data class FilterPreferences(
    var carPropertiesPreferences: CarPropertiesPreferences?,
    var pricePreferences: PricePreferences?,
    var parkingLotCollectionPreferences: ParkingLotCollectionPreferences?,
    var paymentMethodPreferences: PaymentMethodPreferences?
) : Serializable{

    /**
     * A null group or null item list falls through to an empty list, so the result is an empty
     * string.
     */
    private fun carPropertiesOptions(): String =
        carPropertiesPreferences
            ?.filterItems
            ?.map {
                it.name
            }.let {
                combineText(it ?: listOf())
            }

    /**
     * Joins with 、, e.g. [A, B, C] gives "A、B、C"; the takeIf guard keeps reduce, which throws on
     * an empty list, from running and yields "" instead.
     */
    private fun combineText(names: List<String>): String =
        names.takeIf {
            it.isNotEmpty()
        }?.reduce { res, text ->
            res + "、" + text
        } ?: ""

    private fun heightLimitText() =
        carPropertiesPreferences?.run {
            // An empty value means no limit is set and the fragment is left out; value 2.1 with
            // unit m gives "限高 2.1m 以上".
            if (heightLimit.value.isEmpty()) {
                ""
            } else {
                "限高 ${heightLimit.value}${heightLimit.unit} 以上"
            }
        } ?: ""

    fun carPropertiesPreferencesText(): String =
        try {
            // Empty fragments are dropped before joining; if both are empty, reduce throws
            // UnsupportedOperationException, which the catch turns into "".
            listOf(heightLimitText(), carPropertiesOptions()).filter {
                it.isNotEmpty()
            }.reduce { res, text ->
                res + "、" + text
            }
        } catch (e: UnsupportedOperationException) {
            ""
        }

    fun collectionIds(): String =
        parkingLotCollectionPreferences?.run {
            if (parkinglotCollections.isEmpty()) {
                ""
            } else {
                // Ids are joined with a bare comma, e.g. ids 3 and 8 give "3,8"; the isEmpty check
                // above keeps reduce off an empty list.
                parkinglotCollections.map {
                    it.id
                }.reduce { res, s -> "$res,$s" }
            }
        } ?: ""

    fun collectionText() =
        parkingLotCollectionPreferences?.parkinglotCollections?.map {
            it.name
        }.let {
            combineText(it ?: listOf())
        }

    fun priceText() =
        pricePreferences?.run {
            // Unit precedes value, e.g. unit $ and value 50 give "$50 以下（仍顯示計次收費）".
            if (price.value.length > 0) {
                "${price.unit}${price.value} 以下（仍顯示計次收費）"
            } else ""
        } ?: ""

    fun priceOptions(): String =
        pricePreferences
            ?.filterItems
            ?.map {
                it.name
            }.let {
                combineText(it ?: listOf())
            }

    fun paymentMethodOptions(): String =
        paymentMethodPreferences
            ?.filterItems
            ?.map {
                it.name
            }.let {
                combineText(it ?: listOf())
            }

    fun displayText(): String =
        try {
            // List order sets display order; an all-empty list falls into the same
            // reduce-and-catch path as carPropertiesPreferencesText.
            listOf(
                heightLimitText(),
                carPropertiesOptions(),
                priceText(),
                priceOptions(),
                collectionText(),
                paymentMethodOptions()
            ).filter {
                it.isNotEmpty()
            }.reduce { res, text ->
                res + "、" + text
            }
        } catch (e: UnsupportedOperationException) {
            ""
        }

    /**
     * Only car-property and price items become keys, each id mapped to true; a repeated id
     * collapses into one entry.
     */
    fun extraKeys(): HashMap<String, Boolean> =
        ((carPropertiesPreferences?.filterItems ?: listOf())
                + (pricePreferences?.filterItems ?: listOf())).let {
            val keys = HashMap<String, Boolean>()

            it.forEach { item ->
                keys[item.id] = true
            }

            keys
        }

    fun priceBelow(): String? =
        pricePreferences?.price?.value

    fun payBy(): String? =
        paymentMethodPreferences?.run {
            // Returns null rather than "" when nothing is chosen; otherwise ids are comma-joined
            // as in collectionIds.
            if (filterItems.isEmpty()) {
                null
            } else {
                filterItems
                    .map { it.id }
                    .reduce { res, s -> "$res,$s" }
            }
        }

    /**
     * A null group counts as unset because null != true.
     */
    fun isEmpty(): Boolean =
        carPropertiesPreferences?.hasParameter() != true
                && pricePreferences?.hasParameter() != true
                && parkingLotCollectionPreferences?.hasParameter() != true
                && paymentMethodPreferences?.hasParameter() != true

    // 只支援 m 和 ft 換算成 cm
    fun heightLimit(): String? =
        carPropertiesPreferences?.heightLimit?.run {
            // Returns null for an empty value; a non-numeric value makes toFloat throw
            // NumberFormatException.
            if (value == "") {
                null
            } else {
                val length: Float
                val convert: Float
                when (unit.lowercase()) {
                    "m" -> {
                        length = value.toFloat()
                        convert = 100f
                    }
                    "ft" -> {
                        // Feet pass through inches: 6 ft becomes 6 × 2.54 × 12, about 182.88.
                        length = value.toFloat() * 2.54f
                        convert = 12f
                    }
                    else -> {
                        // Any other unit is treated as metres, e.g. 1.5 gives "150.0".
                        length = value.toFloat()
                        convert = 100f
                    }
                }
                (length * convert).toString()
            }
        }

}

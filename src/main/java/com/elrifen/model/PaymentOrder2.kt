/*
 * Models a payment order that Gson reads from JSON. The top-level order fields sit beside nested
 * objects for brand, bill, merchant, service description, terminal and pricing, and each of these
 * is its own Serializable class so the whole object graph can go through Java serialization. Gson
 * fills fields by reflection, including private ones and those with private setters. Keys missing
 * from the JSON keep the declared defaults. ServiceDescription and Pricing turn integer codes into
 * display values through computed getters, which have no backing field, so Gson ignores them. The
 * state string is compared against the STATE_ constants in the companion object.
 */
package com.elrifen.model

import com.elrifen.parkinglot.R
import java.io.Serializable
import com.google.gson.annotations.SerializedName
class PaymentOrder2 : Serializable {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("key")
    var key: String? = null

    /**
     * Private with no accessor in this class, like totalAmount and totalFee, so only reflection
     * such as Gson's reads or writes it.
     */
    @SerializedName("type")
    private var type: String? = null

    /**
     * Readable from anywhere, but the setter is private, so outside code cannot change it. Gson
     * still writes the backing field directly.
     */
    @SerializedName("amount")
    var amount: Int = 0
        private set

    @SerializedName("total_amount")
    private var totalAmount: Int = 0

    @SerializedName("total_fee")
    private var totalFee: Int = 0

    @SerializedName("state")
    var state: String? = null

    @SerializedName("brand")
    var brand: Brand? = null

    @SerializedName("bill")
    var bill: Bill? = null

    @SerializedName("merchant")
    var merchant: Merchant? = null

    @SerializedName("service_description")
    var service_description: ServiceDescription? = null

    @SerializedName("terminal")
    var terminal: Terminal? = null

    @SerializedName("pricing")
    var pricing: Pricing? = null

    /**
     * Every nested class implements Serializable because Java serialization of a PaymentOrder2
     * throws NotSerializableException when a non-transient field refers to an object that is not
     * serializable.
     */
    class Bill : Serializable {
        @SerializedName("brand_order_number")
        var brandOrderNumber: String? = null

        @SerializedName("parkinglot_name")
        var parkinglotName: String? = null

        @SerializedName("product_name")
        var productName: String? = null

        @SerializedName("checked_in_at")
        var checkedInAt: String? = null

        @SerializedName("checked_out_at")
        var checkedOutAt: String? = null

        @SerializedName("plate_number")
        var plateNumber: String? = null

        @SerializedName("amount")
        var amount: Int = 0
    }

    /**
     * Non-null strings start as empty values, so when a key is absent from the JSON, readers get
     * an empty string instead of null.
     */
    class Terminal : Serializable {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("uid")
        var uid: String = ""

        @SerializedName("number")
        var number: Int = 0

        @SerializedName("name")
        var name: String = ""
    }

    class Merchant : Serializable {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("uid")
        var uid: String = ""

        @SerializedName("name")
        var name: String = ""
    }

    class ServiceDescription : Serializable {
        @SerializedName("charger_type")
        var charger_type: Int = 0 // 1: AC, 2: DC

        @SerializedName("connector_type")
        var connector_type: Int = 0

        @SerializedName("charger_unit")
        var charger_unit: String = ""

        @SerializedName("charger_power")
        var charger_power: Float = 0.0f

        /**
         * @return AC, DC or an empty string
         */
        val chargerType: String
            get() = when (charger_type) {
                // Recomputed on each read from charger_type. The default 0, used when the key is
                // absent, falls to the else branch.
                1 -> "AC"
                2 -> "DC"
                else -> ""
            }

        /**
         * Compares connector_type with each enum id in turn, so 5 gives CCS2. The default 0, or
         * any code not listed, gives null.
         */
        val connectorType: ConnectorType?
            get() = when (connector_type) {
                ConnectorType.J1772.id -> ConnectorType.J1772
                ConnectorType.Mennekes.id -> ConnectorType.Mennekes
                ConnectorType.TESLA.id -> ConnectorType.TESLA
                ConnectorType.CCS1.id -> ConnectorType.CCS1
                ConnectorType.CCS2.id -> ConnectorType.CCS2
                ConnectorType.CHAdeMo.id -> ConnectorType.CHAdeMo
                ConnectorType.GBT.id -> ConnectorType.GBT
                else -> null
            }

        // 接頭型態 : 1: J1772 (Type 1), 2: Mennekes (Type 2), 3: TESLA, 4: CCS1, 5: CCS2, 6: CHAdeMo, 7: GB/T
        enum class ConnectorType(val id: Int, val value: String, val res: Int) {
            /**
             * id is the code that connectorType matches, value is the display label, and res is an
             * Android drawable resource id from the generated R class.
             */
            J1772(1, "J1772 (Type 1)", R.drawable.ic_icon_j_1772),
            Mennekes(2, "Mennekes (Type 2)", R.drawable.ic_icon_mennekes),
            TESLA(3, "TESLA", R.drawable.ic_icon_tpc),
            CCS1(4, "CCS1", R.drawable.ic_icon_ccs_1),
            CCS2(5, "CCS2", R.drawable.ic_icon_ccs_2),
            CHAdeMo(6, "CHAdeMo", R.drawable.ic_icon_chademo),
            GBT(7, "GB/T", R.drawable.ic_icon_gbt);
        }
    }

    /**
     * Keeps pricing codes and unit_price as raw ints. pricingType and pricingUnit turn the codes
     * into Chinese display labels on each read.
     */
    class Pricing : Serializable {
        @SerializedName("pricing_unit")
        var pricing_unit: Int = 0

        @SerializedName("pricing_type")
        var pricing_type: Int = 0

        @SerializedName("unit_price")
        var unit_price: Int = 0

        val pricingType: String
            get() = when (pricing_type) {
                // Type codes: 1 is billed by charged kWh, 2 by charging time, and 3 is a fee on
                // top of parking. Other codes, including the default 0, give an empty label.
                1 -> "以充電度數計費"
                2 -> "以充電時間計費"
                3 -> "停車費外加費用"
                else -> ""
            }

        val pricingUnit: String
            get() = when (pricing_unit) {
                // Unit codes: 1 per kWh, 2 per hour, 3 per half hour, 4 per minute. Any other code
                // gives an empty label.
                1 -> "每度"
                2 -> "每小時"
                3 -> "每半小時"
                4 -> "每分鐘"
                else -> ""
            }
    }

    /**
     * Only id and paymentDescription can be read from outside. Every other field is private and
     * has no accessor in this class.
     */
    class Brand : Serializable {
        @SerializedName("is_cardless")
        private var isCardless: Boolean = false

        @SerializedName("border_color")
        private var borderColor: String? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("in_holidays")
        private var inHolidays: Boolean = false

        @SerializedName("is_highlight")
        private var isHighlight: Boolean = false

        @SerializedName("name")
        private var name: String? = null

        @SerializedName("sort")
        private var sort: Int = 0

        @SerializedName("is_roam")
        private var isRoam: Boolean = false

        @SerializedName("is_meter_combined")
        private var isMeterCombined: Boolean = false

        @SerializedName("allow_manual_payment")
        private var allowManualPayment: Boolean = false

        @SerializedName("is_self_ticketing")
        private var isSelfTicketing: Boolean = false

        @SerializedName("slip_must_pay_in_full")
        private var slipMustPayInFull: Boolean = false

        @SerializedName("color")
        private var color: String? = null

        @SerializedName("alias_name")
        private var aliasName: String? = null

        @SerializedName("payment_description")
        var paymentDescription: String? = null
            private set

        @SerializedName("maintenance")
        private var maintenance: Maintenance? = null

        @SerializedName("qr_pattern")
        private var qrPattern: QrPattern? = null
    }

    class QrPattern : Serializable {
        @SerializedName("data")
        private var data: String? = null

        @SerializedName("regex")
        private var regex: String? = null
    }

    class Maintenance : Serializable {
        @SerializedName("in_maintenance")
        private var inMaintenance: Boolean = false

        @SerializedName("current_maintenance")
        private var currentMaintenance: CurrentMaintenance? = null
    }

    /**
     * id, startAt and endAt are inferred as Int, so Gson parses those keys as integers, rejects
     * fractional values, and leaves 0 when a key is missing.
     */
    class CurrentMaintenance : Serializable {
        @SerializedName("current_maintenance")
        private var currentMaintenance: String? = null

        @SerializedName("id")
        private var id = 0

        @SerializedName("title")
        private var title: String? = null

        @SerializedName("start_at")
        private var startAt = 0

        @SerializedName("end_at")
        private var endAt = 0
    }

    /**
     * Known values of state. In Kotlin, state == STATE_SUCCEED is null-safe. What must match is
     * the string value, not the constant name: STATE_PARTIAL_REFOUND holds "partial_refunded".
     */
    companion object {
        const val STATE_PROCESSING = "processing"
        const val STATE_CANCELLED = "cancelled"
        const val STATE_SUCCEED = "succeed"
        const val STATE_REJECTED = "rejected"
        const val STATE_FAILED = "failed"
        const val STATE_CONFIRMED = "confirmed"
        const val STATE_PENDING = "pending"
        const val STATE_PARTIAL_REFOUND = "partial_refunded"
        const val STATE_REFOUND = "refunded"
        const val STATE_INACTIVATED = "inactivated"
        const val STATE_EXPIRED = "expired"
    }
}

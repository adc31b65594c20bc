package kinds

/**
 * Trigger conditions posted to RxBus through SearchFilter. type is compared with the type of a
 * board's trigger rule; an empty type matches every rule.
 */
open class CollectionKinds(val type: String) {
    object ParkinglotCollection : CollectionKinds("parkinglot_collection")
    object CreditCardCategory : CollectionKinds("credit_card_category")
    object Bank : CollectionKinds("bank")

    object NewCardAdded {
        val kind = CollectionKinds("new_card_added")
    }

    object FirstCardAdded {
        val kind = CollectionKinds("first_card_added")
    }

    object CardDeleted {
        val kind = CollectionKinds("card_deleted")
    }

    object Kind {
        val DEFAULT = CollectionKinds("")
    }

    object Street {
        @JvmField
        val PARKING = CollectionKinds("street_parking")
    }
}

package androidx.work.impl

object g_2 : s0.b_2(12, 13) {

    /**
     * The WHERE clauses leave rows that already hold a value untouched, so running this twice
     * changes nothing.
     */
    override fun a(db: w0.i_2) {
        // Fills any existing NULL values with default
        db.o(
            "UPDATE workspec SET required_network_type = 0" +
                    " WHERE required_network_type IS NULL "
        )

        // Fills any existing NULL values with default
        db.o(
            "UPDATE workspec SET content_uri_triggers = x''" +
                    " WHERE content_uri_triggers is NULL"
        )
    }
}

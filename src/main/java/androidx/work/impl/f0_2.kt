/*
 * Creates the Preference table (text primary key, nullable long_value) through db.o, then passes
 * context and db to k1.o_2.c and then k1.j_2.c.
 */
package androidx.work.impl

import android.content.Context

class f0_2(private val context: Context) : s0.b_2(9, 10) {

    override fun a(db: w0.i_2) {
        db.o(
            "CREATE TABLE IF NOT EXISTS `Preference` "
                    + "(`key` TEXT NOT NULL, "
                    + "`long_value` INTEGER, PRIMARY KEY(`key`))"
        )

        k1.o_2.c(context, db)

        k1.j_2.c(context, db)
    }
}

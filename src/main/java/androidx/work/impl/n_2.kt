/*
 * Adds a non-null run_in_foreground integer column to workspec, with existing rows set to 0.
 */
package androidx.work.impl

object n_2 : s0.b_2(8, 9) {

    override fun a(db: w0.i_2) {
        db.o(
            "ALTER TABLE workspec ADD COLUMN `run_in_foreground` "
                    + "INTEGER NOT NULL DEFAULT 0"
        )
    }
}

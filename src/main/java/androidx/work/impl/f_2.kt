/*
 * Adds non-null out_of_quota_policy to workspec; existing rows get 0.
 */
package androidx.work.impl

object f_2 : s0.b_2(11, 12) {

    override fun a(db: w0.i_2) {
        db.o("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` " +
                "INTEGER NOT NULL DEFAULT 0"
        )
    }
}

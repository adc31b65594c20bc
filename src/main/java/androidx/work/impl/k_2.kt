/*
 * Adds two non-null integer columns, trigger_content_update_delay and trigger_max_content_delay,
 * to workspec; existing rows receive -1 through each DEFAULT clause.
 */
package androidx.work.impl

object k_2 : s0.b_2(4, 5) {

    override fun a(db: w0.i_2) {
        db.o(
            "ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` "
                    + "INTEGER NOT NULL DEFAULT -1"
        )
        db.o(
            "ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` "
                    + "INTEGER NOT NULL DEFAULT -1"
        )
    }
}

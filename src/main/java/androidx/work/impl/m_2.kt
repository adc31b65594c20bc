/*
 * Creates an index on workspec.period_start_time; IF NOT EXISTS lets the statement run again
 * without failing.
 */
package androidx.work.impl

object m_2 : s0.b_2(7, 8) {

    override fun a(db: w0.i_2) {
        db.o(
            "\n"
                    + "    CREATE INDEX IF NOT EXISTS "
                    + "`index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n"
                    + "    "
        )

    }
}

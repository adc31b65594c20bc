/*
 * Builds the WorkManager-prefixed log tag for constraint-tracking messages.
 */
package app.work

import androidx.work.Logger

val tag: String = Logger.tagWithPrefix("WorkConstraintsTracker")

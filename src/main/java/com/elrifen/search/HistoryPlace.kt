/*
 * Place subtype that SearchAdapter shows as a history row.
 */
package com.elrifen.search

class HistoryPlace : Place()

/*
 * Place subtype that SearchAdapter shows as a search result row.
 */
package com.elrifen.search

class ResultPlace : Place()

/*
 * Place subtype that SearchAdapter shows as a "search more" row.
 */
package com.elrifen.search

class MorePlace : Place()

/*
 * Place subtype that SearchAdapter shows as an auto row.
 */
package com.elrifen.search

class AutoPlace : Place()

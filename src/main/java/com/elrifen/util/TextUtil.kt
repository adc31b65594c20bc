/*
 * Provides text helpers: a null-or-empty check, legacy-mode HTML parsing, and typeface setters
 * that walk a view tree and apply the typeface to every TextView among its leaf views.
 */
package com.elrifen.util

import android.graphics.Typeface
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object TextUtil {
    @JvmStatic
    fun isEmpty(s: String?): Boolean {
        return null == s || s.isEmpty()
    }

    fun fromHtml(s: String?): Spanned {
        return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Collects leaf views depth-first. A ViewGroup is never added itself, so an empty group yields
     * an empty list, while a root that is not a group yields a list holding just itself.
     */
    private fun getAllChildren(v: View): ArrayList<View> {
        if (v !is ViewGroup) {
            return ArrayList<View>().apply { add(v) }
        }
        val result = ArrayList<View>()
        for (i in 0 until v.childCount) {
            val child = v.getChildAt(i)
            result.addAll(ArrayList(getAllChildren(child)))
        }
        return result
    }

    fun setFonts(v: View, typeface: Typeface?) {
        getAllChildren(v).forEach {
            if (it is TextView) {
                it.typeface = typeface
            }
        }
    }

    fun setFontsBold(v: View, typeface: Typeface?) {
        getAllChildren(v).forEach {
            if (it is TextView) {
                it.setTypeface(typeface, Typeface.BOLD);
            }
        }
    }
}

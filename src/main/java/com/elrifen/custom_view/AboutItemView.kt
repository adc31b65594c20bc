/*
 * Inflates the about-cell layout into itself and, when created from XML, copies the styleable
 * attribute at index 0 into the title text. setTitle can replace that text later.
 */
package com.elrifen.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.CellAboutBinding

class AboutItemView
constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding =
        CellAboutBinding.inflate(LayoutInflater.from(getContext()), this, true)

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet) {
        // indexCount covers only attributes that have a value, so a view with no title attribute
        // leaves the text as the layout defines it.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AboutItemView, 0, 0)
        val count = typedArray.indexCount
        for (i in 0 until count) {
            val attr = typedArray.getIndex(i)
            when (attr) {
                // title attribute
                0 -> setTitle(typedArray.getString(attr))
                else -> {
                }
            }
        }
        typedArray.recycle()
    }

    fun setTitle(title: String?) {
        binding.title.text = title
    }
}

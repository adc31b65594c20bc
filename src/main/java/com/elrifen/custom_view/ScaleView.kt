/*
 * An AppCompatImageView with the two-argument constructor needed for inflation from layout XML,
 * adding no behaviour of its own.
 */
package com.elrifen.custom_view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ScaleView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs)

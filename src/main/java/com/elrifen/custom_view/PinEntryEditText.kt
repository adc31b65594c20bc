/*
 * An AppCompatEditText with the two-argument constructor needed for inflation from layout XML,
 * adding no behaviour of its own.
 */
package com.elrifen.custom_view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PinEntryEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs)

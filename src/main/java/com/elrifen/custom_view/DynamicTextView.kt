package com.elrifen.custom_view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DynamicTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs)

/*
 * Shows the shopping status layout with no other logic. Tapping the toolbar's navigation button
 * runs the same back handling as the system back button.
 */
package com.elrifen.page.payment_record

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.elrifen.parkinglot.databinding.ActivityShoppingStatusBinding

class ShoppingStatusActivity : AppCompatActivity() {

    private lateinit var binding: ActivityShoppingStatusBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShoppingStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }
}

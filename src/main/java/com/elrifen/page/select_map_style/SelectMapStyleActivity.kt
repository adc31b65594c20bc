/*
 * Lets the user choose between the silver and standard map styles. onCreate blocks screenshots and
 * inflates the layout. init then asks the presenter to load the current style and wires the two
 * style rows. Each tap updates the check icons at once and passes a style key to the presenter to
 * save. The toolbar's navigation button and the back button both close the screen.
 */
package com.elrifen.page.select_map_style

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivitySelectMapStyleBinding
import mapstyle.SelectMapStylePresenter
import mapstyle.SelectMapStyleView

class SelectMapStyleActivity : BaseActivity<SelectMapStylePresenter>(), SelectMapStyleView {

    private lateinit var binding: ActivitySelectMapStyleBinding

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, SelectMapStyleActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScreenshot()
        binding = ActivitySelectMapStyleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after binding is assigned, because init reads the binding's views.
        init()
    }

    private fun init() {
        binding.toolbarTitle.text = getString(R.string.select_map_style)
        binding.toolbar.setNavigationOnClickListener {
            finishScreen()
        }
        presenter.loadMapStyle()
        binding.mapStyleSilverSession.setOnClickListener {
            // The icons change before the save, so the selection shows without waiting on the
            // presenter.
            showSilverSelected()
            presenter.saveMapStyle("map_silver")
        }
        binding.mapStyleStandardSession.setOnClickListener {
            showStandardSelected()
            presenter.saveMapStyle("map_standard")
        }
    }

    /** UI */
    fun finishScreen() {
        finish()
    }

    /** MVP: Presenter */
    override fun createPresenter() = SelectMapStylePresenter(this)

    /** MVP: View */
    override fun showStandardSelected() {
        // Each show method sets one check to active and the other to inactive, so only one style
        // looks selected.
        binding.standardCheck.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.checked))
        binding.silverCheck.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.checked_inactive))
    }

    override fun showSilverSelected() {
        binding.silverCheck.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.checked))
        binding.standardCheck.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.checked_inactive))
    }

    /**
     * The back button closes the screen through finishScreen, the same as the toolbar.
     */
    override fun onBackPressed() {
        finishScreen()
    }
}

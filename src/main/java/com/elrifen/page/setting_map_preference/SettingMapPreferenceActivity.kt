/*
 * Shows and edits map display preferences through a presenter. The presenter pushes saved values
 * into the radio controls through the set callbacks, and each radio group's change handler turns
 * the checked button back into a presenter call. The screen keeps no preference state of its own:
 * the checked state of the bound views is the only copy here. init must run after setContentView,
 * because every handler and setter reads the binding.
 */
package com.elrifen.page.setting_map_preference

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivitySettingMapPrefBinding
import mappreference.MapSettingPresenter
import mappreference.MapSettingView

class SettingMapPreferenceActivity : BaseActivity<MapSettingPresenter>(), MapSettingView {
    /**
     * Assigned in onCreate before init runs, so any earlier access throws.
     */
    private lateinit var binding: ActivitySettingMapPrefBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingMapPrefBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        init()
    }

    override fun createPresenter(): MapSettingPresenter = MapSettingPresenter(this)

    private fun onNavigationClick(v: View) {
        onBackPressed()
    }

    private fun onCurrentTypeChanged(radioGroup: RadioGroup, checkedId: Int) {
        val b = findViewById<RadioButton>(checkedId)
        // Any button other than currentNorth, the forward button included, counts as not north, so
        // the presenter only ever receives a true or false choice.
        val isNorth = binding.currentNorth == b
        presenter.onCurrentDirectionChanged(isNorth)
    }

    private fun onSearchTypeChanged(radioGroup: RadioGroup, checkedId: Int) {
        val b = findViewById<RadioButton>(checkedId)
        val isNorth = binding.searchNorth == b
        presenter.onSearchDirectionChanged(isNorth)
    }

    private fun onStyleTypeChanged(radioGroup: RadioGroup, checkedId: Int) {
        // Only the standard button yields "map_standard". Every other id falls to "map_silver".
        // These are the same two strings that setMapStyle compares against.
        val style = if (checkedId == R.id.style_standrad) {
            "map_standard"
        } else {
            "map_silver"
        }

        presenter.onMapStyleChanged(style)
    }

    private fun onMapTypeChanged(radioGroup: RadioGroup, checkedId: Int) {
        // Ids other than these three buttons call nothing on the presenter.
        when (checkedId) {
            R.id.trafficSwitch -> {
                presenter.onTrafficSelected()
            }
            R.id.roadsideSwitch -> {
                presenter.onRoadsideSelected()
            }
            R.id.mapPrefNoDisplay -> {
                presenter.onNoDisplaySelected()
            }
        }
    }

    private fun init() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)

        // Settings load before the listeners are attached. Any checks the presenter makes during
        // this call therefore do not reach the change handlers and get sent back to it.
        presenter.loadSettings()

        binding.currentRgType.setOnCheckedChangeListener(this::onCurrentTypeChanged)
        binding.searchRgType.setOnCheckedChangeListener(this::onSearchTypeChanged)
        binding.styleRgType.setOnCheckedChangeListener(this::onStyleTypeChanged)
        binding.mapRgType.setOnCheckedChangeListener(this::onMapTypeChanged)
    }

    override fun setSearchDirection(north: Boolean) {
        binding.searchNorth.isChecked = north
        binding.searchForward.isChecked = !north
    }

    override fun setCurrentDirection(north: Boolean) {
        binding.currentNorth.isChecked = north
        binding.currentForward.isChecked = !north
    }

    override fun setMapStyle(style: String) {
        // Mirrors onStyleTypeChanged: any string other than "map_standard" shows silver.
        val bool = style == "map_standard"
        if (bool) {
            binding.styleSilver.isChecked = false
            binding.styleStandrad.isChecked = true
        } else {
            binding.styleSilver.isChecked = true
            binding.styleStandrad.isChecked = false
        }
    }

    override fun setRoadDisplayMode(traffic: Boolean, roadside: Boolean) {
        // Traffic wins over roadside. With traffic=true and roadside=true, only trafficSwitch is
        // checked. With both false, mapPrefNoDisplay is checked. Exactly one button ends up
        // checked in every case.
        if (traffic) {
            binding.trafficSwitch.isChecked = true
            binding.roadsideSwitch.isChecked = false
            binding.mapPrefNoDisplay.isChecked = false
        } else {
            if (roadside) {
                binding.trafficSwitch.isChecked = false
                binding.roadsideSwitch.isChecked = true
                binding.mapPrefNoDisplay.isChecked = false
            } else {
                binding.trafficSwitch.isChecked = false
                binding.roadsideSwitch.isChecked = false
                binding.mapPrefNoDisplay.isChecked = true
            }
        }
    }
}

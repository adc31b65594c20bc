/*
 * Opens a map screen for one parking lot, reached either with a full ParkingMarker or with only a
 * lot id. The two static starters put one of these into the intent extras. onCreate reads them
 * back and reuses a fragment the fragment manager has already restored; otherwise it adds
 * SpecialModeMapFragment from the marker or asks the presenter to load the lot by id. The
 * SpecialModeMapView callbacks below either add the fragment for a marker or show a toast and
 * close the screen.
 */
package com.elrifen.special_parking_lot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elrifen.BaseActivity
import com.elrifen.model.ParkingMarker
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogContainerBinding
import app.map.SpecialModeMapFragment
import app.map.SpecialModeMapPresenter
import app.map.SpecialModeMapView

class SpecialModeMapActivity : BaseActivity<SpecialModeMapPresenter>(), SpecialModeMapView {
    companion object {
        private const val PARAMETER = "parameter"
        private const val KEY_PARKINGLOT_ID = "parking_lot_id"

        @JvmStatic
        fun start(context: Context, specialModeParameter: ParkingMarker) {
            val intent = Intent(context, SpecialModeMapActivity::class.java)
            val bundle = Bundle()
            // The marker travels as a Serializable, so onCreate must cast it back to
            // ParkingMarker; any other Serializable stored under this key would throw
            // ClassCastException there.
            bundle.putSerializable(PARAMETER, specialModeParameter)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startByParkingLotId(context: Context, id: String) {
            val intent = Intent(context, SpecialModeMapActivity::class.java)
            val bundle = Bundle()
            bundle.putString(KEY_PARKINGLOT_ID, id)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: DialogContainerBinding
    private var specialModeParameter: ParkingMarker? = null
    /**
     * Empty means no id was passed, and onCreate then skips the presenter load.
     */
    private var parkingLotId = ""

    override fun createPresenter() = SpecialModeMapPresenter(this)

    override fun showSpecialModeMap(parkingMarker: ParkingMarker) {
        val fragment = SpecialModeMapFragment.newInstance(parkingMarker)
        fragment.setBackClickListener { finish() }
        supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.extras?.let {
            it.getSerializable(PARAMETER)?.let { serializable ->
                specialModeParameter = serializable as ParkingMarker
            }
            parkingLotId = it.getString(KEY_PARKINGLOT_ID, "")
        }

        // After recreation the fragment manager has already re-added the fragment. The back
        // listener is a lambda that is not restored with it, so it is set again and no second
        // fragment is added.
        val restored = supportFragmentManager.findFragmentById(R.id.container) as? SpecialModeMapFragment
        if (restored != null) {
            restored.setBackClickListener { finish() }
            return
        }

        // When both extras are present the marker wins and the id is ignored; with neither extra
        // the container stays empty.
        specialModeParameter?.let {
            val fragment = SpecialModeMapFragment.newInstance(it)
            fragment.setBackClickListener { finish() }
            supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        } ?: run {
            if (parkingLotId.isNotEmpty()) presenter.loadParkingLot(parkingLotId)
        }
    }

    override fun showEmptyView() {
        showToast("此停車場不存在！")
        finish()
    }
}

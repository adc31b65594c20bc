/*
 * Lists parking brands fetched by ParkingSpaceBandPresenter and splits them into two grids
 * according to launchMode. onCreate reads the plate number, the launch mode and an optional brand
 * id from the extras, and init sets up the title and the grids. Every onResume asks the presenter
 * to fetch again, and the results arrive through showParkingSpaceBands. On the first result after
 * a brand id is given, that brand's detail page opens once. Tapping a meter item offers a dialog
 * that leads to CarDetailActivity.
 */
package com.elrifen.page.street_parking_payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.dialogs.MaterialDialog
import com.elrifen.BaseActivity
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.page.payment_index.CarDetailActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityParkingSapceQueryBinding
import mvp.ParkingSpaceBandPresenter
import mvp.ParkingSpaceBandView
import app.quatatix.PlateListAdapter

class ParkingSpaceQueryActivity : BaseActivity<ParkingSpaceBandPresenter>(), ParkingSpaceBandView {
    private lateinit var binding: ActivityParkingSapceQueryBinding
    private var plateNumber: String = ""
    /**
     * Only exactly 1 renames the title and hides the meter section, yet every value other than 0
     * takes the cardless branches below.
     */
    private var launchMode = 0
    /**
     * A brand id as text, converted with toInt when matched; emptied after the first result so
     * later resumes do not reopen the page.
     */
    private var brandId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParkingSapceQueryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The "IN_USER_CAR" extra carries the plate number, with an empty string when absent.
        plateNumber = intent.extras?.getString("IN_USER_CAR") ?: ""
        brandId = intent.extras?.getString("BRAND_ID") ?: ""

        launchMode = intent.extras?.getInt("LAUNCH_MODE") ?: 0

        init()
    }

    private fun init() {
        // Launch mode 1 lists public parking lots, 0 lists roadside parking
        if (launchMode == 1) {
            binding.toolbarTitle.text = getString(R.string.public_parking)
            binding.tvMeterSubtitle.visibility = View.GONE
            binding.rlMeter.visibility = View.GONE
        }
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Roadside brands use two columns in mode 0 and one column otherwise; the meter grid
        // always uses two.
        binding.rlRoadSide.layoutManager = GridLayoutManager(this, if (launchMode == 0) 2 else 1)
        binding.rlMeter.layoutManager = GridLayoutManager(this, 2)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on each resume refreshes both grids after returning from a detail page.
        presenter.fetchParkingSpaceBands()
    }

    override fun showParkingSpaceBands(parkingSpaceBands: List<ParkingSpaceBrand>) {
        // In mode 0 a brand is roadside only if it is not self-ticketing, not meter-combined and
        // not cardless, so a meter-combined brand appears only in the meter grid; other modes show
        // only cardless brands.
        val roadSide: MutableList<ParkingSpaceBrand> = if (launchMode == 0) {
            parkingSpaceBands
                .filter { !it.is_self_ticketing && !it.isMeterCombined && !it.is_cardless }
                .toMutableList()
        } else {
            parkingSpaceBands.filter { it.is_cardless }.toMutableList()
        }

        // The meter list ignores launchMode, but in mode 1 its grid is hidden.
        val meter: MutableList<ParkingSpaceBrand> = parkingSpaceBands.filter { it.isMeterCombined }.toMutableList()
        // Both adapters are set only when the roadside list is non-empty, so meter brands stay
        // unshown when it is empty.
        if (roadSide.isNotEmpty()) {
            if (launchMode == 0) {
                binding.tvSubtitle.visibility = View.VISIBLE
            }
            binding.rlRoadSide.adapter =
                PlateListAdapter(launchMode, plateNumber, roadSide)
            // The trailing lambda is what makes a tap on a meter item open the auto-pay dialog.
            binding.rlMeter.adapter = PlateListAdapter(launchMode, plateNumber, meter) {
                showMeterAutoPayDialog()
            }
        }

        // The first brand whose id matches opens ParkingSpaceBillsActivity in mode 0, or
        // CardlessParkingLotActivity otherwise, carrying the brand and the plate. brandId is
        // cleared whether or not a match was found.
        if (brandId.isNotEmpty()) {
            for (i in parkingSpaceBands) {
                if (i.id == brandId.toInt()) {
                    val intent =
                        if (launchMode == 0) Intent(this, ParkingSpaceBillsActivity::class.java) else Intent(this, CardlessParkingLotActivity::class.java)
                    intent.run {
                        putExtra("brandObj", i)
                        putExtra("plate_number", plateNumber)
                        putExtra("plate_number_use_status", true)
                        startActivity(this)
                    }
                    break
                }
            }
            brandId = ""
        }
    }

    override fun createPresenter(): ParkingSpaceBandPresenter {
        return ParkingSpaceBandPresenter(this)
    }

    fun showMeterAutoPayDialog() {
        if (isFinishing) return
        MaterialDialog.Builder(this).apply {
            setIconRes(com.elrifen.parkinglot.R.drawable.ic_meter)
            setTitle(getString(com.elrifen.parkinglot.R.string.meter_startAutoPay))
            setMessage(getString(com.elrifen.parkinglot.R.string.meter_startAutoPayMsg))
            setCenterText(getString(com.elrifen.parkinglot.R.string.meter_toSetting))
            // The action opens the in-use car's detail page and then closes this screen.
            setCenterAction {
                CarDetailActivity.start(context(), presenter.getInUseCar(), null)
                finish()
            }
        }.show()
    }

    companion object {
        /**
         * Only the plate number and the mode are set here, so screens started this way have an
         * empty brandId and never auto-open a brand.
         */
        fun launch(context: Context, in_use_plate_number: String, launchMode: Int) {
            Intent(context, ParkingSpaceQueryActivity::class.java).apply {
                putExtra("IN_USER_CAR", in_use_plate_number)
                putExtra("LAUNCH_MODE", launchMode)
            }.run {
                context.startActivity(this)
            }
        }
    }
}

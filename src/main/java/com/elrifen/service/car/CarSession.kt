/*
 * Runs one car-screen session. It builds the screen stack, starting on a parking grid or a
 * permission screen, loads nearby parking lots through PoiRepository and passes them to a
 * callback, and hands dialing and navigation to the host. A lifecycle observer ties the stack to
 * the session: a stop pops to the root, disposes pending loads and flags a refresh, and the next
 * resume with the grid on top reloads the lots.
 */
package com.elrifen.service.car

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.HostException
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.Session
import androidx.car.app.constraints.ConstraintManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.Analytics
import app.api.ApiClientProvider
import app.car.lists.FavoriteCategoryScreen
import app.car.nearest.NearestPoiScreen
import app.car.promo.CreditCardPromoScreen
import app.car.restaurant.RestaurantDetailScreen
import app.car.restaurant.RestaurantListScreen
import app.car.showMessage
import app.car.showParkingLots
import app.parking.car.ParkingDetailPane
import app.parkinglot.car.ParkingGridScreen
import app.parkinglot.car.ParkingMessageScreen
import app.parkinglot.car.PermissionScreen
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.network.error.TokenInValidException
import com.elrifen.parkinglot.R
import com.elrifen.repositories.PoiRepository
import com.elrifen.repositories.PreferenceRepository
import com.elrifen.util.LocationUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import parkinglist.ParkingLotListScreen

class CarSession : Session(), PermissionScreen.Callback {
  /**
   * Holds the in-flight nearest-lot loads; onStop clears it so their callbacks no longer run.
   */
  val disposable = CompositeDisposable()
  val repository = PreferenceRepository()
  val apiClientProvider = ApiClientProvider(carContext, repository)
  val poiRepository = PoiRepository(carContext)

  /**
   * Assigned in onCreateScreen. onBackPressed, loadNearestPois and the lifecycle observer all
   * reach the screen manager through it.
   */
  lateinit var gridScreen: ParkingGridScreen
  lateinit var reservableInfoScreen: ParkingDetailPane
  lateinit var placeInfoScreen: app.car.parking.ParkingLotScreen
  lateinit var favoriteScreen: app.car.lists.ParkingLotScreen
  lateinit var favoriteCategoryScreen: FavoriteCategoryScreen
  lateinit var mcdonaldsListScreen: RestaurantListScreen
  lateinit var mcdonaldsScreen: RestaurantDetailScreen
  lateinit var messageScreen: ParkingMessageScreen
  lateinit var nearestPOIScreen: NearestPoiScreen
  lateinit var creditCardPromoScreen: CreditCardPromoScreen
  lateinit var specialParking: ParkingLotListScreen

  /**
   * The first access initializes the Analytics singleton with the car context and stored user id;
   * later accesses return it without reinitializing.
   */
  val navigator: Analytics by lazy {
    Analytics.getInstance().init(carContext, repository.userId)
    Analytics.getInstance()
  }

  //marker
  val nearestParkingLotKey = "NearestParkingLot"
  val noNearestParkingLotKey = "NoNearestParkingLot"
  val nearestParkingLotInfoKey = "NearestParkingLotInfo"
  val reservableParkingLotKey = "ReservableParkingLot"
  val nonReservableParkingLotKey = "NonReservableParkingLot"
  val favoriteCategoriesKey = "FavoriteCategories"
  val favoriteKey = "Favorite"
  val noFavoriteKey = "NoFavorite"
  val favoriteInfoKey = "FavoriteInfo"
  val noCreditCardKey = "NoCreditCard"
  val creditCardPromoKey = "CreditCardPromo"
  val noCreditCardPromoKey = "NoCreditCardPromo"
  val creditCardPromoInfoKey = "CreditCardPromoInfo"
  val specialParkingLotKey = "SpecialParkingLot"
  val noSpecialParkingLotKey = "NoSpecialParkingLot"
  val specialParkingLotInfoKey = "SpecialParkingLotInfo"
  val mcdonaldsKey = "Mcdonalds"
  val mcdonaldsInfoKey = "McdonaldsInfo"

  //event
  private val navigateKey = "Navigate"
  private val callKey = "Call"
  private val permissionKey = "Permission"
  val noLoginKey = "NoLogin"
  val appOpenKey = "APPOpen"
  val appCloseKey = "APPClose"
  val homePageKey = "HomePage"

  /**
   * Row limit the host allows for lists, or null when the ConstraintManager query throws.
   */
  val contentLimitSmall: Int?
    get() {
      val constraintManager = carContext.getCarService(ConstraintManager::class.java)
      return try {
        constraintManager.getContentLimit(ConstraintManager.CONTENT_LIMIT_TYPE_LIST)
      } catch (e: Exception) {
        null
      }
    }
  /**
   * Limit for pane content; loadNearestPois uses it as the result count and falls back to 20 when
   * it is null.
   */
  val contentLimitLarge: Int?
    get() {
      val constraintManager = carContext.getCarService(ConstraintManager::class.java)
      return try {
        constraintManager.getContentLimit(ConstraintManager.CONTENT_LIMIT_TYPE_PANE)
      } catch (e: Exception) {
        null
      }
    }

  fun onBackPressed() {
    gridScreen.screenManager.popToRoot()
    showParkingLots()
  }

  fun dial(phone: String) {
    navigator.trackCarAction(callKey)
    val uri = Uri.parse("tel:$phone")
    val intent = Intent(Intent.ACTION_DIAL, uri)
    try {
      carContext.startCarApp(intent)
    } catch (e: HostException) {
      CarToast.makeText(
        carContext, "Failure starting dialer", CarToast.LENGTH_LONG).show()
    }
  }

  fun navigate(lat: Double, lng: Double) {
    navigator.trackCarAction(navigateKey)
    // For example, lat 25.03 and lng 121.56 give geo:25.03,121.56.
    val uri = Uri.parse("geo:$lat,$lng")
    val intent = Intent(CarContext.ACTION_NAVIGATE, uri)
    try {
      carContext.startCarApp(intent)
    } catch (e: HostException) {
      CarToast.makeText(carContext, "Something error", CarToast.LENGTH_LONG).show()
    }
  }

  fun loadNearestPois(callback: ((lots: List<ParkingLotPoi>) -> Unit)?) {
    // Updates the stored coordinates first; when no location is available, the last stored ones
    // are used.
    updateLocation()
    val lat = repository.deviceLat.toDouble()
    val lng = repository.deviceLng.toDouble()
    val limit = contentLimitLarge ?: 20
    // Only the parkingLots field of the response is kept. The request runs on IO and the callback
    // runs on the main thread.
    disposable.add(poiRepository.nearestPoi(lat, lng, "", limit, null)
      .map { data -> data.parkingLots }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ lots -> callback?.invoke(lots) }, { t ->
        gridScreen.screenManager.pop()
        // On failure the top screen is popped. A TokenInValidException shows the login prompt, and
        // any other error shows the no-parking-lot text.
        showMessage(carContext.getString(if (t is TokenInValidException) R.string.car_need_login else R.string.car_no_parkinglot))
      }))
  }

  override fun onCreateScreen(intent: Intent): Screen {
    lifecycle.addObserver(MyLifecycleObserver(this))
    gridScreen = ParkingGridScreen(carContext, this)
    // Without fine location, gridScreen is pushed first and the returned PermissionScreen sits
    // above it, so the grid becomes the top screen once the permission screen is popped.
    return if (carContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
      != PackageManager.PERMISSION_GRANTED
    ) {
      carContext.getCarService(ScreenManager::class.java).push(gridScreen)
      navigator.trackCarAction(permissionKey)
      PermissionScreen(carContext, this)
    } else {
      gridScreen
    }
  }

  /**
   * Set on stop and cleared after a refresh on resume. Lots therefore reload once per return, and
   * only while gridScreen.screenManager.top is a ParkingGridScreen.
   */
  var needsRefresh = true

  internal class MyLifecycleObserver(private val session: CarSession) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
      Log.d("CarLifecycle", "onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
      Log.d("CarLifecycle", "onDestroy")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
      Log.d("CarLifecycle", "onPause ${session.gridScreen.screenManager.top}")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
      // Because the flag starts true, this also loads on the first resume; a pause and resume with
      // no stop in between loads nothing.
      if (session.gridScreen.screenManager.top is ParkingGridScreen) {
        if (session.needsRefresh) {
          session.showParkingLots()
          session.needsRefresh = false
        }
      }
      Log.d("CarLifecycle", "onResume ${session.gridScreen.screenManager.top}")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
      session.navigator.trackCarAction(session.appOpenKey)
      Log.d("CarLifecycle", "onStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
      session.needsRefresh = true
      // Popping to root leaves the grid on top, so the next onResume meets the refresh condition.
      session.gridScreen.screenManager.popToRoot()
      session.navigator.trackCarAction(session.appCloseKey)
      // clear disposes pending loads but keeps the container usable for later adds.
      session.disposable.clear()
      Log.d("CarLifecycle", "onStop ${session.gridScreen.screenManager.top}")
    }
  }

  /**
   * Returns true if either coordinate string differs from the last location. With no last location
   * it returns false and leaves the stored values unchanged. For example, a stored "25.0" and a
   * fix at 25.0 compare equal, because both go through Double.toString.
   */
  fun updateLocation(): Boolean {
    var changed = false
    LocationUtil.getLastLocation(carContext)?.run {
      if (repository.deviceLat != latitude.toString() || repository.deviceLng != longitude.toString()) {
        changed = true
      }
      repository.deviceLat = latitude.toString()
      repository.deviceLng = longitude.toString()
    }
    return changed
  }
}

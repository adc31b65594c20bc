/*
 * Contract the main screen implements for its presenter: swapping in special map modes, opening
 * places and parking lots on the map, navigating to account, payment, invite, rental and report
 * pages, showing the parking pin, filter dialog, notification badge, payment result dialogs and
 * ads, and handling permissions, loading and toasts.
 */
package com.elrifen.parkinglot;

import android.content.Context;

import com.elrifen.BaseView;
import com.elrifen.PermissionCallback;
import com.elrifen.model.ParkingMarker;
import com.elrifen.model.FilterPreferences;
import com.elrifen.model.board.Board;
import com.elrifen.model.poi.Poi;
import com.elrifen.model.ParkingOrder;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import app.validation.AppUpdateChecker;

public interface MainView extends BaseView {
	void replaceWithSpecialModeMap(ParkingMarker parkingMarker);

	void replaceWithSpecialMap(ParkingMarker parkingMarker);

	void showCategoryPicker(int categoryType);

	BaseMapFragment getMapFragment();

	void openParkingSections(String parkingLotId, double lat, double lng);

	boolean getActive();

	void hideInParkingBtn();

	void showNotNewMemberDialog(String errorMessage);

	void updateMiviTixView(ParkingOrder parkingOrder);

	/**
	 * openLocation takes a zoom level, while openPlaceOnMap takes only a LatLng and
	 * openParkingLotOnMap adds the Poi to show there.
	 */
	void openLocation(double lat, double lng, float zoom);

	void hideParkingPin();

	void showParkingPin(Poi poi);

	void openCollections(FilterPreferences filterPreferences);

	void openPlaceOnMap(com.google.android.gms.maps.model.LatLng latLng);

	void openParkingLotOnMap(com.google.android.gms.maps.model.LatLng latLng, Poi poi);

	void showRalnoRoPinLng(LatLng ralnoRoPin);

	void directToMyPage();

	void directToInviteFriend();

	void directToRentalPlans(String rentalPlanUrl);

	void directToReportParkingLot(LatLng latLng);

	void directToPaymentPage();

	void directToEarnParkingCredit();

	void updateNewNotification(boolean hasNewCoupon);

	void showFilterDialog();

	/**
	 * 更新過濾偏好
	 */
	void updateFilterPreferences();

	/**
	 * 顯示增加金流帳號tips
	 */
	void showAddCreditCardTips();

	void openSearchKeyword(String keyword);

	void handleClickAd(com.elrifen.model.board.Board data);

	void openActivatedCar();

	void showLinePaySuccessDialog();

	void showLinePayFailDialog();

	/**
	 * Each payment flow has a success and a fail dialog; only showPlusPayFailDialog carries a
	 * message.
	 */
	void showPlusPaySuccessDialog();

	void showPlusPayFailDialog(String message);

	boolean checkPermission(List<String> permissions);

	void requestPermission(List<String> requestPermissions, PermissionCallback permissionCallback);

	/**
	 * These overrides redeclare BaseView methods with the same signatures, so an implementation
	 * serves both interfaces.
	 */
	@Override
	Context context();

	@Override
	boolean isActive();

	@Override
	void hideLoading();

	@Override
	void showLoading();

	@Override
	void showLoginDialog(Object data);

	void showSuccessToast(String message);

	@Override
	void showToast(int messageRes);

	@Override
	void showToast(String message);

	@Override
	void showVersionDialog(AppUpdateChecker.CheckPoint checkPoint);
}

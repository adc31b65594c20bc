/*
 * Runs the app's main screen: a bottom navigation bar switching up to five fragments (map, search,
 * payment, gifts, profile) that share one container, plus the dialogs and screens the presenter
 * requests through the MainView callbacks. Every tab switch goes through onNavigationItemSelected.
 * A tap reaches it, and so does setSelectedItemId, called from switchFragment and from the
 * direct-to and open methods; these first set one-shot fields (search keyword, pending car detail,
 * search location) that the tab handler reads and clears. Fragments stay in the container and are
 * hidden or shown, with mActiveFragment naming the visible one. On each resume the presenter is
 * asked about pending links, the guide, reservation timeouts and card tips, and EventBus events
 * arrive only between onStart and onStop.
 */
package com.elrifen.parkinglot;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.elrifen.BaseActivity;
import com.elrifen.model.FilterPreferences;
import com.elrifen.model.ParkingMarker;
import com.elrifen.model.ParkingOrder;
import com.elrifen.model.board.ActionHandler;
import com.elrifen.model.board.Board;
import com.elrifen.model.poi.Poi;
import com.elrifen.page.fetch_address.FetchAddressActivity;
import com.elrifen.page.invite.InviteFriendActivity;
import com.elrifen.page.my_favorites.FavoriteCategoryActivity;
import com.elrifen.page.payment_index.PaymentIndexFragment;
import com.elrifen.page.user_guide.GuildActivity;
import com.elrifen.page.web_browser.WebBrowserActivity;
import com.elrifen.search.SearchFragment;
import com.elrifen.special_parking_lot.SpecialModeMapActivity;
import com.elrifen.util.DeviceUtil;
import com.elrifen.util.IntentUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import events.FinishMainEvent;
import app.api.params.LoginDialog;
import app.api.params.ModelHolder;
import app.coupon2.EarnParkingCreditFragment;
import app.coupon2.GoodiesFragment;
import app.dialog.creditcard.CreditCardTipsDialog;
import app.dialogs.FilterDialogFragment2;
import app.dialogs.MaterialDialog;
import app.dialogs.RatingDialog;
import app.dialogs.ReferralDialogs;
import app.dialogs.ReportSuccessToastDialog;

import logging.Logger;
import util.CollectionUtils;
import profile.MeFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the MainView for the MainPresenter built in createPresenter and as the listener of its
 * own bottom navigation bar, so presenter calls and tab taps both end up in the fragment-switching
 * code below.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView, BottomNavigationView.OnNavigationItemSelectedListener {
    public static final String TAG = "MainActivity";
    public static final String KEY_LOAD_PAGE = "key_loading_page";
    /**
     * Request code shared by onVoiceRecognizeClick, which starts the recognizer, and
     * onActivityResult, which hands the recognized phrases to the search fragment.
     */
    private static final int VOICE_RECOGNIZE = 110;
    /**
     * Values of the KEY_LOAD_PAGE extra; switchFragment maps each one to a navigation item, and
     * any value outside 0 to 4 selects no tab.
     */
    public static final int KEY_PAGE_MAP = 0;
    public static final int KEY_PAGE_PROFILE = 1;
    public static final int KEY_PAGE_SEARCH = 2;
    public static final int KEY_PAGE_PAYMENT = 3;
    public static final int KEY_PAGE_GIFTS = 4;
    private NormalMapFragment mNormalMapFragment;
    private SearchFragment mSearchFragment;
    private PaymentIndexFragment mPaymentFragment;
    private MeFragment mMeFragment;

    /**
     * Set by onPlaceClick and consumed by checkSearchMode when the home tab is selected; onResume
     * also clears it, so a place picked before a pause is not replayed afterwards.
     */
    protected Boolean isSearchModeEnable = false;
    /**
     * Used only as a two-second timer for the press-back-twice exit; nothing in the posted message
     * is ever run for its effect.
     */
    private final Handler backHandler = new Handler(Looper.getMainLooper());

    private FilterDialogFragment2 filterDialogFragment;
    private EarnParkingCreditFragment mEarnParkingCreditFragment;
    private GoodiesFragment mGoodiesFragment;

    /**
     * Page to open, read from KEY_LOAD_PAGE in initPage and onNewIntent and acted on by
     * switchFragment.
     */
    private int intentReceiveToLoadPage = KEY_DEFAULT_PAGE;

    public static boolean isMapInitialized = false;
    /**
     * Static so code outside this instance can read it; false while resumed, true after onPause.
     */
    public static boolean isBackFromPause = false;
    /**
     * These three one-shot fields are set before a tab is selected and are read and reset by that
     * tab's branch in onNavigationItemSelected.
     */
    private Boolean openSearchFragmentFirst = false;
    private Boolean openActivatedCar = false;
    private String openSearchKeyword = "";
    private FilterPreferences filterPreferences;
    public static final int KEY_DEFAULT_PAGE = KEY_PAGE_MAP;
    private BottomNavigationView navigation;
    private FrameLayout mContainer;
    /**
     * A request code, not a result code; what a scan leaves is opened in onResume.
     */
    public static final int RESULT_QR_SCAN_TO_PAY = 102;

    /**
     * Must run before any setFragmentHeight call, which does nothing while mContainer is still
     * null.
     */
    private void findViews() {
        mContainer = findViewById(R.id.container);
    }

    /**
     * The fragment currently shown in the container; each tab branch hides it before showing its
     * own fragment, so it must never be null once initPage has run.
     */
    Fragment mActiveFragment;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this, new MainRepository(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so vector drawables in the layout inflated below can be
        // loaded from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(savedInstanceState);
        // The keyboard neither resizes nor pans the window and starts hidden, so the map keeps its
        // size while a text field is focused.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Logger.log("main on create");
        setContentView(R.layout.activity_main_map);
        filterPreferences = presenter.fetchFilterPreferences();
        findViews();
        initNavigationMenu();
        addBadgeView();
        initPage();
        filterDialogFragment = FilterDialogFragment2.Companion.newInstance();
        // Preferences chosen in the filter dialog go through openCollections, which stores them,
        // pushes them to the map and refetches parking lots.
        filterDialogFragment.setPreferencesListener(filterPreferences -> openCollections(filterPreferences));
        filterDialogFragment.setEventListener(value -> presenter.onClickCreditCard(value));
        updatedFilterPreferences(filterPreferences);
    }

    @Override
    protected void onDestroy() {
        Logger.logError("main on destroy");
        super.onDestroy();
    }

    @Override
    public void showFilterDialog() {
        if (filterDialogFragment.isAdded()) {
            filterDialogFragment.dismiss();
            filterDialogFragment.show(getSupportFragmentManager(), filterDialogFragment.getFragmentTag());
        } else if (getSupportFragmentManager().findFragmentByTag(filterDialogFragment.getFragmentTag()) == null)
            filterDialogFragment.show(getSupportFragmentManager(), filterDialogFragment.getFragmentTag());
    }

    /**
     * Which menu is inflated depends on presenter.isTWCountyCode(); the badge code below checks
     * the same condition, because it reaches into the item views of that menu.
     */
    void initNavigationMenu() {
        navigation = findViewById(R.id.navigation);
        if (presenter.isTWCountyCode()) {
            navigation.inflateMenu(R.menu.navigation);
        } else {
            navigation.inflateMenu(R.menu.navigation_others);
        }
        navigation.setOnNavigationItemSelectedListener(this);
    }

    /**
     * A missing intent, missing extras or a missing KEY_LOAD_PAGE key all fall back to
     * KEY_DEFAULT_PAGE, which is the map.
     */
    void initPage() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            intentReceiveToLoadPage = getIntent().getExtras().getInt(KEY_LOAD_PAGE, KEY_DEFAULT_PAGE);
        } else {
            intentReceiveToLoadPage = KEY_DEFAULT_PAGE;
        }
        mNormalMapFragment = NormalMapFragment.newInstance();
        // The map is always added first, and committed at once, so it exists and can be hidden
        // when switchFragment opens another tab right afterwards.
        getSupportFragmentManager().beginTransaction().add(
                R.id.container, mNormalMapFragment, "NormalMapFragment")
                .show(mNormalMapFragment)
                .commitNowAllowingStateLoss();
        // Set before switchFragment because the selected tab's branch hides mActiveFragment.
        mActiveFragment = mNormalMapFragment;
        switchFragment();
    }

    @Override
    public void onBackPressed() {
        showNavigation();
        Fragment mapFrag =
                getSupportFragmentManager().findFragmentByTag("NormalMapFragment");
        if (mapFrag instanceof NormalMapFragment
                && ((NormalMapFragment) mapFrag).isBottomSheetShowing()) {
            ((NormalMapFragment) mapFrag).hideBottomSheet();
            return;
        }
        if (mapFrag instanceof NormalMapFragment && ((NormalMapFragment) mapFrag).isInfoWindowShowing()) {
            ((NormalMapFragment) mapFrag).dismissInfoWindow();
            return;
        }

        // Both the done and the rate-us buttons call ratingUsDone, and the rate-us button also
        // opens the store listing; the next button does nothing. ratingUsAdd30Days runs as soon as
        // the dialog is shown, whatever button is pressed later.
        if(presenter.isRatingUs()) {
            RatingDialog newDialog = new RatingDialog();
            newDialog.setDoneCallback(()->{
                presenter.ratingUsDone();
                return null;
            });
            newDialog.setNextCallback(()->{
                return null;
            });
            newDialog.setUsCallback(()->{
                presenter.ratingUsDone();
                IntentUtil.INSTANCE.openPlayStore(this);
                return null;
            });
            newDialog.show(getSupportFragmentManager(), "RatingDialog");
            presenter.ratingUsAdd30Days();
        }else if (backHandler.hasMessages(0)) {
            super.onBackPressed();
        } else {
            showToast(R.string.press_again_to_return_to_exit);
            // Any earlier pending marker is removed so the two-second window always starts from
            // the latest toast.
            backHandler.removeCallbacksAndMessages(null);
            // a second back press while this is pending exits
            backHandler.postDelayed(()->{}, 2000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ArrayList<String> speechResults;
            switch (requestCode) {
                // Results of 96, 97 and 98 each carry a category_id, as chosen in the picker
                // started by showCategoryPicker. Only 97 also saves through the presenter; the map
                // fragment, when it exists, gets a different save call for each code.
                case 97:
                    if (data != null && data.getExtras() != null) {
                        String category_id =
                                data.getExtras().getString("category_id");
                        presenter.saveCachePlaceToFavorite(category_id);
                        if (mNormalMapFragment != null)
                            mNormalMapFragment.saveCachePlaceToFavorite(category_id);
                    }
                    break;
                case 98:
                    if (data != null && data.getExtras() != null) {
                        String category_id =
                                data.getExtras().getString("category_id");
                        if (mNormalMapFragment != null)
                            mNormalMapFragment.saveCacheFavorite(category_id);
                    }
                    break;
                case 96:
                    if (data != null && data.getExtras() != null) {
                        String category_id =
                                data.getExtras().getString("category_id");
                        if (mNormalMapFragment != null)
                            mNormalMapFragment.saveCacheReservableFavorite(category_id);
                    }
                    break;
                case VOICE_RECOGNIZE:
                    speechResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Recognized phrases reach the search fragment only when the list has entries
                    // and the search tab has been created at least once.
                    if (!CollectionUtils.isEmpty(speechResults) && mSearchFragment != null) {
                        mSearchFragment.updateVoiceFeedback(speechResults);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishMainEvent event) {
        Logger.logError("FinishMainEvent");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelHolder event) {
        presenter.checkParkingStatus();
        updateNewNotification(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        // A link opened while the main screen shows (a map ad, the bullhorn) leaves its parameters
        // sticky; they open their screen at once. Any other event finds none and opens nothing.
        presenter.checkSchemeEvent();
    }

    /**
     * Only under isTWCountyCode, whose menu this targets: the badge layout is inflated and added
     * to the second item view (index 1) of the menu. In the other case notificationBadge stays
     * null, and refreshBadgeView returns early for the same reason.
     */
    private void addBadgeView() {
        if (!presenter.isTWCountyCode()) {
            return;
        }
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(1);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;
        notificationBadge = LayoutInflater.from(this).inflate(R.layout.view_notification_badge, bottomNavigationMenuView, false);
        itemView.addView(notificationBadge);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int launchPage = 0;
        switch (item.getItemId()) {
            case R.id.navigation_home:
                presenter.logClickHome();
                // The map has no create branch because initPage always adds it.
                if (mNormalMapFragment != null && mNormalMapFragment.isAdded() && mNormalMapFragment.isHidden()) {
                    getSupportFragmentManager().beginTransaction().hide(mActiveFragment).show(mNormalMapFragment).commitNowAllowingStateLoss();
                }
                mActiveFragment = mNormalMapFragment;
                checkParkingStatus();
                // Runs after the commit above, while the map is visible, because getMapFragment
                // returns null for a hidden map.
                checkSearchMode();
                setFragmentHeight("NormalMapFragment");
                return true;
            case R.id.navigation_profile:
                presenter.logClickMe();
                if (mMeFragment != null && mMeFragment.isAdded() && mMeFragment.isHidden()) {
                    getSupportFragmentManager().beginTransaction().hide(mActiveFragment).show(mMeFragment).commitNowAllowingStateLoss();
                } else {
                    mMeFragment = MeFragment.newInstance();
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.container, mMeFragment, "MeFragment")
                            .hide(mActiveFragment)
                            .show(mMeFragment).commitNowAllowingStateLoss();
                }
                mActiveFragment = mMeFragment;
                setFragmentHeight("MeFragment");
                return true;
            case R.id.navigation_gifts:
                presenter.logClickGoodies();
                if (presenter.isTWCountyCode()) {
                    // launch_page comes from the activity's current intent and defaults to 0; it
                    // picks the page the gifts fragment opens on.
                    if (getIntent() != null && getIntent().getExtras() != null) {
                        launchPage = getIntent().getExtras().getInt("launch_page", 0);
                    }
                    if (mGoodiesFragment != null && mGoodiesFragment.isAdded() && mGoodiesFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(mActiveFragment).show(mGoodiesFragment).commitNowAllowingStateLoss();
                        mGoodiesFragment.selectPage(launchPage);
                    } else {
                        mGoodiesFragment = GoodiesFragment.newInstance(launchPage);
                        // Both gift fragments use the tag EarnParkingCreditFragment, and either
                        // one makes setFragmentHeight fill the parent.
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.container, mGoodiesFragment, "EarnParkingCreditFragment")
                                .hide(mActiveFragment)
                                .show(mGoodiesFragment).commitNowAllowingStateLoss();
                    }
                    mActiveFragment = mGoodiesFragment;
                    setFragmentHeight("EarnParkingCreditFragment");

                } else {
                    if (mEarnParkingCreditFragment != null && mEarnParkingCreditFragment.isAdded() && mEarnParkingCreditFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(mActiveFragment).show(mEarnParkingCreditFragment).commitNowAllowingStateLoss();
                    } else {
                        mEarnParkingCreditFragment = EarnParkingCreditFragment.newInstance();
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.container, mEarnParkingCreditFragment, "EarnParkingCreditFragment")
                                .hide(mActiveFragment)
                                .show(mEarnParkingCreditFragment).commitNowAllowingStateLoss();
                    }
                    mActiveFragment = mEarnParkingCreditFragment;
                    setFragmentHeight("EarnParkingCreditFragment");
                }

                return true;
            case R.id.navigation_payment:
                presenter.logClickPayment();
                if (mPaymentFragment != null && mPaymentFragment.isAdded() && mPaymentFragment.isHidden()) {
                    getSupportFragmentManager().beginTransaction().hide(mActiveFragment).show(mPaymentFragment).commitNowAllowingStateLoss();
                } else {
                    mPaymentFragment = PaymentIndexFragment.newInstance();
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.container, mPaymentFragment, "PaymentFragment")
                            .hide(mActiveFragment)
                            .show(mPaymentFragment).commitNowAllowingStateLoss();
                }
                mActiveFragment = mPaymentFragment;
                // One-shot request from openActivatedCar, reset here so later visits to the
                // payment tab open normally.
                if (openActivatedCar) {
                    mPaymentFragment.setPendingCarDetail(true);
                    openActivatedCar = false;
                }
                setFragmentHeight("PaymentFragment");
                return true;
            case R.id.navigation_search:
                presenter.logClickSearch();
                if (mSearchFragment != null && mSearchFragment.isAdded() && mSearchFragment.isHidden()) {
                    getSupportFragmentManager().beginTransaction().hide(mActiveFragment).show(mSearchFragment).commitNowAllowingStateLoss();
                } else {
                    mSearchFragment = SearchFragment.newInstance();
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.container, mSearchFragment, "SearchFragment")
                            .hide(mActiveFragment)
                            .show(mSearchFragment).commitNowAllowingStateLoss();
                }
                mActiveFragment = mSearchFragment;
                // One-shot request from openSearchKeyword: the keyword is handed over once and
                // then forgotten.
                if (openSearchFragmentFirst) {
                    mSearchFragment.setSearchEvent(true, openSearchKeyword);
                    openSearchFragmentFirst = false;
                }
                setFragmentHeight("SearchFragment");
                return true;
        }
        return false;
    }

    private void refreshParkingLots() {
        if (mNormalMapFragment != null) {
            mNormalMapFragment.fetchParkingLots();
        }
    }

    /**
     * The map tag sets the container height to 0; every other tag sets MATCH_PARENT. The layout
     * request makes the change take effect at once.
     */
    private void setFragmentHeight(String tag) {
        if (mContainer != null) {
            ViewGroup.LayoutParams layoutParams = mContainer.getLayoutParams();
            if ("NormalMapFragment".equals(tag)) {
                layoutParams.height = 0;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mContainer.setLayoutParams(layoutParams);
            mContainer.requestLayout();
        }
    }

    @Override
    public void openLocation(double latitude, double longitude, float zoomLevel) {
        Fragment mainFrag =
                getSupportFragmentManager().findFragmentById(R.id.container);
        if (!(mainFrag instanceof NormalMapFragment)) {
            navigation.setSelectedItemId(R.id.navigation_home);
        }
        if (mNormalMapFragment != null) {
            mNormalMapFragment.directToLocation(latitude, longitude, zoomLevel);
        }
    }

    @Override
    public void openParkingSections(String name, double latitude, double longitude) {
        Fragment mainFrag =
                getSupportFragmentManager().findFragmentById(R.id.container);
        if (!(mainFrag instanceof NormalMapFragment)) {
            navigation.setSelectedItemId(R.id.navigation_home);
        }
        if (mNormalMapFragment != null) {
            mNormalMapFragment.openParkingSections(name, latitude, longitude);
        }
    }

    @Override
    public void openSearchKeyword(String keyword) {
        // The fields are set before the tab is selected because setSelectedItemId calls
        // onNavigationItemSelected, which reads and clears them.
        openSearchFragmentFirst = true;
        openSearchKeyword = keyword;
        navigation.setSelectedItemId(R.id.navigation_search);
    }

    @Override
    public void replaceWithSpecialMap(ParkingMarker parkingMarker) {
        SpecialModeMapActivity.start(context(), parkingMarker);
    }

    @Override
    public void openParkingLotOnMap(LatLng pos, Poi parkingLot) {
        if (mNormalMapFragment != null) {
            mNormalMapFragment.openParkingLotOnMap(pos, parkingLot);
        }
    }

    @Override
    public void openActivatedCar() {
        openActivatedCar = true;
        directToPaymentPage();
    }

    @Override
    public void showLinePaySuccessDialog() {
        // Posted to the UI thread so the callers can run on any thread, and skipped when the
        // activity is finishing, since a dialog cannot be shown then. The three dialogs below use
        // the same pattern.
        runOnUiThread(() -> {
            if (!isFinishing())
                MaterialDialog.Companion.show(this, builder -> {
                    builder.setIconRes(R.mipmap.dialog_linepay_logo_green);
                    builder.setTitle(getString(R.string.add_payment_line_pay_success_title));
                    builder.setMessage (getString(R.string.payment_reward_dialog_message2));
                    builder.setCenterText(getString(R.string.ok));
                    return null;
                });
        });
    }

    @Override
    public void showLinePayFailDialog() {
        runOnUiThread(() -> {
            if (!isFinishing())
                MaterialDialog.Companion.show(this, builder -> {
                    builder.setIconRes(R.mipmap.dialog_linepay_logo_gray);
                    builder.setTitle(getString(R.string.add_payment_line_pay_bound_fail_title));
                    builder.setMessage (getString(R.string.add_payment_line_pay_fail_content2));
                    builder.setCenterText(getString(R.string.ok));
                    return null;
                });
        });
    }

    @Override
    public void showPlusPaySuccessDialog() {
        runOnUiThread(() -> {
            if (!isFinishing())
                MaterialDialog.Companion.show(this, builder -> {
                    builder.setIconRes(R.drawable.plusmoney);
                    builder.setTitle(getString(R.string.add_payment_plus_money_success_title));
                    builder.setMessage (getString(R.string.add_payment_plus_money_success_content));
                    builder.setCenterText(getString(R.string.ok));
                    return null;
                });
        });
    }

    @Override
    public void showPlusPayFailDialog(String msg) {
        runOnUiThread(() -> {
            if (!isFinishing())
                MaterialDialog.Companion.show(this, builder -> {
                    builder.setIconRes(R.drawable.icon_plus_money_gray);
                    builder.setTitle(getString(R.string.add_payment_verify_plus_money_fail_title));
                    builder.setMessage (msg);
                    builder.setCenterText(getString(R.string.ok));
                    return null;
                });
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent replaces the old one first, so later getIntent calls, such as the gifts
        // tab reading launch_page, see its extras.
        setIntent(intent);
        super.onNewIntent(intent);
        // An intent without extras leaves the current tab alone; one with extras but no
        // KEY_LOAD_PAGE returns to the map.
        if (intent != null && intent.getExtras() != null) {
            intentReceiveToLoadPage = intent.getExtras().getInt(KEY_LOAD_PAGE, KEY_DEFAULT_PAGE);
            switchFragment();
        }
    }

    void switchFragment() {
        switch (intentReceiveToLoadPage) {
            case KEY_PAGE_MAP:
                navigation.setSelectedItemId(R.id.navigation_home);
                break;
            case KEY_PAGE_PROFILE:
                navigation.setSelectedItemId(R.id.navigation_profile);
                break;
            case KEY_PAGE_SEARCH:
                navigation.setSelectedItemId(R.id.navigation_search);
                break;
            case KEY_PAGE_PAYMENT:
                navigation.setSelectedItemId(R.id.navigation_payment);
                break;
            case KEY_PAGE_GIFTS:
                navigation.setSelectedItemId(R.id.navigation_gifts);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isBackFromPause = false;
        isSearchModeEnable = false;
        refreshBadgeView(presenter.fetchHasNewNotification());
        presenter.onResume();
        // A link taken by the scanner, a web page or the splash opens its screen here.
        presenter.checkSchemeEvent();
        // The guide screen takes priority. A due reservation timeout, then the add-a-card tips (once),
        // are shown on a later onResume instead.
        if (presenter.isEnablePreload()) {
            presenter.setEnablePreload(false);
            GuildActivity.Companion.start(this);
        } else if (presenter.getReserveTimeOut() != -1 && presenter.getReserveTimeOut() < System.currentTimeMillis()) {
            String msg = presenter.getReserveTimeOutDialog();
            presenter.cleanReserveTimeOut();
            MaterialDialog.Companion.show(this, builder -> {
                builder.setTitle(getString(R.string.reversal_parkinglot_alert_title));
                builder.setMessage(msg);
                builder.setLeftText(getString(R.string.im_understood));
                return null;
            });
        } else if (presenter.checkCreditTips()) {
            showAddCreditCardTips();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isBackFromPause = true;
    }

    private void checkSearchMode() {
        // getMapFragment is null unless the map is visible; in that case the flag stays set and is
        // only used once the map is shown.
        if (getMapFragment() == null) {
            return;
        }
        if (isSearchModeEnable) {
            if (searchLatLng != null) {
                getMapFragment().showSearchResult(searchLatLng);
            }
            isSearchModeEnable = false;
        }
    }

    @Override
    public void updateMiviTixView(ParkingOrder updateOrder) {
        // The order goes to the map fragment whether or not the map tab is visible.
        BaseMapFragment mapFragment = mNormalMapFragment;
        if (mapFragment != null) {
            mapFragment.updateInParkingStatus(updateOrder);
        }
    }

    /**
     * Records the point and the flag before selecting home, because the home branch runs
     * checkSearchMode immediately and needs both.
     */
    public void onPlaceClick(LatLng searchedLatLng) {
        searchLatLng = searchedLatLng;
        isSearchModeEnable = true;
        navigation.setSelectedItemId(R.id.navigation_home);
    }

    /**
     * The last searched point: set by onPlaceClick and openPlaceOnMap, cleared by
     * onSearchClearClick, and read by checkSearchMode.
     */
    public LatLng searchLatLng;

    @Override
    public void openPlaceOnMap(LatLng latLng) {
        BaseMapFragment mapFragment = mNormalMapFragment;
        if (mapFragment != null) {
            // The point is remembered only when the map fragment exists, so a call made before the
            // map is created changes nothing.
            searchLatLng = latLng;
            mapFragment.openPlaceOnMap(latLng);
        }
    }

    @Override
    public boolean getActive() {
        return isActive();
    }

    @Override
    public BaseMapFragment getMapFragment() {
        if (!isFinishing() && mNormalMapFragment != null && mNormalMapFragment.isVisible()) {
            return mNormalMapFragment;
        }
        return null;
    }

    @Override
    public void directToPaymentPage() {
        navigation.setSelectedItemId(R.id.navigation_payment);
    }

    @Override
    public void directToReportParkingLot(LatLng latLng) {
        // Reads latLng's fields directly, so latLng must not be null.
        FetchAddressActivity.Companion.start(
                this,
                latLng.latitude,
                latLng.longitude,
                true,
                false,
                "",
                null,
                false,
                false,
                null, -1
        );
    }

    @Override
    public void directToInviteFriend() {
        Intent intent = new Intent(this, InviteFriendActivity.class);
        startActivity(intent);
    }

    @Override
    public void directToEarnParkingCredit() {
        // Passes KEY_PAGE_GIFTS, the value switchFragment maps to the gifts tab.
        IntentUtil.INSTANCE.directToMainActivity(context(),KEY_PAGE_GIFTS);
    }

    @Override
    public void showAddCreditCardTips() {
        CreditCardTipsDialog tips = new CreditCardTipsDialog();
        // Tapping the tip starts the same card flow as onClickCreditCard.
        tips.setListener(() -> presenter.onClickCreditCard(new LoginDialog()));
        tips.show(
                getSupportFragmentManager(),
                tips.getDialogTag()
        );
    }

    @Override
    public void showCategoryPicker(int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("pick_mode", "pick");
        intent.setClass(context(), FavoriteCategoryActivity.class);
        // The chosen category comes back in onActivityResult under this same request code as the
        // category_id extra.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void directToMyPage() {
        Fragment mainFrag =
                getSupportFragmentManager().findFragmentById(R.id.container);
        // The profile tab is selected unless the manager already reports MeFragment for the
        // container.
        if (!(mainFrag instanceof MeFragment))
            navigation.setSelectedItemId(R.id.navigation_profile);
    }

    private View notificationBadge;

    @Override
    public void updateNewNotification(boolean isNew) {
        refreshBadgeView(isNew);
    }

    @Override
    public void openCollections(FilterPreferences filterPreferences) {
        this.filterPreferences = filterPreferences;
        updatedFilterPreferences(filterPreferences);
        refreshParkingLots();
    }

    @Override
    public void handleClickAd(Board board) {
        new ActionHandler(this, this, board) {}.run();
    }

    @Override
    public void hideInParkingBtn() {
        BaseMapFragment mapFragment = mNormalMapFragment;
        if (mapFragment != null) {
            mapFragment.hideInParkingBtn();
        }
    }

    public void onSearchClearClick() {
        searchLatLng = null;
        if(getMapFragment() != null)
            getMapFragment().removeResultMarker();
    }

    @Override
    public void showRalnoRoPinLng(LatLng latlng) {
        // Looks the map up by tag, so this works while the map is hidden, unlike getMapFragment;
        // the cast relies on that tag holding only a NormalMapFragment. The two pin methods below
        // do the same.
        if (getSupportFragmentManager().findFragmentByTag("NormalMapFragment") != null) {
            ((NormalMapFragment) getSupportFragmentManager().findFragmentByTag("NormalMapFragment")).setRalnoRoPin(latlng);
        }
    }

    @Override
    public void showParkingPin(Poi parkingLot) {
        if (getSupportFragmentManager().findFragmentByTag("NormalMapFragment") != null) {
            ((NormalMapFragment) getSupportFragmentManager().findFragmentByTag("NormalMapFragment")).showParkingLotPin(parkingLot);
        }
    }

    @Override
    public void hideParkingPin() {
        if (getSupportFragmentManager().findFragmentByTag("NormalMapFragment") != null) {
            ((NormalMapFragment) getSupportFragmentManager().findFragmentByTag("NormalMapFragment")).hideParkingPin();
        }
    }

    @Override
    public void directToRentalPlans(String url) {
        WebBrowserActivity.Companion.launch(this, url);
    }

    public void checkParkingStatus() {
        presenter.checkParkingStatus();
    }

    public void hideNavigation() {
        // Fades out over 150 ms, then sets GONE and restores full opacity, so showNavigation,
        // which only sets VISIBLE, brings the bar back opaque.
        navigation.animate()
                .alpha(0.0f)
                .setDuration(150)
                .withEndAction(() -> {
                    navigation.setVisibility(View.GONE);
                    navigation.setAlpha(1.0f);
                })
                .withLayer()
                .start();
    }

    public void showNavigation() {
        // onBackPressed calls this on every press, so the null check covers a press before the bar
        // has been found.
        if (navigation != null) {
            navigation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void replaceWithSpecialModeMap(ParkingMarker parkingMarker) {

        SpecialModeMapActivity.start(context(), parkingMarker);
    }

    public boolean checkMapScheme() {
        return presenter.checkMapScheme();
    }

    private void updatedFilterPreferences(FilterPreferences filterPreferences) {
        this.filterPreferences = filterPreferences;
        updateFilterPreferences();
    }

    @Override
    public void updateFilterPreferences() {
        // Preferences reach the map only while it is visible; a null value is replaced by one
        // built from four null arguments and stored for later calls.
        if (!isFinishing() && mNormalMapFragment != null && mNormalMapFragment.isVisible()) {
            if (filterPreferences == null)
                filterPreferences = new FilterPreferences(null,null,null,null);
            mNormalMapFragment.updatedFilterPreferences(filterPreferences);
        }
    }

    public void onClickCreditCard() {
        presenter.onClickCreditCard(new LoginDialog());
    }

    @Override
    public void showNotNewMemberDialog(String merchantName) {
        ReferralDialogs.INSTANCE.showNotNewAccountDialog(context(), merchantName);
    }

    @Override
    public void showSuccessToast(String message) {
        new ReportSuccessToastDialog(message).showDialog(getSupportFragmentManager());
    }

    private void refreshBadgeView(boolean isNew) {
        // The badge exists only when isTWCountyCode holds; otherwise this returns without touching
        // any view.
        if (!presenter.isTWCountyCode()) {
            return;
        }
        if (notificationBadge != null) {
            if (isNew) {
                notificationBadge.setVisibility(View.VISIBLE);
            } else {
                notificationBadge.setVisibility(View.GONE);
            }
        }
    }

    public static boolean hasMoveToParkingPlace = false;

    public void onVoiceRecognizeClick() {
        try {
            // The device locale's text form is passed as the language, the language preference and
            // the only-return-preference value.
            String lang = DeviceUtil.INSTANCE.getLocaleDefault().toString();
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // Listening stops after 2000 ms of silence, and at least 500 ms of speech input is
            // expected.
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS , 2000);
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS , 500);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,lang);
            intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, lang);
            startActivityForResult(intent, VOICE_RECOGNIZE);
        } catch (ActivityNotFoundException e) {
            runOnUiThread(()->{
                if (!isFinishing())
                    MaterialDialog.Companion.show(this, builder -> {
                        builder.setTitle(getString(R.string.not_detected_voice_recogize_dialog_title));
                        builder.setMessage(getString(R.string.not_detected_voice_recognize_dialog_message));
                        builder.setLeftText(getString(R.string.not_detected_voice_recognize_dialog_left_button));
                        builder.setRightText(getString(R.string.not_detected_voice_recognize_dialog_right_button));
                        builder.setRightAction(()->{
                            IntentUtil.INSTANCE.openBrowser(this,"https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox");
                            return null;
                        });
                        return null;
                    });
            });
        }
    }

}

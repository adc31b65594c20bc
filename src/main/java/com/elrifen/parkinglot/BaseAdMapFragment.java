/*
 * Abstract map fragment that adds a banner pager, a bullhorn ad button and a filter bar over the
 * map of BaseMapFragment. The presenter, which subclasses must assign before onCreate runs,
 * supplies the filter preferences, and onViewCreated binds the views and wires rate-limited click
 * streams. The presenter then drives the screen through showTopAd, showBullhorn and
 * updatedFilterPreferences, and a changed preference set clears the map and reloads it through
 * onCameraIdle.
 */
package com.elrifen.parkinglot;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.custom_view.DarkerEffectView;
import com.elrifen.model.FilterPreferences;
import com.elrifen.model.board.ActionHandler;
import com.elrifen.model.board.Board;
import com.elrifen.util.AnimationUtil;
import com.elrifen.util.RxView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class BaseAdMapFragment<T extends AdMapPresenter> extends BaseMapFragment implements BaseAdMapView {
    private CustomAdViewPager customAdViewPager;
    private FrameLayout btnBullhorn;
    private LottieAnimationView lottieBullhorn;
    private DarkerEffectView imageBullhorn;
    /**
     * Last ad passed to showBullhorn; both bullhorn click handlers report this value, so it is
     * null until the first showBullhorn.
     */
    private Board bullhornAd = null;

    protected T presenter;
    private View filterBar;
    private TextView textFilter;
    private View viewFilterText;

    protected FilterPreferences filterPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads presenter, which this class never assigns, so a subclass must set it before this
        // runs; a null result becomes an all-null FilterPreferences so later equals and isEmpty
        // calls always have an object.
        filterPreferences = presenter.fetchFilterPreferences();
        if (filterPreferences == null) {
            filterPreferences = new FilterPreferences(null, null, null, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        customAdViewPager = view.findViewById(R.id.customAdViewPager);

        btnBullhorn = view.findViewById(R.id.btnBullhorn);
        lottieBullhorn = view.findViewById(R.id.lottieBullhorn);
        imageBullhorn = view.findViewById(R.id.imageBullhorn);

        filterBar = view.findViewById(R.id.filterBar);
        AnimationUtil.INSTANCE.darkEffect(filterBar);
        // throttleFirst keeps the first tap and drops further taps for one second, so a double tap
        // opens one dialog; the null check covers a fragment no longer attached to its activity.
        RxView.INSTANCE.clicks(filterBar)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view1 -> {
                    if (getMainActivity() == null) return;
                    getMainActivity().showFilterDialog();
                });

        textFilter = view.findViewById(R.id.textFilter);
        viewFilterText = view.findViewById(R.id.viewFilterText);

        // debounce waits until taps have been quiet for 300 ms, then throttleFirst drops any event
        // within 1200 ms of the last one passed, so a burst of taps yields a single ad click.
        RxView.INSTANCE.clicks(lottieBullhorn)
                .debounce(300, TimeUnit.MILLISECONDS)
                .throttleFirst(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view1 -> {
                    dismissInfoWindow();
                    presenter.onAdClicked(bullhornAd);
                });

        RxView.INSTANCE.clicks(imageBullhorn)
                .debounce(300, TimeUnit.MILLISECONDS)
                .throttleFirst(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view1 -> {
                    dismissInfoWindow();
                    presenter.onAdClicked(bullhornAd);
                });
        // Recreated on every view creation, so an ad already logged is logged again after the view
        // is rebuilt.
        showBullhornAds = new ArrayList<>();
        updateFilterBar();

    }

    @Override
    public void showFilterButton() {
        // Acts only when the bar is hidden; passing the current preferences skips the map reload,
        // since they equal themselves, and just reruns updateFilterBar, which shows the bar only
        // for non-empty preferences.
        if (filterBar != null && filterBar.getVisibility() == View.GONE) {
            updatedFilterPreferences(filterPreferences);
        }
    }

    @Override
    public void hideFilterButton() {
        filterBar.setVisibility(View.GONE);
    }

    @Override
    public FilterPreferences getFilterPreferences() {
        return this.filterPreferences;
    }

    @Override
    public void updatedFilterPreferences(FilterPreferences filterPreferences) {
        // Before the map field is set nothing happens, not even a bar refresh; only a changed
        // preference set clears the map and calls onCameraIdle as though the camera had just
        // settled.
        if (map == null) return;
        if (!this.filterPreferences.equals(filterPreferences)) {
            this.filterPreferences = filterPreferences;
            clearMap();
            onCameraIdle();
        }
        updateFilterBar();
    }

    @Override
    public void showTopAd() {
        customAdViewPager.loadBanners();
    }

    @Override
    public void showBullhorn(Board bullhornAd) {
        if (!isActive()) return;
        btnBullhorn.setVisibility(View.VISIBLE);

        // Both views are hidden first so exactly one shows: the endlessly looping Lottie animation
        // when an animation URL exists, otherwise the medium image loaded with Glide.
        imageBullhorn.setVisibility(View.GONE);
        lottieBullhorn.setVisibility(View.GONE);

        if (bullhornAd.afterEffectAnimationJsonUrl != null) {
            lottieBullhorn.setVisibility(View.VISIBLE);
            lottieBullhorn.setAnimationFromUrl(bullhornAd.afterEffectAnimationJsonUrl);
            lottieBullhorn.setRepeatCount(LottieDrawable.INFINITE);
            lottieBullhorn.playAnimation();
        } else {
            imageBullhorn.setVisibility(View.VISIBLE);
            Glide.with(imageBullhorn).load(bullhornAd.images.getMedium()).into(imageBullhorn);
        }

        // Report each ad's impression only once
        if (showBullhornAds != null && (showBullhornAds.size() == 0 || !showBullhornAds.contains(bullhornAd.id))) {
            // The id list is null before onViewCreated and after onDestroy, so no impression is
            // logged then, though the ad is still displayed and stored for clicks.
            presenter.logAdEvent(bullhornAd.id, "show_ad", getLastDeviceLocation(), bullhornAd.getPlacementCode());
            showBullhornAds.add(bullhornAd.id);
        }

        this.bullhornAd = bullhornAd;
    }

    @Override
    public void hideBullhorn() {
        btnBullhorn.setVisibility(View.GONE);
    }

    private List<String> showBullhornAds;

    @Override
    public void handleClickAd(Board board) {
        new ActionHandler(baseActivity, context(), board) {
        }.run();
    }

    @Override
    public void onDestroy() {
        if (showBullhornAds != null) {
            showBullhornAds.clear();
            showBullhornAds = null;
        }

        super.onDestroy();
    }

    protected void updateFilterBar() {
        if (filterPreferences.isEmpty()) {
            filterBar.setVisibility(View.GONE);
            updateFilterStatus(false);
        } else {
            filterBar.setVisibility(View.VISIBLE);
            updateFilterStatus(true);

            textFilter.setText(filterPreferences.displayText());

            // Posted so it runs after layout, when getWidth is real; shifting by its own width
            // places the text just off to the right before it slides in.
            viewFilterText.post(() -> {
                viewFilterText.setTranslationX(viewFilterText.getWidth());

                // Fades the bar to full opacity over 350 ms, and only when that ends slides the
                // text back to its resting position over 250 ms.
                filterBar.animate().setDuration(350).alpha(1).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        viewFilterText.animate().setDuration(250).translationX(0)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                }).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();
            });
        }
    }
}

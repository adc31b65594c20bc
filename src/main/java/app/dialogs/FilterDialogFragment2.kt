/*
 * A full-screen filter dialog that reads the filter definition and the user's saved choices from
 * PoiRepository, builds tag rows and seek bars for car height, price, payment methods and
 * parking-lot collections, and stores the choices again when its view is torn down. onViewCreated
 * clears every container and item list, calls loadPreferences to set `filter` and `preferences`,
 * then runs the four bind steps. Each bind step takes the options from `filter` and the
 * preselected entries from `preferences`. Seek bar callbacks keep heightLimitValue and priceValue
 * current. saveFilterState clones the inherited item lists into a new FilterPreferences, writes it
 * to the repository and then notifies preferencesListener.
 */
package app.dialogs

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.api.params.ActionParam
import login.LoginSources
import app.parkinglot.view.TagView
import app.ui2.childViews
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.custom_view.PriceSeekBar
import com.elrifen.model.CarPropertiesPreferences
import com.elrifen.model.FilterItem
import com.elrifen.model.FilterPreferences
import com.elrifen.model.Filter
import com.elrifen.model.HeightLimitPreferences
import com.elrifen.model.MaxPrice
import com.elrifen.model.ParkingLotCollectionPreferences
import com.elrifen.model.PaymentMethodPreferences
import com.elrifen.model.PricePreferences
import com.elrifen.model.PriceProperties
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentFilterBinding
import com.elrifen.repositories.PoiRepository
import com.elrifen.util.ImageUtil
import com.elrifen.util.LayoutUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.Observable
class FilterDialogFragment2 : FilterDialogFragment() {

    /**
     * Option definitions from the repository; being lateinit, every bind step needs
     * loadPreferences to have found a non-null repository.filter first, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filter: Filter
    /**
     * The user's saved choices; four nulls mean nothing is preselected, and resetFilter puts this
     * empty value back.
     */
    private var preferences = FilterPreferences(null, null, null, null)
    /**
     * Working values that the seek bar callbacks change and saveFilterState copies; both start out
     * empty.
     */
    private var heightLimitValue = HeightLimitPreferences("", "")
    private var priceValue = MaxPrice("", "0", "")

    private var binding: FragmentFilterBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView, since binding is null outside that span
     * and the !! would throw.
     */
    private val viewBinding: FragmentFilterBinding
        get() = binding!!

    private lateinit var repository: PoiRepository

    /**
     * No-op defaults let callers leave either listener unset.
     */
    var preferencesListener: PreferencesListener = NoOpPreferencesListener()
    var eventListener: EventListener = NoOpEventListener()

    override
    fun getLayoutResource(): Int = R.layout.fragment_filter

    val fragmentTag: String
        get() = "FilterDialogFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)

        // One repository per fragment instance, created before any lifecycle step that reads it.
        repository = PoiRepository(context())
    }

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
        = super.onCreateDialog(savedInstanceState).apply {
        window?.attributes?.windowAnimations = R.style.FilterDialogFragmentAnimation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFilterBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Runs on every teardown, including dismiss from the close icon, so closing the dialog is
        // what commits the choices; it only reads item lists and working values, not views.
        saveFilterState()
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Re-reads filter and preferences on each resume without rebinding the tags, and may add
        // the credit-card note if the card list has become empty.
        loadPreferences()
    }

    private fun loadPreferences() {
        repository.filter?.apply {
            filter = this
        }
        repository.fetchCurrentFilterPreferences()?.apply {
            preferences = this
        }

        // Both onViewCreated and onResume reach this check, and the findViewById lookup keeps a
        // second note from being inflated; the note is never removed here.
        if (repository.creditCardList.isEmpty() && viewBinding.fragmentParkinglotLimit.root.findViewById<View>(R.id.textAddCreditCard) == null) {
            View.inflate(context, R.layout.view_credit_card_note, viewBinding.fragmentParkinglotLimit.root).apply {
                findViewById<View>(R.id.textAddCreditCard).setOnClickListener(::onCreditCardNoteClicked)
            }
        }
    }

    private fun onCreditCardNoteClicked(view: View) {
        // The clicked view is ignored; only the credit-card login source is forwarded.
        eventListener.onEvent(ActionParam(LoginSources.CreditCardLoginSource))
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so bus events reach this fragment only while it is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to black when the fragment has no activity.
        val titleColor: Int = activity?.let { ContextCompat.getColor(it, R.color.title) } ?: Color.BLACK
        viewBinding.toolbar.navigationIcon = context?.let {
            ContextCompat.getDrawable(it, R.drawable.selector_login_close)
        }
        val navigationIcon = viewBinding.toolbar.navigationIcon
        // The !! throws if context was null and no drawable was set above.
        ImageUtil.setTint(navigationIcon!!, titleColor)
        viewBinding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        viewBinding.toolbar.inflateMenu(R.menu.filter)
        viewBinding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)

        // resetViews must come first so that binding does not append tags beside old ones, and
        // loadPreferences must set `filter` before any bind step reads it.
        resetViews()
        loadPreferences()

        bindCarLimit()
        bindPriceLimit()
        bindPayLimit()
        bindParkinglotLimit()
    }

    private fun onNavigationClick(view: View?) {
        dismiss()
    }

    /**
     * Consumes every menu click by returning true; only the reset item triggers any action.
     */
    private fun onMenuItemClick(item: MenuItem?): Boolean = true.apply {
        when (item?.itemId) {
            R.id.reset -> resetFilter()
        }
    }

    private fun resetFilter() {
        resetViews()
        // Dropping the saved choices makes the bind steps below show all tags unselected.
        preferences = FilterPreferences(null, null, null, null)
        // The tags are added again, none of them selected.
        bindCarLimit()
        bindPriceLimit()
        bindPayLimit()
        bindParkinglotLimit()
    }

    private fun resetViews() {
        viewBinding.fragmentCarLimit.heightLimitFilter.run {
            // Both seek bars are moved to their maximum position.
            progress = max
            currentProgress = max
        }
        viewBinding.fragmentPriceLimit.priceFilter.run {
            progress = max
        }

        clearParkinglotTags()
        clearCarTags()
        clearPayTags()
        clearPriceTags()
    }

    private fun saveFilterState() {
        // Shallow copies are required: resetViews later clears these same lists, which would
        // otherwise empty the stored preferences as well.
        val carPropertiesFilters = defaultItems.clone() as ArrayList<FilterItem>
        val pricePropertiesFilters = typeTwoItems.clone() as ArrayList<FilterItem>
        val paymentMethodsFilters = typeThreeItems.clone() as ArrayList<FilterItem>
        val parkingLotCollectionFilters = typeFourItems.clone() as ArrayList<FilterItem>

        preferences.apply {
            // Copies keep the stored preferences apart from the working objects that later seek
            // bar callbacks keep changing.
            preferences.carPropertiesPreferences = CarPropertiesPreferences(heightLimitValue.copy(), carPropertiesFilters)
            preferences.pricePreferences = PricePreferences(priceValue.copy(), pricePropertiesFilters)
            preferences.paymentMethodPreferences = PaymentMethodPreferences(paymentMethodsFilters)
            preferences.parkingLotCollectionPreferences = ParkingLotCollectionPreferences(parkingLotCollectionFilters)
        }

        // The repository is written before the listener is told, so a listener that reads the
        // repository sees the new state.
        saveCurrentFilter(preferences)
        preferencesListener.onPreferencesChanged(preferences)
    }

    private fun saveCurrentFilter(preferences: FilterPreferences) {
        repository.currentFilter = preferences
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the values are refreshed from the seek bars; units and step stay as bound.
        heightLimitValue.value = viewBinding.fragmentCarLimit.heightLimitFilter.selectedHeightLimit
        priceValue.value = viewBinding.fragmentPriceLimit.priceFilter.priceString
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openParkingLotLimitEvent(event: ParkingLotLimitEvent) {

    }

    private fun bindCarLimit() {
        val carPropertiesPreferences = preferences.carPropertiesPreferences
        val carProperties = filter.carProperties

        if (carProperties != null) {
            viewBinding.fragmentCarLimit.heightLimitFilter.apply {
                // Options and unit come from the definition, and the preselected height comes from
                // the saved choice, or "" when there is none.
                updateHeightLimits(carProperties.heightLimit.values,
                    carPropertiesPreferences?.heightLimit?.value ?: "",
                    carProperties.heightLimit.unit)
                // Each seek bar change rewrites the working height with the definition's unit.
                setOnHeightLimitChanged {

                    heightLimitValue.apply {
                        unit = carProperties.heightLimit.unit
                        value = it
                    }
                }
            }

            // The tag row is hidden when the definition has no extra items.
            if (carProperties.extraFilterItems == null) {
                viewBinding.fragmentCarLimit.carLayoutTagContainer.visibility = View.GONE
            } else {
                viewBinding.fragmentCarLimit.carLayoutTagContainer.visibility = View.VISIBLE

                addFilterItems(typeOne, viewBinding.fragmentCarLimit.carLayoutTagContainer,
                    carProperties.extraFilterItems, carPropertiesPreferences?.filterItems ?: emptyList())
            }
        }

        // Saved unit and value then overwrite the working height, even when the definition had no
        // car section.
        carPropertiesPreferences?.apply {
            heightLimitValue.apply {
                unit = heightLimit.unit
                value = heightLimit.value
            }
        }
    }

    private fun bindPayLimit() {
        val paymentMethods = filter.paymentMethods
        val paymentMethodPreferences = preferences.paymentMethodPreferences

        // Unlike the car and price rows, the payment row is never hidden; it just stays empty
        // without a definition.
        if (paymentMethods != null) {
            addFilterItems(typeThree, viewBinding.fragmentPayLimit.payLayoutTagContainer,
                paymentMethods.paymentMethods, paymentMethodPreferences?.filterItems ?: emptyList())
        }
    }

    private fun bindParkinglotLimit() {
        val parkinglots = filter.parkinglots
        val parkingLotCollectionPreferences = preferences.parkingLotCollectionPreferences

        if (parkinglots != null) {
            addFilterItems(typeFour, viewBinding.fragmentParkinglotLimit.pklotLayoutTagContainer,
                parkinglots.parkinglotCollections, parkingLotCollectionPreferences?.parkinglotCollections ?: emptyList())
        }

        // Must run after the tags are added, because it scans the container's children.
        highlightCreditCardTags()
    }

    // Names of the parking lot collections promoted by the user's credit cards
    private fun collectPromotionNames(): Set<String> = HashSet<String>()
        .also { set ->
            repository.creditCardList
                .forEach {
                    // A synchronous chain, so blockingGet returns at once: it flattens each card
                    // category's promotions into their collections' names, and the set merges
                    // duplicates. No cards give an empty set.
                    set.addAll(Observable.fromIterable(it.creditCardCategory.promotions)
                        .flatMap { Observable.fromIterable(it.parkinglotCollections) }
                        .map { it.name }.toList().blockingGet()
                    )
                }
        }

    private fun highlightCreditCardTags() {
        val creditCardList = repository.creditCardList
        val promotionNames = collectPromotionNames()

        viewBinding.fragmentParkinglotLimit.pklotLayoutTagContainer.childViews
            .filterIsInstance<TagView>()
            .forEach {
                // Icons are removed from every tag first, so a tag that is no longer promoted
                // loses a stale icon.
                it.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

        if (creditCardList.isNotEmpty()) {
            val selectedTint: Int = activity?.let { ContextCompat.getColor(it, android.R.color.white) } ?: Color.WHITE
            val unselectedTint: Int = activity?.let { ContextCompat.getColor(it, R.color.pk_blue) } ?: Color.BLUE

            viewBinding.fragmentParkinglotLimit.pklotLayoutTagContainer.childViews
                .filter { it is TagView && promotionNames.contains(it.text.toString())
                }
                .forEach {
                    (it as TagView).apply {
                        val drawable: Drawable = ContextCompat.getDrawable(context, R.mipmap.btn_payment_inactive)!!
                        // The tint follows the tag's selection state at the moment of binding:
                        // white when selected, pk_blue otherwise.
                        if (isSelected) {
                            ImageUtil.setTint(drawable, selectedTint)
                        } else {
                            ImageUtil.setTint(drawable, unselectedTint)
                        }
                        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                        compoundDrawablePadding = LayoutUtil.dp2px(5f).toInt()
                    }
                }
        }
    }

    private fun bindPriceSeekBar(priceSeekBar: PriceSeekBar, priceProperties: PriceProperties, pricePreferences: PricePreferences?) {
        priceSeekBar.apply {
            // A non-numeric max or step here throws NumberFormatException, since toFloat is not
            // guarded.
            val max = priceProperties.maxPrice.value.toFloat()
            val value = try {
                // -1f stands in when there is no saved price or it does not parse.
                pricePreferences?.price?.value?.toFloat() ?: -1f
            } catch (e: Exception) {
                -1f
            }
            val step = priceProperties.maxPrice.step.toFloat()

            setRange(max, value, step, priceProperties.maxPrice.unit)

            priceValue.unit = priceProperties.maxPrice.unit
            priceValue.step = priceProperties.maxPrice.step
            pricePreferences?.price?.value
                .resolvePrice(priceProperties)
                .apply {
                    // With max "500": a saved "600" resolves to "500", which equals the max, so
                    // the working value becomes ""; a saved "200" stays "200". An empty value
                    // therefore means the max is selected.
                    priceValue.value = if (this == priceProperties.maxPrice.value) "" else this
                }
            setOnPriceFilterChanged {
                priceValue.value = it
            }
        }
    }

    /**
     * A null, blank or non-numeric price resolves to maxPrice.value, and so does any price above
     * it. Otherwise the text is kept as given.
     */
    private fun String?.resolvePrice(priceProperties: PriceProperties): String = run {
        when {
            this == null -> priceProperties.maxPrice.value
            this.trim() == "" -> priceProperties.maxPrice.value
            this.toFloatOrNull() == null -> priceProperties.maxPrice.value
            else -> when {
                this.toFloat() > priceProperties.maxPrice.value.toFloat() -> priceProperties.maxPrice.value
                else -> this
            }
        }
    }

    private fun bindPriceLimit() {
        // Despite its name, this holds the definition's price properties, which are passed on to
        // bindPriceSeekBar.
        val pricePreferences = filter.pricePreferences
        val pricePropertiesPreferences = preferences.pricePreferences

        if (pricePreferences != null) {
            if (pricePreferences.extraFilterItems == null) {
                viewBinding.fragmentPriceLimit.priceLayoutTagContainer.visibility = View.GONE
            } else {
                viewBinding.fragmentPriceLimit.priceLayoutTagContainer.visibility = View.VISIBLE
                addFilterItems(typeTwo, viewBinding.fragmentPriceLimit.priceLayoutTagContainer,
                    pricePreferences.extraFilterItems, pricePropertiesPreferences?.filterItems ?: emptyList())
            }

            viewBinding.fragmentPriceLimit.priceFilter.apply {
                bindPriceSeekBar(this, pricePreferences, pricePropertiesPreferences)
            }
        }

        pricePropertiesPreferences?.apply {
            // Saved step, unit and value then replace whatever bindPriceSeekBar put into
            // priceValue.
            priceValue.apply {
                step = price.step
                unit = price.unit
                value = price.value
            }
        }
    }

    private fun clearParkinglotTags() {
        // Each clear step empties a container together with its item list, so the views and the
        // list saveFilterState clones stay in step.
        viewBinding.fragmentParkinglotLimit.pklotLayoutTagContainer.removeAllViews()
        typeFourItems.clear()
    }

    private fun clearCarTags() {
        viewBinding.fragmentCarLimit.carLayoutTagContainer.removeAllViews()
        defaultItems.clear()
    }

    private fun clearPayTags() {
        viewBinding.fragmentPayLimit.payLayoutTagContainer.removeAllViews()
        typeThreeItems.clear()
    }

    private fun clearPriceTags() {
        viewBinding.fragmentPriceLimit.priceLayoutTagContainer.removeAllViews()
        typeTwoItems.clear()
    }

    /**
     * Receives the assembled preferences after they have been written to the repository.
     */
    interface PreferencesListener {
        fun onPreferencesChanged(preferences: FilterPreferences)
    }

    /**
     * Receives the credit-card note's login action.
     */
    interface EventListener {
        fun onEvent(event: Any)
    }

    private class NoOpPreferencesListener : PreferencesListener {
        override fun onPreferencesChanged(preferences: FilterPreferences) {

        }
    }

    private class NoOpEventListener : EventListener {
        override fun onEvent(event: Any) {

        }
    }

    companion object {
        /**
         * Takes no arguments, since all state is read from the repository.
         */
        @JvmStatic
        fun newInstance() = FilterDialogFragment2()
    }
}

/*
 * Shows one list of rental orders, current or expired according to the launch_mode argument read
 * in onCreate. init builds the adapter, the scroll listener and pull-to-refresh, and every load is
 * handed to MonthlyRentPresenter with the same mode. The presenter answers through the
 * MonthlyRentView methods here. A container view shows an empty or error screen and is hidden once
 * a response brings records.
 */
package app.monthlyrent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging.LayoutScrollListener
import com.elrifen.BaseFragment
import com.elrifen.model.RentalOrder
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentMonthlyRentBinding

class MonthlyRentFragment : BaseFragment<MonthlyRentPresenter>(), MonthlyRentView {
    private var launchMode: Int = 0

    private lateinit var adapter: MonthlyRentAdapter

    private var _binding: FragmentMonthlyRentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun createPresenter(): MonthlyRentPresenter = MonthlyRentPresenter(this@MonthlyRentFragment)

    /**
     * Ends the pull-to-refresh spinner and replaces the list. It returns early once the fragment
     * is no longer added, since a response can arrive after it leaves.
     */
    override fun showRecords(list: List<RentalOrder>) {
        if (!isAdded) {
            return
        }
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
        adapter.replaceRecords(list)
    }

    /**
     * Works like showRecords, but keeps the rows already shown and adds the next page below them.
     */
    override fun appendRecords(list: List<RentalOrder>) {
        if (!isAdded) {
            return
        }
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
        adapter.appendRecords(list)
    }

    override fun hideContainer() {
        binding.container.visibility = View.GONE
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMonthlyRentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the key is missing, launchMode stays at 0, the current-order mode.
        if (arguments != null) {
            launchMode = arguments?.getInt("launch_mode", 0) ?: 0
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the detail screen reloads page 1 and replaces
        // the list.
        presenter.refreshRecords(launchMode)
    }

    /**
     * Must run before the first presenter callback, because showRecords and appendRecords use the
     * lateinit adapter. onViewCreated calls it before onResume starts the first load.
     */
    private fun init() {
        //初始化成員變數
        adapter = MonthlyRentAdapter(launchMode)
        //Rv配置RecyclerView
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context())
        recyclerView.adapter = adapter
        //設定監聽器RecyclerView滾動
        binding.recyclerView.addOnScrollListener(object : LayoutScrollListener() {
            override fun onLoadMore() {
                // The presenter ignores this call until a response has reported a next page.
                presenter.loadNextPage(launchMode)
            }
        })
        //Rv初始化 SwipeRefresh
        binding.swipeRefresh.setOnRefreshListener {
            presenter.refreshRecords(launchMode)
        }
    }

    /**
     * Replaces whatever the container holds with a full-size empty screen and makes the container
     * visible.
     */
    override fun showEmptyView() {
        //檢查是否已加入父Activity
        if (!isAdded) {
            return
        }
        if (binding.container != null) {
            // delete all views
            binding.container.removeAllViews()
        }
        //加入空白畫面到Container
        val errorView = View.inflate(context(), R.layout.activity_empty_monthly_rent_view, null)
        errorView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        //取得警告的參考TextView
        val txtWarring = errorView.findViewById<TextView>(R.id.txtWarring)
        //取得警告的參考圖片ImageView
        val imgWarring = errorView.findViewById<ImageView>(R.id.imgWarring)
        //依啟用模式設定警告 empty view texts
        if (launchMode == 1) {
            txtWarring.setText(R.string.my_rent_empty)
            imgWarring.setImageResource(R.mipmap.not_found)
        } else {
            txtWarring.setText(R.string.my_rent_empty)
            imgWarring.setImageResource(R.mipmap.not_found)
        }
        binding.container.addView(errorView)
        //Change 可見性Container 可見
        binding.container.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with the empty screen showing. The presenter hides the container only when a
        // response has records.
        showEmptyView()
        init()
    }

    /**
     * Swaps the container content for the error layout and shows it.
     */
    override fun showError(errorMsg: String) {
        if (!isAdded) {
            return
        }
        if (binding.container != null) {
            // delete all views
            binding.container.removeAllViews()
        }
        val errorView = View.inflate(context(), R.layout.activity_error_view, null)
        errorView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        binding.container.addView(errorView)
        binding.container.visibility = View.VISIBLE
    }

    companion object Factory {
        /**
         * This is the only place the launch_mode argument is set: 0 gives current orders and 1
         * gives expired ones.
         */
        fun create(launchMode: Int): MonthlyRentFragment {
            val fragment = MonthlyRentFragment()
            val args = Bundle()
            args.putInt("launch_mode", launchMode)
            fragment.arguments = args
            return fragment
        }
    }
}

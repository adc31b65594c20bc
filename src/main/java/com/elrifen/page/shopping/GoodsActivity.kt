/*
 * Shows the detail page of one shop product and lets the user share or buy it. The goods ID and an
 * optional promotion code come in as intent extras. onCreate sets up the banner pager and
 * auto-scroll runnable in init, then asks the presenter to fetch the goods, finishing at once if
 * there is no ID. The presenter answers through the GoodsDetailView callbacks: showGoods fills the
 * page and starts auto-scroll, showGoodsUnavailable closes it, and showNoPaymentMethodDialog warns
 * before closing. init must run before showGoods, because showGoods posts the lateinit runnable.
 */
package com.elrifen.page.shopping

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.dialogs.MaterialDialog
import app.dialogs.ReferralCodeDialog
import app.shop.model.ShopProduct
import shopview.BannerPagerAdapter
import views.GoodsDetailView
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityGoodBinding
import com.elrifen.util.ExtensionUtil.toNumberFormat
import com.elrifen.util.LayoutUtil
import com.bumptech.glide.Glide

class GoodsActivity : BaseActivity<GoodsDetailPresenter>(), GoodsDetailView {

    companion object {
        /**
         * The extra keys written here must match the ones read in createPresenter and onCreate.
         */
        fun start(context: Context, goodsID: String, promotionCode: String?) {
            val intent = Intent(context, GoodsActivity::class.java)
            intent.putExtra("GOODS_ID", goodsID)
            intent.putExtra("PROMOTION_CODE", promotionCode)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityGoodBinding
    /**
     * Assigned in init; once showGoods first posts it, autoScrollToNextPage reposts it every 5000
     * ms, so the scroll keeps looping.
     */
    private lateinit var autoScrollRunnable: Runnable

    private fun autoScrollToNextPage() {
        binding.viewPager?.run {
            // Wraps to the first page after the last: with 3 images, currentItem 2 >= 2 gives 0,
            // while currentItem 1 gives 2.
            currentItem = if (currentItem >= presenter.getImageCount() - 1) 0 else currentItem + 1
            postDelayed(autoScrollRunnable, 5000)
        }
    }


    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Requires shareTitle, shareContent and copyText to be non-null, since the !! operators throw
     * otherwise.
     */
    private fun onShareClicked(p: ShopProduct, view: View) {
        ReferralCodeDialog(
            this,
            p.shareTitle!!,
            p.shareContent!!,
            p.copyText!!
        ).showDialog(supportFragmentManager)
    }

    private fun onBuyClicked(view: View) {
        presenter.checkout()
    }

    private fun init() {
        // The adapter takes its pages from the presenter, so it holds nothing until showGoods
        // calls notifyDataSetChanged after the goods arrive.
        binding.viewPager.adapter = BannerPagerAdapter(presenter)
        binding.pageIndicator.setViewPager(binding.viewPager)
        autoScrollRunnable = Runnable { autoScrollToNextPage() }
    }

    override fun showGoodsUnavailable(resId: Int) {
        showToast(resId)
        finish()
    }

    override fun showNoPaymentMethodDialog() {
        MaterialDialog.Builder(this).apply {
            setIconRes(R.drawable.ic_warning)
            setMessage(getString(R.string.no_valid_payment_method))
            setCenterText(getString(R.string.understood))
            // Closing the warning also closes the product page.
            setDismissAction { finish() }
            show()
        }
    }

    override fun createPresenter(): GoodsDetailPresenter {
        // The promotion code is null when the extra was absent or was passed as null.
        return GoodsDetailPresenter(this, intent.getStringExtra("PROMOTION_CODE"))
    }

    override fun showGoods(goods: ShopProduct) {
        binding.tvTitle.text = goods.name
        binding.imgShare.visibility = if (goods.isAllowShare) View.VISIBLE else View.GONE
        binding.imgShare.setOnClickListener { onShareClicked(goods, it) }


        // Refreshes the pager now that the presenter has data, then starts the first auto-scroll
        // step after 5000 ms.
        binding.viewPager.adapter?.notifyDataSetChanged()
        binding.viewPager.postDelayed(autoScrollRunnable, 5000)

        binding.tvSubTitle.text = goods.fullName

        binding.tvPrice.text = getString(
            R.string.amount_nt, goods.sellingAmount.toNumberFormat()
        )
        binding.tvFeature.text = goods.features

        // The bottom padding below is eight times the pixel value LayoutUtil returns for 1f.
        val margin = LayoutUtil.dp2px(1f).toInt()

        // Each introduction image gets its own ImageView, appended to llMore, so views from any
        // earlier call stay in place.
        for (introduction in goods.introductions) {
            val imageView = ImageView(this).apply {
                // With full width and WRAP_CONTENT height, adjustViewBounds lets each image's
                // height follow its aspect ratio.
                adjustViewBounds = true
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(0, 0, 0, margin * 8)
            }

            Glide.with(imageView)
                .load(introduction.large)
                .fitCenter()
                .into(imageView)

            binding.llMore.addView(imageView)
        }

        binding.tvSpecification.text = goods.specification
        binding.tvDelivery.text = goods.noteDelivery
        binding.tvRefund.text = goods.noteRefund

        // The buy button only gets its handler, colour and enabled state once goods have been
        // shown.
        binding.btnBuy.apply {
            setOnClickListener { onBuyClicked(it) }
            setBackgroundColor(ContextCompat.getColor(context(), R.color.pk_blue2))
            isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoodBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }

        init()

        // A missing GOODS_ID ends the activity before anything is fetched.
        intent.getStringExtra("GOODS_ID")?.let {
            presenter.fetchGoods(it)
        } ?: finish()
    }
}

/*
 * Shows a list of ad boards followed by one trailing fan-page row in a RecyclerView. Every
 * position below the ad count is view type 0 (an ad) and the one extra slot at the end is type 1
 * (the fan-page row); both onCreateViewHolder and onBindViewHolder branch on that type. setAds
 * replaces the whole list and rebinds everything. The host assigns onAdClick and onFanPageClick,
 * which bound rows call on tap; by default both do nothing.
 */
package app.coupon2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.board.Board
import com.elrifen.parkinglot.R
import com.bumptech.glide.Glide

class AdListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onAdClick: (Board) -> Unit = {}
    var onFanPageClick: () -> Unit = {}
    private var ads: List<Board> = ArrayList()

    fun setAds(ads: List<Board>) {
        this.ads = ads
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra one is the fan-page row, so an empty ad list still yields a count of 1 and
        // shows only that row.
        return ads.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < ads.size) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val holder = holder as AdViewHolder
            val ad = ads[position]

            var showNewBadge = false

            val announcer = ad.constraints.time
            if (!announcer.isNullOrEmpty()) {
                val time = announcer[0]
                val startAt = time.startAt
                if (startAt != null) {
                    // now is in milliseconds and is divided down to seconds, while startAt is used
                    // as seconds; the badge shows when the difference is under 2,592,000 seconds.
                    // For example, a start exactly 2,592,000 seconds before now is not "less
                    // than", so no badge.
                    showNewBadge = (time.now.time / 1000) - startAt.toInt() < 60 * 60 * 24 * 30 // 30 days
                }
            }
            // Visibility is set in both directions because recycled holders keep whatever the
            // previous ad left.
            holder.newBadge.visibility = if (showNewBadge) View.VISIBLE else View.GONE

            holder.itemView.setOnClickListener {
                onAdClick(ad)
            }

            holder.title.text = ad.title
            holder.subtitle.text = ad.message


            // images must be non-null for every ad; the !! below throws otherwise.
            val images = ad.images
            Glide.with(holder.image)
                .load(images!!.medium)
                .placeholder(R.mipmap.reward_loading)
                .clone()
                .into(holder.image)
        } else {
            val holder = holder as FanPageViewHolder
            holder.itemView.setOnClickListener {
                onFanPageClick()
            }

            holder.label.setOnClickListener {
                onFanPageClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_earn_parking_credit, parent, false)
            AdViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fans_page, parent, false)
            FanPageViewHolder(view)
        }
    }

    private class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.imageAD)
        val title: TextView = itemView.findViewById(R.id.txtTitle)
        val subtitle: TextView = itemView.findViewById(R.id.txtSubTitle)
        val newBadge: TextView = itemView.findViewById(R.id.txtNew)

        init {
            // Clips the row's content to its background outline, so the image follows the
            // background's shape.
            itemView.clipToOutline = true
        }
    }

    private class FanPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.txtFansPage)
    }

    companion object
}

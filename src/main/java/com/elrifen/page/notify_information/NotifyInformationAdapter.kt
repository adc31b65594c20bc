/*
 * Adapter for the notification list. It draws one swipeable row per push notification and then one
 * footer row after them. Taps on a row or its delete button are passed to a Listener as the
 * notification's id. setNotifications swaps in a new list and redraws everything. The swipe
 * behaviour comes from RecyclerSwipeAdapter: mItemManger tracks each bound row by position, and
 * getSwipeLayoutResourceId tells it which child view swipes.
 */
package com.elrifen.page.notify_information

import android.graphics.Color
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.PushNotificationList.PushNotification
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ItemFooterBinding
import com.elrifen.parkinglot.databinding.ItemNotificationBinding
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

class NotifyInformationAdapter : RecyclerSwipeAdapter<RecyclerView.ViewHolder>() {
    /**
     * The list passed to setNotifications is kept as given, not copied.
     */
    private var notifications = emptyList<PushNotification>()
    /**
     * Null until setListener is called; taps made before that are dropped.
     */
    private var listener: Listener? = null

    private fun formatDate(epoch: String): String {
        // createdAt holds epoch seconds as text and is scaled to milliseconds; "1700000000"
        // becomes 1700000000000 ms and is formatted in the device's time zone. Text that is not a
        // number throws NumberFormatException during binding.
        return DateFormat.format("yyyy-MM-dd", epoch.toLong() * 1000) as String
    }

    private fun onDeleteClick(notification: PushNotification) {
        listener?.onDeleteClick(notification.id)
    }

    private fun onItemClick(notification: PushNotification) {
        listener?.onItemClick(notification.id)
    }

    fun setNotifications(notifications: List<PushNotification>) {
        this.notifications = notifications
        // No diffing is done: every row is rebound.
        notifyDataSetChanged()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // The extra 1 is the footer, so an empty list still gives a count of 1.
        return notifications.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer always sits at index notifications.size. With 3 notifications, positions 0–2
        // are notifications and 3 is the footer.
        return if (position == notifications.size) VIEW_TYPE_FOOTER else VIEW_TYPE_NOTIFICATION
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NotificationViewHolder -> {
                // Only notification view types reach here, so position is always below
                // notifications.size.
                val notification = notifications[position]
                holder.binding.apply {
                    // Close any open swipe before rebinding the recycled view
                    swipeLayout.close(false)

                    // Listeners are set again on every bind, so a recycled view reports the
                    // notification at its current position, not an earlier one.
                    tvDelete.setOnClickListener {
                        onDeleteClick(notification)
                    }
                    item.setOnClickListener {
                        onItemClick(notification)
                    }
                    tvSubDate.text = formatDate(notification.createdAt)
                    // A non-null receivedAt marks the notification as read: grey title and read
                    // icon; otherwise a dark title and unread icon.
                    if (notification.receivedAt != null) {
                        tvSubTitle.setTextColor(Color.parseColor("#989898"))
                        imgRead.setImageResource(R.mipmap.message_read)
                    } else {
                        tvSubTitle.setTextColor(Color.parseColor("#222222"))
                        imgRead.setImageResource(R.mipmap.message_unread)
                    }
                    tvSubTitle.text = notification.title
                    tvSubContent.text = notification.message
                }
                // Registers this row with the swipe manager under its position so open/close state
                // follows the position.
                mItemManger.bindView(holder.itemView, position)
            }

            is FooterViewHolder -> {
                holder.hint.text = holder.hint.context.getString(R.string.notifications_swipe_msg)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Any viewType other than the footer builds a notification row.
        return if (viewType == VIEW_TYPE_FOOTER) {
            FooterViewHolder(ItemFooterBinding.inflate(layoutInflater, parent, false))
        } else {
            NotificationViewHolder(ItemNotificationBinding.inflate(layoutInflater, parent, false))
        }
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        // Every position uses the same swipe view id from item_notification.
        return R.id.swipeLayout
    }

    private class FooterViewHolder(binding: ItemFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        val hint: TextView = binding.txtHint
    }

    private class NotificationViewHolder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.run {
                // Clips the row's children to the outline of its background.
                clipToOutline = true
            }
        }
    }
    /**
     * Both callbacks get PushNotification.id, not the adapter position.
     */
    interface Listener {
        fun onDeleteClick(id: String)
        fun onItemClick(id: String)
    }

    companion object {
        /**
         * Returned by getItemViewType and checked in onCreateViewHolder; only the footer value is
         * compared directly.
         */
        private const val VIEW_TYPE_NOTIFICATION = 0
        private const val VIEW_TYPE_FOOTER = 1
    }
}

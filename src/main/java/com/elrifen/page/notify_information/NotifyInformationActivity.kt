/*
 * Shows the user's push notifications as a list with pull-to-refresh, a swipe-to-delete action on
 * each row and an empty-state layout. The presenter is created with this activity as its view and
 * answers through the PushNotificationView callbacks: showPushNotificationList fills the adapter,
 * and showPushNotificationDetail runs the notification's action. Row taps and delete taps come
 * back from the adapter as ids through one listener object. A tap requests the detail. A delete
 * first asks for confirmation in a dialog. The list is fetched again on each resume, on each
 * refresh and after each detail arrives.
 */
package com.elrifen.page.notify_information

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.MaterialDialog
import app.pushnotification.PushNotificationPresenter
import app.pushnotification.PushNotificationView
import com.elrifen.BaseActivity
import com.elrifen.model.Notification
import com.elrifen.model.PushNotificationList.PushNotification
import com.elrifen.model.board.ActionHandler
import com.elrifen.model.board.Board
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityNotifyInfoBinding
import com.elrifen.util.LayoutUtil

class NotifyInformationActivity : BaseActivity<PushNotificationPresenter>(), PushNotificationView {
    private lateinit var adapter: NotifyInformationAdapter
    private lateinit var binding: ActivityNotifyInfoBinding

    /**
     * Kept in a field so the same instance is handed to the adapter in init; it reaches presenter
     * only when a row is tapped, after onCreate has run.
     */
    private val listener = object : NotifyInformationAdapter.Listener {
        override fun onItemClick(id: String) {
            presenter.onStart()
            presenter.getPushNotificationDetail(id)
        }

        override fun onDeleteClick(id: String) {
            showDeleteDialog(id)
        }
    }

    override fun createPresenter(): PushNotificationPresenter {
        return PushNotificationPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNotifyInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // init reads binding, so it has to run after the binding is inflated and set as content.
        init()
    }

    override fun onResume() {
        super.onResume()
        // Fetched here rather than in onCreate, so coming back to this screen from anywhere
        // reloads the list.
        presenter.fetchPushNotificationList()
    }

    private fun init() {
        presenter.clearPushNotificationFlag()
        adapter = NotifyInformationAdapter()
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration())

        binding.recyclerView.adapter = adapter
        adapter.setListener(listener)

        binding.recyclerViewSwipeRefresh.setOnRefreshListener {
            presenter.fetchPushNotificationList()
            // The spinner is turned off as soon as the fetch is requested, not when the result
            // arrives, so it only flashes briefly.
            binding.recyclerViewSwipeRefresh.isRefreshing = false
        }
    }

    override fun showPushNotificationList(items: List<PushNotification>) {
        // The adapter gets the list even when it is empty; its count is then 1 (footer only), but
        // the RecyclerView is hidden behind layoutEmpty.
        adapter.setNotifications(items)

        if (items.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.layoutEmpty.visibility = View.GONE
        }
    }

    override fun showPushNotificationDetail(notification: Notification) {
        // The list is reloaded each time a detail arrives, before the action runs.
        presenter.fetchPushNotificationList()

        // An anonymous subclass with an empty body is created and run at once; the Board it gets
        // carries only the notification's id and action.
        object : ActionHandler(this, this, Board().apply {
            id = notification.id
            action = notification.action
        }) {}.run()
    }

    /**
     * Always returns true; the listener ignores the result.
     */
    private fun showDeleteDialog(id: String): Boolean {
        MaterialDialog.Builder(this)
            .apply {
                setTitle(getString(R.string.push_notification_delete_title))
                setMessage(getString(R.string.push_notification_delete_message))

                setLeftText(getString(R.string.cancel))
                setRightText(getString(R.string.delete))

                // Only the right button deletes; the left button has text but no action.
                setRightAction {
                    presenter.onStart()
                    presenter.deletePushNotification(id)
                }
            }.show()
        return true
    }

    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

            val space = LayoutUtil.dp2px(1.0f).toInt()
            val adapterPosition = parent.getChildAdapterPosition(view)
            val size = parent.adapter?.itemCount ?: 0

            // The last row, which is the adapter's footer, gets double top and bottom space. If
            // dp2px(1.0f) gave 3 px, the footer would get 3,6,3,6 and other rows 3,3,3,0. The size
            // > 0 check keeps an unplaced child (position -1) from matching size - 1 when the
            // adapter is empty.
            if (size > 0 && adapterPosition == size - 1) {
                outRect.set(space, space * 2, space, space * 2)
            } else {
                outRect.set(space, space, space, 0)
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NotifyInformationActivity::class.java).apply {
                // NEW_TASK lets this be started from a Context that is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }
}

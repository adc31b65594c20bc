/*
 * Shows a maintenance notice. It reads a JSON string from preferences, parses it with Gson into a
 * MaintenanceStatus, and puts its message into the layout's message view.
 */
package com.elrifen.page.server_maintaining

import android.app.Activity
import android.os.Bundle
import com.elrifen.model.MaintenanceStatus
import com.elrifen.parkinglot.databinding.ActivityServerMaintainingBinding
import com.elrifen.repositories.PreferenceRepository
import com.google.gson.Gson

class ServerMaintainingActivity : Activity() {
    private lateinit var binding: ActivityServerMaintainingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parse runs before the layout is inflated, so if it throws, onCreate ends before any
        // content view is set.
        val status = Gson().fromJson(
            PreferenceRepository().serverMaintaining,
            MaintenanceStatus::class.java
        )

        binding = ActivityServerMaintainingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            tvMessage.text = status.message
        }
    }
}

/*
 * Entry point that the car host binds to. It creates a new CarSession for each session. In
 * debuggable builds it accepts any host; otherwise it accepts only hosts listed in the allowlist
 * array resource.
 */
package com.elrifen.service.car

import android.content.pm.ApplicationInfo
import androidx.car.app.CarAppService
import androidx.car.app.Session
import androidx.car.app.validation.HostValidator
import com.elrifen.parkinglot.R

class CarService: CarAppService() {

    override fun createHostValidator(): HostValidator {
        return if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HostValidator.ALLOW_ALL_HOSTS_VALIDATOR
        } else {
            HostValidator.Builder(applicationContext)
                .addAllowedHosts(R.array.hosts_allowlist_sample)
                .build()
        }
    }

    override fun onCreateSession(): Session {
        return CarSession()
    }
}

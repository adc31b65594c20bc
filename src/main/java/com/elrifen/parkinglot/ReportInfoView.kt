/*
 * Fields that ReportInfoPresenter reads to build a parking-lot report, plus validation and
 * permission callbacks. name and address are non-null because they are checked with isBlank.
 * Coordinates and the optional image URI have setters as well as getters.
 */
package com.elrifen.parkinglot

import android.net.Uri
import com.elrifen.BaseView
import com.elrifen.PermissionCallback

interface ReportInfoView : BaseView {

    val name: String

    val abort: Boolean

    val brandType: String?

    val totalNumber: String?

    val remainingNumber: String?

    val address: String

    val serviceTime: String?

    val fareLimit: String?

    val spaceType: String?

    val heightLimit: String?

    val note: String?

    val haveHandicapped: Boolean

    val haveMotorcycle: Boolean

    fun getLat(): Double
    fun setLat(lat: Double)

    fun getLng(): Double
    fun setLng(lng: Double)

    fun getImgUri(): Uri?
    fun setImgUri(imgUri: Uri?)

    fun showNameIsValid()

    fun showAddressIsValid()

    fun requestPermission(permission: List<String>, callback: PermissionCallback)

    fun checkPermission(permission: List<String>) : Boolean

    fun finish()
}

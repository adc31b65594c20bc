/*
 * Shows the screen that follows a successful registration. onCreate inflates the view binding and
 * sets it as content before init() wires the buttons, because the click listeners need the
 * binding. Next routes to the main activity through IntentUtil with the argument 3, and close only
 * finishes this activity.
 */
package com.elrifen.page.register

import android.os.Bundle
import com.elrifen.BaseActivity
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.databinding.ActivityRegisterSuccessBinding
import com.elrifen.util.IntentUtil

class RegisterSuccessActivity : BaseActivity<BasePresenter<BaseView>>() {
    private lateinit var binding: ActivityRegisterSuccessBinding
    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init(){
        binding.buttonNext.setOnClickListener {IntentUtil.directToMainActivity(this,3)}
        binding.close.setOnClickListener {finish()}
    }
}

/*
 * Shows the e-tag help text and turns two stretches of one string resource into links. The first
 * link composes a customer-service email through IntentUtil, and the second opens a LINE account
 * page in a browser. The string is split so that the second link is its own SpannableString
 * appended after the first, and LinkMovementMethod makes both spans tappable.
 */
package com.elrifen.page.payment_index

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityETagQABinding
import com.elrifen.util.IntentUtil

class ETagQAActivity : AppCompatActivity() {

    private lateinit var binding: ActivityETagQABinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityETagQABinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener(::onBackClicked)

        setupHelpText()
    }

    /**
     * Navigation finishes the activity directly instead of going through onBackPressed.
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    private fun setupHelpText() {
        val text = getString(R.string.e_tag_qa_how_to_use2)
        // The last 17 characters form the second link
        val firstText = text.substring(0, text.length - 17)
        val secondText = text.substring(text.length - 17)

        val firstWord = SpannableString(firstText)
        val firstClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                IntentUtil.sendCustomerService(
                    this@ETagQAActivity,
                    getString(R.string.e_tag_qa_email_subtitle),
                    getString(R.string.e_tag_qa_email_message)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@ETagQAActivity, android.R.color.tab_indicator_text)
                ds.isUnderlineText = true
            }
        }

        // The email link covers 26 characters that end 8 before the end of the first part; with a
        // 100-character firstText it spans indices 66 to 91. The resource must be at least 51
        // characters long for these offsets and the 17-character split to stay non-negative.
        val firstStart = firstText.length - 34
        val firstEnd = firstText.length - 8
        firstWord.setSpan(firstClick, firstStart, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textView2.text = firstWord

        val secondWord = SpannableString(secondText)
        val secondClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                IntentUtil.openBrowser(this@ETagQAActivity, "https://line.me/R/ti/p/%40example")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@ETagQAActivity, android.R.color.tab_indicator_text)
                ds.isUnderlineText = true
            }
        }

        // The LINE link covers every character of the trailing 17-character part.
        secondWord.setSpan(secondClick, 0, secondWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textView2.append(secondWord)

        binding.textView2.movementMethod = LinkMovementMethod.getInstance()
    }
}

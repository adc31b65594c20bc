/*
 * Shows a dialog for sharing a referral message through several share targets, and puts that
 * message on the clipboard as soon as the dialog object is constructed. The view binding exists
 * only between onCreateView and onDestroyView, and every click handler reads it through b at click
 * time. The Facebook button's behavior can be replaced with setOnFacebookShare; the other targets
 * are fixed.
 */
package app.dialogs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogShareReferralsCodeBinding
import com.elrifen.util.IntentUtil
import share.ShareApp

class ReferralCodeDialog(
    context: Context,
    private val title: String,
    private val subTitle: String,
    private val message: String
) : BaseDialogFragment<BasePresenter<BaseView>>() {

    /**
     * The copy happens at construction with the context passed in, before the fragment is attached
     * or shown.
     */
    init {
        copyToClipboard(context, this.message)
    }

    private fun copyToClipboard(context: Context, message: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text label", message))
    }


    override fun getLayoutResource(): Int = R.layout.dialog_share_referrals_code
    private var binding: DialogShareReferralsCodeBinding? = null
    /**
     * Throws if used outside the view's lifetime, since binding is null before onCreateView and
     * after onDestroyView.
     */
    private val b get() = binding!!

    /**
     * The default handler passes the current title text as the label argument, so it reflects
     * whatever onViewCreated left in tvTitle.
     */
    private var onFacebookShare: View.OnClickListener = View.OnClickListener { IntentUtil.shareMessage(it.context, b.tvTitle.text.toString(), message) }

    fun setOnFacebookShare(onFacebookShare: View.OnClickListener): ReferralCodeDialog = apply {
        this.onFacebookShare = onFacebookShare
    }

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogShareReferralsCodeBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A blank title leaves the layout's own title text, which the default Facebook handler and
        // the other share button then use.
        if (!title.isNullOrBlank()) {
            b.tvTitle.text = this.title
        }
        b.tvSubtitle.text = this.subTitle
        b.imgFB.setOnClickListener {
            onFacebookShare.onClick(it)
        }
        b.imgLine.setOnClickListener {
            IntentUtil.shareMessage(it.context, ShareApp.Line.label, message)
        }
        b.imgMessenger.setOnClickListener {
            IntentUtil.shareMessage(it.context, ShareApp.Messenger.label, message)
        }
        b.imgOther.setOnClickListener {
            IntentUtil.shareMessage(it.context, b.tvTitle.text.toString(), message)
        }
        b.tvClose.setOnClickListener { dismiss() }
    }
}

/*
 * Wraps the view tree of the activity_shopping_cart layout and holds one typed reference to each
 * child view it needs, each found by id. Callers get an instance in one of two ways: inflate
 * builds the views and then binds them, while bind works on a tree that is already inflated. bind
 * looks up every id in a fixed order. It either returns a binding with all fields filled or throws
 * a NullPointerException that names the first id it could not find. The only state is final view
 * references set once in the private constructor, so nothing changes after bind returns.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Immutable holder: every field is final and set only by the private constructor, and the
 * constructor's only caller shown is bind, so an instance exists only after all lookups succeed.
 */
public final class ActivityShoppingCartBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout before it is stored; kept private and handed
   * out through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null because bind stops before calling the constructor as soon as any
   * lookup returns null. The field names are the camel-case form of the layout ids, for example
   * btnConfirm for R.id.btnConfirm.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText edAddress;

  @NonNull
  public final EditText edMemo;

  @NonNull
  public final EditText edOrdererName;

  @NonNull
  public final EditText edOrdererPhone;

  @NonNull
  public final EditText edPostalCode;

  @NonNull
  public final EditText edPromotion;

  @NonNull
  public final EditText edRecipientName;

  @NonNull
  public final EditText edRecipientPhone;

  @NonNull
  public final TextView hint3;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final LinearLayout llPayment;

  /**
   * rbDonate5299, rbDonate885521 and rbDonate8957282 come from the ids rb_donate_5299,
   * rb_donate_885521 and rb_donate_8957282. Underscores are dropped and the following letter is
   * upper-cased, while the digits are copied unchanged.
   */
  @NonNull
  public final RadioButton rbDonate5299;

  @NonNull
  public final RadioButton rbDonate885521;

  @NonNull
  public final RadioButton rbDonate8957282;

  /**
   * Typed as EditText, not RadioButton, despite the rb prefix. bind looks it up as an EditText, so
   * code that reads it must treat it as a text field.
   */
  @NonNull
  public final EditText rbDonateContent;

  @NonNull
  public final RadioButton rbDonateOther;

  @NonNull
  public final RadioButton rbReceiptDonate;

  /**
   * A RelativeLayout, while the matching rbReceiptThreeWaySession and rbReceiptTwoWaySession
   * fields are LinearLayouts. Code that handles the three session containers together must use a
   * common supertype such as View or ViewGroup.
   */
  @NonNull
  public final RelativeLayout rbReceiptDonateSession;

  @NonNull
  public final RadioButton rbReceiptThreeWay;

  @NonNull
  public final LinearLayout rbReceiptThreeWaySession;

  @NonNull
  public final RadioButton rbReceiptTwoWay;

  @NonNull
  public final LinearLayout rbReceiptTwoWaySession;

  @NonNull
  public final RadioButton rbTwoWayCard;

  @NonNull
  public final RadioButton rbTwoWayMember;

  @NonNull
  public final RadioButton rbTwoWayMobile;

  /**
   * The three RadioGroup fields are separate views from the RadioButton fields. This binding does
   * not record which buttons sit inside which group, because that nesting is defined only by the
   * layout.
   */
  @NonNull
  public final RadioGroup rgReceiptDonateType;

  @NonNull
  public final RadioGroup rgReceiptTwoWayType;

  @NonNull
  public final RadioGroup rgReceiptType;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final Spinner spinnerDistrict;

  /**
   * textView through textView6 carry the layout's generic ids unchanged. Their roles can only be
   * told from the layout resource, not from this class.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final EditText threeWayTitleContent;

  @NonNull
  public final EditText threeWayUniNumContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmount2;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvPromotionAmount;

  @NonNull
  public final TextView tvRealPayAmount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText twoWayCardContent;

  @NonNull
  public final EditText twoWayMobileContent;

  /**
   * The parameter order must match the argument order at the single call in bind. Many parameters
   * share a type (sixteen TextViews, twelve EditTexts, ten RadioButtons), so swapping two of the
   * same type still compiles but stores the wrong view in a field.
   */
  private ActivityShoppingCartBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText edAddress, @NonNull EditText edMemo, @NonNull EditText edOrdererName,
      @NonNull EditText edOrdererPhone, @NonNull EditText edPostalCode,
      @NonNull EditText edPromotion, @NonNull EditText edRecipientName,
      @NonNull EditText edRecipientPhone, @NonNull TextView hint3, @NonNull ImageView imgShare,
      @NonNull LinearLayout llGoods, @NonNull LinearLayout llPayment,
      @NonNull RadioButton rbDonate5299, @NonNull RadioButton rbDonate885521,
      @NonNull RadioButton rbDonate8957282, @NonNull EditText rbDonateContent,
      @NonNull RadioButton rbDonateOther, @NonNull RadioButton rbReceiptDonate,
      @NonNull RelativeLayout rbReceiptDonateSession, @NonNull RadioButton rbReceiptThreeWay,
      @NonNull LinearLayout rbReceiptThreeWaySession, @NonNull RadioButton rbReceiptTwoWay,
      @NonNull LinearLayout rbReceiptTwoWaySession, @NonNull RadioButton rbTwoWayCard,
      @NonNull RadioButton rbTwoWayMember, @NonNull RadioButton rbTwoWayMobile,
      @NonNull RadioGroup rgReceiptDonateType, @NonNull RadioGroup rgReceiptTwoWayType,
      @NonNull RadioGroup rgReceiptType, @NonNull ScrollView scrollView,
      @NonNull Spinner spinnerCity, @NonNull Spinner spinnerDistrict, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull EditText threeWayTitleContent, @NonNull EditText threeWayUniNumContent,
      @NonNull Toolbar toolbar, @NonNull TextView tvAmount, @NonNull TextView tvAmount2,
      @NonNull TextView tvApply, @NonNull TextView tvFare, @NonNull TextView tvPromotion,
      @NonNull TextView tvPromotionAmount, @NonNull TextView tvRealPayAmount,
      @NonNull TextView tvTitle, @NonNull EditText twoWayCardContent,
      @NonNull EditText twoWayMobileContent) {
    // Plain one-to-one assignments with no copying or checking. The non-null promise rests
    // entirely on the checks bind makes before it calls this constructor.
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edAddress = edAddress;
    this.edMemo = edMemo;
    this.edOrdererName = edOrdererName;
    this.edOrdererPhone = edOrdererPhone;
    this.edPostalCode = edPostalCode;
    this.edPromotion = edPromotion;
    this.edRecipientName = edRecipientName;
    this.edRecipientPhone = edRecipientPhone;
    this.hint3 = hint3;
    this.imgShare = imgShare;
    this.llGoods = llGoods;
    this.llPayment = llPayment;
    this.rbDonate5299 = rbDonate5299;
    this.rbDonate885521 = rbDonate885521;
    this.rbDonate8957282 = rbDonate8957282;
    this.rbDonateContent = rbDonateContent;
    this.rbDonateOther = rbDonateOther;
    this.rbReceiptDonate = rbReceiptDonate;
    this.rbReceiptDonateSession = rbReceiptDonateSession;
    this.rbReceiptThreeWay = rbReceiptThreeWay;
    this.rbReceiptThreeWaySession = rbReceiptThreeWaySession;
    this.rbReceiptTwoWay = rbReceiptTwoWay;
    this.rbReceiptTwoWaySession = rbReceiptTwoWaySession;
    this.rbTwoWayCard = rbTwoWayCard;
    this.rbTwoWayMember = rbTwoWayMember;
    this.rbTwoWayMobile = rbTwoWayMobile;
    this.rgReceiptDonateType = rgReceiptDonateType;
    this.rgReceiptTwoWayType = rgReceiptTwoWayType;
    this.rgReceiptType = rgReceiptType;
    this.scrollView = scrollView;
    this.spinnerCity = spinnerCity;
    this.spinnerDistrict = spinnerDistrict;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.threeWayTitleContent = threeWayTitleContent;
    this.threeWayUniNumContent = threeWayUniNumContent;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvAmount2 = tvAmount2;
    this.tvApply = tvApply;
    this.tvFare = tvFare;
    this.tvPromotion = tvPromotion;
    this.tvPromotionAmount = tvPromotionAmount;
    this.tvRealPayAmount = tvRealPayAmount;
    this.tvTitle = tvTitle;
    this.twoWayCardContent = twoWayCardContent;
    this.twoWayMobileContent = twoWayMobileContent;
  }

  /**
   * Returns the same root view that bind received, already cast. Repeated calls always return that
   * one object.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that passes a null parent and false. The result is detached and gets no layout params
   * from a parent, so the caller must place getRoot() into a window or container itself.
   */
  @NonNull
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. With true,
    // LayoutInflater.inflate returns the parent instead of the new root, so bind would search from
    // the parent and the ConstraintLayout cast would apply to the wrong view. Passing parent here
    // still lets the inflater build layout params that suit that parent.
    View root = inflater.inflate(R.layout.activity_shopping_cart, parent, false);
    // Attaching is done by hand after inflation so that root stays the inflated view. Calling this
    // with attachToParent true and a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so the lookups run on a complete tree either way.
    // A missing id throws from here after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Turns an already inflated tree into a binding. rootView must be the ConstraintLayout root of
   * activity_shopping_cart, or a tree with the same ids and view types, or this throws.
   */
  @NonNull
  public static ActivityShoppingCartBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found; it is reported after the block.
    int id;
    // A labeled block is used as a single failure exit. Each break jumps over the final return
    // straight to the code after the block. id is set before each lookup, so after a break it
    // still holds the id that failed.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. Because it is generic, a view that exists but has a different class fails the
      // implicit cast at this assignment with a ClassCastException. That case is not reported as
      // missing.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edAddress;
      EditText edAddress = ViewBindings.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      // Worked case: if the layout has btnConfirm and edAddress but no edMemo, the first two
      // lookups pass, id becomes R.id.edMemo, the null check breaks, and the exception names
      // edMemo. Lookups after it never run.
      id = R.id.edMemo;
      EditText edMemo = ViewBindings.findChildViewById(rootView, id);
      if (edMemo == null) {
        break missingId;
      }

      id = R.id.edOrdererName;
      EditText edOrdererName = ViewBindings.findChildViewById(rootView, id);
      if (edOrdererName == null) {
        break missingId;
      }

      id = R.id.edOrdererPhone;
      EditText edOrdererPhone = ViewBindings.findChildViewById(rootView, id);
      if (edOrdererPhone == null) {
        break missingId;
      }

      id = R.id.edPostalCode;
      EditText edPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (edPostalCode == null) {
        break missingId;
      }

      id = R.id.edPromotion;
      EditText edPromotion = ViewBindings.findChildViewById(rootView, id);
      if (edPromotion == null) {
        break missingId;
      }

      id = R.id.edRecipientName;
      EditText edRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (edRecipientName == null) {
        break missingId;
      }

      id = R.id.edRecipientPhone;
      EditText edRecipientPhone = ViewBindings.findChildViewById(rootView, id);
      if (edRecipientPhone == null) {
        break missingId;
      }

      id = R.id.hint3;
      TextView hint3 = ViewBindings.findChildViewById(rootView, id);
      if (hint3 == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.llGoods;
      LinearLayout llGoods = ViewBindings.findChildViewById(rootView, id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.llPayment;
      LinearLayout llPayment = ViewBindings.findChildViewById(rootView, id);
      if (llPayment == null) {
        break missingId;
      }

      // The lookups run in a fixed order that matches the constructor's parameters. Only the first
      // missing id is reported, so restoring it may expose the next missing one on the following
      // run.
      id = R.id.rb_donate_5299;
      RadioButton rbDonate5299 = ViewBindings.findChildViewById(rootView, id);
      if (rbDonate5299 == null) {
        break missingId;
      }

      id = R.id.rb_donate_885521;
      RadioButton rbDonate885521 = ViewBindings.findChildViewById(rootView, id);
      if (rbDonate885521 == null) {
        break missingId;
      }

      id = R.id.rb_donate_8957282;
      RadioButton rbDonate8957282 = ViewBindings.findChildViewById(rootView, id);
      if (rbDonate8957282 == null) {
        break missingId;
      }

      id = R.id.rb_donate_content;
      EditText rbDonateContent = ViewBindings.findChildViewById(rootView, id);
      if (rbDonateContent == null) {
        break missingId;
      }

      id = R.id.rb_donate_other;
      RadioButton rbDonateOther = ViewBindings.findChildViewById(rootView, id);
      if (rbDonateOther == null) {
        break missingId;
      }

      id = R.id.rb_receipt_donate;
      RadioButton rbReceiptDonate = ViewBindings.findChildViewById(rootView, id);
      if (rbReceiptDonate == null) {
        break missingId;
      }

      // Looked up as a RelativeLayout. If the layout declares this id on a LinearLayout like the
      // other session containers, the assignment throws ClassCastException instead of breaking
      // out.
      id = R.id.rb_receipt_donate_session;
      RelativeLayout rbReceiptDonateSession = ViewBindings.findChildViewById(rootView, id);
      if (rbReceiptDonateSession == null) {
        break missingId;
      }

      id = R.id.rb_receipt_three_way;
      RadioButton rbReceiptThreeWay = ViewBindings.findChildViewById(rootView, id);
      if (rbReceiptThreeWay == null) {
        break missingId;
      }

      id = R.id.rb_receipt_three_way_session;
      LinearLayout rbReceiptThreeWaySession = ViewBindings.findChildViewById(rootView, id);
      if (rbReceiptThreeWaySession == null) {
        break missingId;
      }

      id = R.id.rb_receipt_two_way;
      RadioButton rbReceiptTwoWay = ViewBindings.findChildViewById(rootView, id);
      if (rbReceiptTwoWay == null) {
        break missingId;
      }

      id = R.id.rb_receipt_two_way_session;
      LinearLayout rbReceiptTwoWaySession = ViewBindings.findChildViewById(rootView, id);
      if (rbReceiptTwoWaySession == null) {
        break missingId;
      }

      id = R.id.rb_two_way_card;
      RadioButton rbTwoWayCard = ViewBindings.findChildViewById(rootView, id);
      if (rbTwoWayCard == null) {
        break missingId;
      }

      id = R.id.rb_two_way_member;
      RadioButton rbTwoWayMember = ViewBindings.findChildViewById(rootView, id);
      if (rbTwoWayMember == null) {
        break missingId;
      }

      id = R.id.rb_two_way_mobile;
      RadioButton rbTwoWayMobile = ViewBindings.findChildViewById(rootView, id);
      if (rbTwoWayMobile == null) {
        break missingId;
      }

      id = R.id.rg_receipt_donate_type;
      RadioGroup rgReceiptDonateType = ViewBindings.findChildViewById(rootView, id);
      if (rgReceiptDonateType == null) {
        break missingId;
      }

      id = R.id.rg_receipt_two_way_type;
      RadioGroup rgReceiptTwoWayType = ViewBindings.findChildViewById(rootView, id);
      if (rgReceiptTwoWayType == null) {
        break missingId;
      }

      id = R.id.rg_receipt_type;
      RadioGroup rgReceiptType = ViewBindings.findChildViewById(rootView, id);
      if (rgReceiptType == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinnerCity;
      Spinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
        break missingId;
      }

      id = R.id.spinnerDistrict;
      Spinner spinnerDistrict = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistrict == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.three_way_title_content;
      EditText threeWayTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (threeWayTitleContent == null) {
        break missingId;
      }

      id = R.id.three_way_uni_num_content;
      EditText threeWayUniNumContent = ViewBindings.findChildViewById(rootView, id);
      if (threeWayUniNumContent == null) {
        break missingId;
      }

      // The AndroidX appcompat Toolbar, not android.widget.Toolbar. The view with this id must be,
      // or extend, that class for the implicit cast to succeed.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmount2;
      TextView tvAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount2 == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvFare;
      TextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvPromotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tvPromotionAmount;
      TextView tvPromotionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionAmount == null) {
        break missingId;
      }

      id = R.id.tvRealPayAmount;
      TextView tvRealPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPayAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.two_way_card_content;
      EditText twoWayCardContent = ViewBindings.findChildViewById(rootView, id);
      if (twoWayCardContent == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below proves that every required id was found with the
      // expected type.
      id = R.id.two_way_mobile_content;
      EditText twoWayMobileContent = ViewBindings.findChildViewById(rootView, id);
      if (twoWayMobileContent == null) {
        break missingId;
      }

      // The root itself is not searched for by id. It is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException here even after all child lookups succeed. The
      // arguments follow the constructor's order one for one.
      return new ActivityShoppingCartBinding((ConstraintLayout) rootView, btnConfirm, edAddress,
          edMemo, edOrdererName, edOrdererPhone, edPostalCode, edPromotion, edRecipientName,
          edRecipientPhone, hint3, imgShare, llGoods, llPayment, rbDonate5299, rbDonate885521,
          rbDonate8957282, rbDonateContent, rbDonateOther, rbReceiptDonate, rbReceiptDonateSession,
          rbReceiptThreeWay, rbReceiptThreeWaySession, rbReceiptTwoWay, rbReceiptTwoWaySession,
          rbTwoWayCard, rbTwoWayMember, rbTwoWayMobile, rgReceiptDonateType, rgReceiptTwoWayType,
          rgReceiptType, scrollView, spinnerCity, spinnerDistrict, textView, textView2, textView3,
          textView4, textView5, textView6, threeWayTitleContent, threeWayUniNumContent, toolbar,
          tvAmount, tvAmount2, tvApply, tvFare, tvPromotion, tvPromotionAmount, tvRealPayAmount,
          tvTitle, twoWayCardContent, twoWayMobileContent);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns the integer into the package:type/entry form, which makes the message
    // readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying the resource name, for example ending
    // in id/edMemo for the worked case above. No partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

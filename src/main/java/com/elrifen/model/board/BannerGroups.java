/*
 * Holds the banner lists of one response, with one List<Board> per placement key, each filled by
 * Gson from its snake_case JSON name. Every field starts as an empty ArrayList, and every getter
 * replaces a null field with a new empty list before returning it, so callers can iterate without
 * null checks. The getters return the stored list itself, so a caller that adds or removes items
 * changes this object's state.
 */
package com.elrifen.model.board;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;


public class BannerGroups implements Serializable {

    /**
     * Field initializers run when an instance is constructed, but a JSON key present with an
     * explicit null value can still leave a field null after parsing, which is why each getter
     * repeats the check.
     */
    @SerializedName("bullhorn") private List<Board> bullhorn = new ArrayList<>();
    @SerializedName("my_member_card") private List<Board> myMemberCard = new ArrayList<>();

    @SerializedName("alert_bar") private List<Board> alertBar = new ArrayList<>();

    @SerializedName("wallet_banner_upper") private List<Board> walletBannerUpper = new ArrayList<>();
    @SerializedName("payment_method_banner") private List<Board> paymentMethodBanner = new ArrayList<>();

    @SerializedName("credit_card_promotion") private List<Board> creditCardPromotion = new ArrayList<>();
    @SerializedName("earn_parking_credit") private List<Board> earnParkingCredit = new ArrayList<>();
    @SerializedName("credit_card_list_banner") private List<Board> creditCardListBanner = new ArrayList<>();

    @SerializedName("parking_space_bill") private List<Board> parkingSpaceBill = new ArrayList<>();
    /**
     * From here on the fields use snake_case Java names while their getters use camel case; only
     * the SerializedName value has to match the JSON key, so renaming the Java field does not
     * affect parsing.
     */
    @SerializedName("search_home_bottom_banner") private List<Board> search_home_bottom_banner = new ArrayList<>();
    @SerializedName("me_home_middle_banner") private List<Board> me_home_middle_banner = new ArrayList<>();
    /**
     * The JSON key spells credit_card while the field name spells creditcard; only the annotation
     * value takes part in parsing.
     */
    @SerializedName("me_new_credit_card_bottom_banner") private List<Board> me_new_creditcard_bottom_banner = new ArrayList<>();
    @SerializedName("me_pkcoin_bottom_banner") private List<Board> me_pkcoin_bottom_banner = new ArrayList<>();
    @SerializedName("pay_new_vehicle_bottom_banner") private List<Board> pay_new_vehicle_bottom_banner = new ArrayList<>();
    @SerializedName("pay_order_history_bottom_banner") private List<Board> pay_order_history_bottom_banner = new ArrayList<>();
    @SerializedName("wallet_banner") private List<Board> wallet_banner = new ArrayList<>();
    @SerializedName("pay_invoice_settings_bottom_banner") private List<Board> pay_invoice_settings_bottom_banner = new ArrayList<>();


    /**
     * Restores an empty list when the field is null; that list is stored, so later calls return
     * the same instance and changes made through one call are seen by the next.
     */
    public List<Board> getBullhorn() {

        if (bullhorn == null) {
            bullhorn = new ArrayList<>();
        }

        return bullhorn;
    }

    public List<Board> getMyMemberCard() {

        if (myMemberCard == null) {
            myMemberCard = new ArrayList<>();
        }

        return myMemberCard;
    }

    /**
     * Same null-to-empty pattern as the getters above; assigning through this behaves the same as
     * assigning the bare field name.
     */
    public List<Board> getAlertBar() {

        if (alertBar == null) {

            this.alertBar = new ArrayList<>();
        }

        return alertBar;
    }

    public List<Board> getWalletBannerUpper() {

        if (walletBannerUpper == null) {

            this.walletBannerUpper = new ArrayList<>();
        }

        return walletBannerUpper;
    }

    public List<Board> getPaymentMethodBanner() {

        if (paymentMethodBanner == null) {

            this.paymentMethodBanner = new ArrayList<>();
        }

        return paymentMethodBanner;
    }

    public List<Board> getCreditCardPromotion() {

        if (creditCardPromotion == null) {

            this.creditCardPromotion = new ArrayList<>();
        }

        return creditCardPromotion;
    }

    public List<Board> getEarnParkingCredit() {

        if (earnParkingCredit == null) {

            this.earnParkingCredit = new ArrayList<>();
        }

        return earnParkingCredit;
    }

    public List<Board> getCreditCardListBanner() {

        if (creditCardListBanner == null) {

            this.creditCardListBanner = new ArrayList<>();
        }

        return creditCardListBanner;
    }

    public List<Board> getParkingSpaceBill() {

        if (parkingSpaceBill == null) {

            this.parkingSpaceBill = new ArrayList<>();
        }

        return parkingSpaceBill;
    }

    /**
     * Returns the list stored under search_home_bottom_banner, first replacing a null field with
     * an empty list.
     */
    public List<Board> getSearchHomeBottomBanner() {

        if (search_home_bottom_banner == null) {
            this.search_home_bottom_banner = new ArrayList<>();
        }

        return search_home_bottom_banner;
    }

    public List<Board> getMeHomeMiddleBanner() {

        if (me_home_middle_banner == null) {
            this.me_home_middle_banner = new ArrayList<>();
        }

        return me_home_middle_banner;
    }

    public List<Board> getMeNewCreditCardBottomBanner() {

        if (me_new_creditcard_bottom_banner == null) {
            this.me_new_creditcard_bottom_banner = new ArrayList<>();
        }

        return me_new_creditcard_bottom_banner;
    }


    /**
     * This getter name uses an upper-case ME prefix, unlike its neighbours, and callers must use
     * this exact spelling.
     */
    public List<Board> getMEPkcoinBottomBanner() {

        if (me_pkcoin_bottom_banner == null) {
            this.me_pkcoin_bottom_banner = new ArrayList<>();
        }

        return me_pkcoin_bottom_banner;
    }

    public List<Board> getPayNewVehicleBottomBanner() {

        if (pay_new_vehicle_bottom_banner == null) {
            this.pay_new_vehicle_bottom_banner = new ArrayList<>();
        }

        return pay_new_vehicle_bottom_banner;
    }

    public List<Board> getPayOrderHistoryBottomBanner() {

        if (pay_order_history_bottom_banner == null) {
            this.pay_order_history_bottom_banner = new ArrayList<>();
        }

        return pay_order_history_bottom_banner;
    }

    public List<Board> getWalletBanner() {

        if (wallet_banner == null) {
            this.wallet_banner = new ArrayList<>();
        }

        return wallet_banner;
    }

    /**
     * Last placement getter. A new placement needs a field with its SerializedName key, an
     * empty-list initializer and a matching null-guarded getter to keep the no-null guarantee.
     */
    public List<Board> getPayInvoiceSettingsBottomBanner() {

        if (pay_invoice_settings_bottom_banner == null) {
            this.pay_invoice_settings_bottom_banner = new ArrayList<>();
        }

        return pay_invoice_settings_bottom_banner;
    }
}

/*
 * Holds one stored payment method, decoded from JSON by Gson under the @SerializedName keys, with
 * predicates that classify it. The status checks compare the state string with fixed literals, and
 * the type checks compare the payment gateway string the same way. So a value that matches no
 * literal makes the matching predicates return false, and a card can be neither in use nor spare,
 * or neither type.
 */
package com.elrifen.model.line_pay;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class CreditCardInfo implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("state")
    private String state;

    @SerializedName("card_type")
    private String cardType;

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("expire_date")
    private String expireDate;

    @SerializedName("result")
    public String result;

    @SerializedName("bank_short_name")
    private String bankShortName;

    @SerializedName("last_four_code")
    private String lastFourCode;

    @SerializedName("payment_gateway_type")
    private String paymentGatewayType;

    @SerializedName("warn_in_payment_machine")
    private boolean warnInMachine;

    @SerializedName("last_error")
    private String lastError;

    @SerializedName("is_expired")
    private boolean isExpired;

    @SerializedName("is_expired_soon")
    private boolean isExpiredSoon;

    @SerializedName("last_available")
    private boolean lastAvailable;

    @SerializedName("reward_points_title")
    public String rewardPointsTitle;

    @SerializedName("reward_points_description")
    public String rewardPointsDescription;

    @SerializedName("reward_points_enabled")
    private boolean isRewardPointsEnabled;

    @SerializedName("reward_points_configurable")
    public boolean isRewardPointsConfigurable;

    @SerializedName("reward_points_checkbox_label")
    private String rewardPointsCheckboxLabel;


    /**
     * True only for the exact state "activated". Both this method and isSpare call equals on
     * state, so state must be non-null before either is called.
     */
    public boolean isInUse() {
        return state.equals("activated");
    }

    public boolean isSpare() {
        return state.equals("spared");
    }

    /**
     * The literal comes first, so a null or unknown gateway type returns false instead of
     * throwing.
     */
    public boolean isTypeCredit() {
        return "CREDIT_CARD".equals(this.paymentGatewayType);
    }

    public boolean isTypeLinePay() {
        return "LINE_PAY".equals(this.paymentGatewayType);
    }
}

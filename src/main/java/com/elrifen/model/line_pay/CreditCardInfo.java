package com.elrifen.model.line_pay;

import java.io.Serializable;

import yb.c_2;

public class CreditCardInfo implements Serializable {

    @c_2("id")
    public String id;

    @c_2("state")
    private String state;

    @c_2("card_type")
    private String cardType;

    @c_2("prefix")
    private String prefix;

    @c_2("expire_date")
    private String expireDate;

    @c_2("result")
    public String result;

    @c_2("bank_short_name")
    private String bankShortName;

    @c_2("last_four_code")
    private String lastFourCode;

    @c_2("payment_gateway_type")
    private String paymentGatewayType;

    @c_2("warn_in_payment_machine")
    private boolean warnInMachine;

    @c_2("last_error")
    private String lastError;

    @c_2("is_expired")
    private boolean isExpired;

    @c_2("is_expired_soon")
    private boolean isExpiredSoon;

    @c_2("last_available")
    private boolean lastAvailable;

    @c_2("reward_points_title")
    public String rewardPointsTitle;

    @c_2("reward_points_description")
    public String rewardPointsDescription;

    @c_2("reward_points_enabled")
    private boolean isRewardPointsEnabled;

    @c_2("reward_points_configurable")
    public boolean isRewardPointsConfigurable;

    @c_2("reward_points_checkbox_label")
    private String rewardPointsCheckboxLabel;


    /**
     * Requires state to be non-null, since a null state throws NullPointerException. Only the
     * exact value "activated" counts.
     */
    public boolean isInUse() {
        return state.equals("activated");
    }

    public boolean isSpare() {
        return state.equals("spared");
    }

    /**
     * The constant comes first, so a null gateway type gives false instead of throwing. This is
     * the value CreditCardPaymentRequest sends as its payment type.
     */
    public boolean isTypeCredit() {
        return "CREDIT_CARD".equals(this.paymentGatewayType);
    }

    /**
     * This is the value LinePayPaymentRequest sends as its payment type.
     */
    public boolean isTypeLinePay() {
        return "LINE_PAY".equals(this.paymentGatewayType);
    }
}

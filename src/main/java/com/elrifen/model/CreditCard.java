/*
 * Gson model of a stored payment method. Helpers classify it by its state string, by its gateway
 * type, and by whether it has bank member info plus one of four listed prefixes.
 */
package com.elrifen.model;

import com.elrifen.util.TextUtil;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class CreditCard implements Serializable {

    /**
     * The four prefix constants that isCubFormoCard compares against. They are public static but
     * not final.
     */
    public static String CUB_FORMO_MASTER1 = "515713";
    public static String CUB_FORMO_MASTER2 = "552197";
    public static String CUB_FORMO_JCB1 = "356580";
    public static String CUB_FORMO_JCB2 = "356685";

    @SerializedName("id")
    public String id;

    @SerializedName("last_error")
    public String lastError;

    @SerializedName("last_four_code")
    public String lastFourCode;

    @SerializedName("expire_date")
    public String expireDate;

    @SerializedName("card_type")
    public String cardType;

    @SerializedName("bank_short_name")
    public String bankShortName;

    @SerializedName("is_expired")
    public boolean isExpired;

    @SerializedName("is_expired_soon")
    public boolean isExpiredSoon;

    @SerializedName("last_available")
    public boolean isLastAvailable;

    @SerializedName("warn_in_payment_machine")
    public boolean isWarnInMachine;

    @SerializedName("prefix")
    public String prefix;

    @SerializedName("payment_gateway_type")
    public String paymentGatewayType;

    @SerializedName("state")
    public String state;

    @SerializedName("bank_member_info")
    private BankMemberInfo bankMemberInfo;

    @SerializedName("reward_points_enabled")
    public boolean isRewardPointsEnabled;

    @SerializedName("reward_points_configurable")
    public boolean isRewardPointsConfigurable;

    @SerializedName("reward_points_title")
    public String rewardPointsTitle;

    @SerializedName("reward_points_description")
    public String rewardPointsDescription;

    @SerializedName("reward_points_checkbox_label")
    public String rewardPointsCheckboxLabel;

    /**
     * The three state checks call equals on state itself. state must therefore be non-null, or
     * these methods throw NullPointerException.
     */
    public boolean isInUse() {
        return state.equals("activated");
    }

    public boolean isPendingActivation() {
        return state.equals("pending_activation");
    }

    public boolean isSpare() {
        return state.equals("spared");
    }

    /**
     * Here the constant comes first in the equals call, so a null paymentGatewayType gives false
     * rather than throwing.
     */
    public boolean isTypeCredit() {
        return "CREDIT_CARD".equals(paymentGatewayType);
    }

    public boolean isTypeLinePay() {
        return "LINE_PAY".equals(paymentGatewayType);
    }

    /**
     * Returns false unless bankMemberInfo exists and its member id is non-null and passes the
     * isEmpty check. Only then is prefix compared with the four constants, and a null prefix at
     * that point throws.
     */
    public boolean isCubFormoCard(){
            if (bankMemberInfo != null && BankMemberInfo.getMemberId(bankMemberInfo) != null
                    && !TextUtil.isEmpty(BankMemberInfo.getMemberId(bankMemberInfo))) {
                return (prefix.equals(CUB_FORMO_MASTER1) ||
                        prefix.equals(CUB_FORMO_MASTER2) ||
                        prefix.equals(CUB_FORMO_JCB1) ||
                        prefix.equals(CUB_FORMO_JCB2));
            }

        return false;
    }

    public static class BankMemberInfo implements Serializable {
        @SerializedName("bank_id")
        private int bankId;

        @SerializedName("member_id")
        private String memberId;

        /**
         * A static package-level reader lets CreditCard read the private memberId field. The
         * caller must pass a non-null instance.
         */
        static String getMemberId(BankMemberInfo bankMemberInfo) {
            return bankMemberInfo.memberId;
        }
    }
}

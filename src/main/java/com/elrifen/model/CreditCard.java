package com.elrifen.model;

import com.elrifen.util.TextUtil;

import json.JsonField;

import java.io.Serializable;

public class CreditCard implements Serializable {

    /**
     * Four six-digit card prefixes, checked by isCubFormoCard.
     */
    public static String CUB_FORMO_MASTER1 = "515713";
    public static String CUB_FORMO_MASTER2 = "552197";
    public static String CUB_FORMO_JCB1 = "356580";
    public static String CUB_FORMO_JCB2 = "356685";

    @JsonField("id")
    public String id;

    @JsonField("last_error")
    public String lastError;

    @JsonField("last_four_code")
    public String lastFourCode;

    @JsonField("expire_date")
    public String expireDate;

    @JsonField("card_type")
    public String cardType;

    @JsonField("bank_short_name")
    public String bankShortName;

    @JsonField("is_expired")
    public boolean isExpired;

    @JsonField("is_expired_soon")
    public boolean isExpiredSoon;

    @JsonField("last_available")
    public boolean isLastAvailable;

    @JsonField("warn_in_payment_machine")
    public boolean isWarnInMachine;

    @JsonField("prefix")
    public String prefix;

    @JsonField("payment_gateway_type")
    public String paymentGatewayType;

    @JsonField("state")
    public String state;

    @JsonField("bank_member_info")
    private BankMemberInfo bankMemberInfo;

    @JsonField("reward_points_enabled")
    public boolean isRewardPointsEnabled;

    @JsonField("reward_points_configurable")
    public boolean isRewardPointsConfigurable;

    @JsonField("reward_points_title")
    public String rewardPointsTitle;

    @JsonField("reward_points_description")
    public String rewardPointsDescription;

    @JsonField("reward_points_checkbox_label")
    public String rewardPointsCheckboxLabel;

    /**
     * state must be non-null. The three state checks call equals on it directly.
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
     * The constant comes first, so a null paymentGatewayType gives false instead of throwing.
     */
    public boolean isTypeCredit() {
        return "CREDIT_CARD".equals(paymentGatewayType);
    }

    public boolean isTypeLinePay() {
        return "LINE_PAY".equals(paymentGatewayType);
    }

    /**
     * Needs bank member info with a member id that is non-null and passes TextUtil.isEmpty. Only
     * then is prefix compared, so it must be non-null at that point.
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
        @JsonField("bank_id")
        private int bankId;

        @JsonField("member_id")
        private String memberId;

        /**
         * A static helper, so the private memberId can be read within this file.
         */
        static String getMemberId(BankMemberInfo bankMemberInfo) {
            return bankMemberInfo.memberId;
        }
    }
}

package com.elrifen.model;

import json.JsonField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers below treat a null cars list the same as an empty one, so none of them throws on a
 * profile without cars.
 */
public class UserProfile implements Serializable {

    @JsonField("cars")
    public List<Car> cars;

    @JsonField("email")
    public String email;

    @JsonField("email_confirmed_at")
    public String emailConfirmedAt;

    @JsonField("has_transaction_pwd")
    public boolean hasTransactionPwd;

    @JsonField("has_not_end_rental_contract")
    public boolean isHasNotEndRentalContract;

    @JsonField("has_rental_contract")
    public boolean isHasRentalContract;

    @JsonField("mobile")
    public String mobile;

    @JsonField("id")
    public String id;

    @JsonField("payment_credit_card")
    private CreditCard paymentCreditCard;

    /**
     * The qualified name is needed because inside this class the simple name CreditCard means the
     * nested UserProfile.CreditCard; this picks the top-level class instead.
     */
    @JsonField("payment_methods")
    public List<com.elrifen.model.CreditCard> paymentMethods;

    @JsonField("level")
    public MemberLevel level;

    @JsonField("receipt")
    public UserReceipt receipt;

    @JsonField("smart_cards")
    public List<CardInfo> smartCards;

    @JsonField("cathay_cub_sync_pending")
    public boolean cathayCubSyncPending;

    @JsonField("notification_category_ids")
    public ArrayList<String> notificationCategoryIds;

    @JsonField("contract")
    public RentalContract contract;

    @JsonField("last_app_version")
    private String lastAppVersion;

    /**
     * Always returns a new list, empty when there are no cars; order follows cars, and a car
     * without a plate adds null.
     */
    public List<String> getCarPlateNumberList() {
        List<String> plateNumberList = new ArrayList<>();

        if (cars != null && cars.size() > 0) {
            for (Car car : cars) {
                plateNumberList.add(car.plateNumber);
            }
        }
        return plateNumberList;
    }

    // Returns the first car that is in use or is not a moto
    // If no car matches, or the user has no car, return null
    public Car getCarPlateNumber() {
        if (cars != null && cars.size() > 0) {

            // Both checks run per car in list order, so an in-use moto wins over a later car:
            // [moto activated, car] gives the moto, [moto idle, car] gives the car.
            for (Car car : cars) {
                if (car.isInUse()) {
                    return car;
                }
                if (!car.isMotoType()) {
                    return car;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    // In-use car is the first car whose state is activated
    public Car getInUseCar() {
        // Stays null when no car's state is exactly "activated".
        Car inUseCar = null;
        if (cars != null && cars.size() > 0) {
            for (Car car : cars) {
                if (car.isInUse()) {
                    inUseCar = car;
                    break;
                }
            }
        }
        return inUseCar;
    }

    /**
     * An empty list counts as having no car.
     */
    public boolean hasCar() {
        if (cars != null && cars.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean hasContract() {
        if (contract != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Agrees with getInUseCar() != null without keeping the match.
     */
    public boolean hasInUseCar() {
        if (cars != null && cars.size() > 0) {
            for (Car car : cars) {
                if (car.isInUse()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks only at paymentCreditCard, not paymentMethods. The null check must come first because
     * the accessor reads the field directly; the gateway type match is exact and case-sensitive.
     */
    public boolean hasPaymentCard() {
        return paymentCreditCard != null && "CREDIT_CARD".equals(CreditCard.getPaymentGatewayType(paymentCreditCard));
    }

    public static class MemberLevel implements Serializable {

        @JsonField("icon_url")
        public String icon_url;

        @JsonField("uid")
        public String uid;

        @JsonField("name")
        public String name;

        @JsonField("color")
        public String color;

        @JsonField("image_url")
        public String image_url;

        @JsonField("hide_name")
        public Boolean hide_name;

        @JsonField("border_color")
        public String border_color;
    }

    public static class RentalContract implements Serializable {

        @JsonField("color")
        public String color;

        @JsonField("end_at")
        public long endAt;

        @JsonField("icon_url")
        public String iconUrl;

        @JsonField("name")
        public String name;

        @JsonField("plate_numbers")
        public String[] plateNumbers;

        @JsonField("auto_renew")
        public boolean isAutoRenew;

        @JsonField("start_at")
        public long startAt;

        @JsonField("renewable_at")
        public long renewableAt;
    }

    public static class Car implements Serializable {
        @JsonField("id")
        public String id;

        @JsonField("plate_number")
        public String plateNumber;

        @JsonField("state")
        public String state;

        @JsonField("bound")
        public boolean bound;

        @JsonField("vehicle_type") // C: car, M: moto
        public String vehicleType;

        /**
         * Only the exact lowercase state "activated" counts as in use.
         */
        public boolean isInUse() {
            return "activated".equals(state);
        }

        /**
         * A null or unknown vehicleType is neither moto nor car, so getCarPlateNumber treats it as
         * a non-moto.
         */
        public boolean isMotoType() {
            return "M".equals(vehicleType);
        }

        public boolean isCarType() {
            return "C".equals(vehicleType);
        }
    }

    public static class UserReceipt implements Serializable {
        @JsonField("receipt_type")
        private String receipt_type;

        @JsonField("receipt_type_label")
        public String receipt_type_label;

        @JsonField("receipt_carrier_number")
        private String receipt_carrier_number;

        @JsonField("receipt_title")
        private String receipt_title;

        @JsonField("receipt_uniform_serial_number")
        private String receipt_uniform_serial_number;

        @JsonField("receipt_address")
        private String receipt_address;

        @JsonField("receipt_recipient_name")
        private String receipt_recipient_name;

        @JsonField("receipt_tel")
        private String receipt_tel;
    }

    public static class CreditCard implements Serializable {

        @JsonField("id")
        private String id;

        @JsonField("payment_gateway_type")
        private String paymentGatewayType;

        @JsonField("last_four_code")
        private String lastFourCode;

        @JsonField("is_expired_soon")
        private String isExpiredSoon;

        @JsonField("state")
        private String state;

        @JsonField("bank_short_name")
        private String bankShortName;

        @JsonField("last_error")
        private String lastError;

        @JsonField("expire_date")
        private String expireDate;

        @JsonField("card_type")
        private String cardType;

        @JsonField("prefix")
        private String prefix;

        @JsonField("last_available")
        private boolean lastAvailable;

        @JsonField("reward_points_enabled")
        private boolean rewardPointsEnabled;

        @JsonField("reward_points_configurable")
        private boolean rewardPointsConfigurable;

        @JsonField("reward_points_checkbox_label")
        private String rewardPointsCheckboxLabel;

        @JsonField("reward_points_title")
        private String rewardPointsTitle;

        @JsonField("reward_points_description")
        private String rewardPointsDescription;

        @JsonField("warn_in_payment_machine")
        private boolean warnInMachine;

        /**
         * Package-private accessor for the private field; creditCard must not be null.
         */
        static String getPaymentGatewayType(CreditCard creditCard) {
            return creditCard.paymentGatewayType;
        }
    }
}

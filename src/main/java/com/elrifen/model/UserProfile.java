/*
 * Models a user profile read from JSON, with nested types for cars, member level, rental contract,
 * receipt and credit card. Most helpers scan the cars list, treat null and empty alike, and rely
 * on Car.isInUse, which is true only for the state "activated". hasPaymentCard reads the private
 * gateway type of paymentCreditCard through a static getter on the nested CreditCard.
 */
package com.elrifen.model;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class UserProfile implements Serializable {

    @SerializedName("cars")
    public List<Car> cars;

    @SerializedName("email")
    public String email;

    @SerializedName("email_confirmed_at")
    public String emailConfirmedAt;

    @SerializedName("has_transaction_pwd")
    public boolean hasTransactionPwd;

    @SerializedName("has_not_end_rental_contract")
    public boolean isHasNotEndRentalContract;

    @SerializedName("has_rental_contract")
    public boolean isHasRentalContract;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("id")
    public String id;

    /**
     * Private and read only by hasPaymentCard; its type is the nested UserProfile.CreditCard.
     */
    @SerializedName("payment_credit_card")
    private CreditCard paymentCreditCard;

    /**
     * Uses the top-level com.elrifen.model.CreditCard, not the nested UserProfile.CreditCard that
     * paymentCreditCard holds.
     */
    @SerializedName("payment_methods")
    public List<com.elrifen.model.CreditCard> paymentMethods;

    @SerializedName("level")
    public MemberLevel level;

    @SerializedName("receipt")
    public UserReceipt receipt;

    @SerializedName("smart_cards")
    public List<CardInfo> smartCards;

    @SerializedName("cathay_cub_sync_pending")
    public boolean cathayCubSyncPending;

    @SerializedName("notification_category_ids")
    public ArrayList<String> notificationCategoryIds;

    @SerializedName("contract")
    public RentalContract contract;

    @SerializedName("last_app_version")
    private String lastAppVersion;

    /**
     * Copies plate numbers into a new list in list order; a null or empty cars list gives an empty
     * list, never null, and a car with a null plate adds a null entry.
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
        // Both tests run on each car in turn, so the first car that passes either one wins: for an
        // inactive moto followed by an inactive car, the second is returned; an activated moto in
        // first place is returned at once. A null or unknown vehicleType also counts as not a
        // moto.
        if (cars != null && cars.size() > 0) {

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
        Car inUseCar = null;
        if (cars != null && cars.size() > 0) {
            for (Car car : cars) {
                if (car.isInUse()) {
                    inUseCar = car;
                    break;
                }
            }
        }
        // Stays null when cars is null or empty, or when no car is activated.
        return inUseCar;
    }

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
     * Runs the same scan as getInUseCar and is true exactly when that method would return a car.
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

    public boolean hasPaymentCard() {
        // Only a gateway type of exactly "CREDIT_CARD" counts; the null check comes first because
        // the getter reads the field without checking.
        return paymentCreditCard != null && "CREDIT_CARD".equals(CreditCard.getPaymentGatewayType(paymentCreditCard));
    }

    public static class MemberLevel implements Serializable {

        @SerializedName("icon_url")
        public String icon_url;

        @SerializedName("uid")
        public String uid;

        @SerializedName("name")
        public String name;

        @SerializedName("color")
        public String color;

        @SerializedName("image_url")
        public String image_url;

        /**
         * Boxed Boolean, so an absent key leaves null rather than false.
         */
        @SerializedName("hide_name")
        public Boolean hide_name;

        @SerializedName("border_color")
        public String border_color;
    }

    public static class RentalContract implements Serializable {

        @SerializedName("color")
        public String color;

        @SerializedName("end_at")
        public long endAt;

        @SerializedName("icon_url")
        public String iconUrl;

        @SerializedName("name")
        public String name;

        /**
         * A plain array of plates, null when the key is absent.
         */
        @SerializedName("plate_numbers")
        public String[] plateNumbers;

        @SerializedName("auto_renew")
        public boolean isAutoRenew;

        @SerializedName("start_at")
        public long startAt;

        @SerializedName("renewable_at")
        public long renewableAt;
    }

    public static class Car implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("plate_number")
        public String plateNumber;

        @SerializedName("state")
        public String state;

        @SerializedName("bound")
        public boolean bound;

        @SerializedName("vehicle_type") // C: car, M: moto
        public String vehicleType;

        /**
         * The literal is the receiver, so a null state reads as not in use instead of throwing.
         */
        public boolean isInUse() {
            return "activated".equals(state);
        }

        public boolean isMotoType() {
            return "M".equals(vehicleType);
        }

        /**
         * A vehicleType that is neither "M" nor "C", including null, makes both type checks false.
         */
        public boolean isCarType() {
            return "C".equals(vehicleType);
        }
    }

    /**
     * Only the label is public; every other receipt field is private, with no accessor in this
     * class.
     */
    public static class UserReceipt implements Serializable {
        @SerializedName("receipt_type")
        private String receipt_type;

        @SerializedName("receipt_type_label")
        public String receipt_type_label;

        @SerializedName("receipt_carrier_number")
        private String receipt_carrier_number;

        @SerializedName("receipt_title")
        private String receipt_title;

        @SerializedName("receipt_uniform_serial_number")
        private String receipt_uniform_serial_number;

        @SerializedName("receipt_address")
        private String receipt_address;

        @SerializedName("receipt_recipient_name")
        private String receipt_recipient_name;

        @SerializedName("receipt_tel")
        private String receipt_tel;
    }

    public static class CreditCard implements Serializable {

        @SerializedName("id")
        private String id;

        @SerializedName("payment_gateway_type")
        private String paymentGatewayType;

        @SerializedName("last_four_code")
        private String lastFourCode;

        @SerializedName("is_expired_soon")
        private String isExpiredSoon;

        @SerializedName("state")
        private String state;

        @SerializedName("bank_short_name")
        private String bankShortName;

        @SerializedName("last_error")
        private String lastError;

        @SerializedName("expire_date")
        private String expireDate;

        @SerializedName("card_type")
        private String cardType;

        @SerializedName("prefix")
        private String prefix;

        @SerializedName("last_available")
        private boolean lastAvailable;

        @SerializedName("reward_points_enabled")
        private boolean rewardPointsEnabled;

        @SerializedName("reward_points_configurable")
        private boolean rewardPointsConfigurable;

        @SerializedName("reward_points_checkbox_label")
        private String rewardPointsCheckboxLabel;

        @SerializedName("reward_points_title")
        private String rewardPointsTitle;

        @SerializedName("reward_points_description")
        private String rewardPointsDescription;

        @SerializedName("warn_in_payment_machine")
        private boolean warnInMachine;

        /**
         * Reads the private field directly, so a null card throws NullPointerException;
         * hasPaymentCard checks for null before calling it.
         */
        static String getPaymentGatewayType(CreditCard creditCard) {
            return creditCard.paymentGatewayType;
        }
    }
}

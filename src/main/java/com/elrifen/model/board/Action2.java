/*
 * Describes a board's tap action as data: a type plus an ActionParam whose own type field is what
 * ActionHandler switches on. The other param fields are read according to that type. The param can
 * carry a nested Action2 in childAppAction, which ActionHandler runs from a dialog's right button
 * and which Board prefers when reading coordinates and the parking lot id. isValidActionUrl checks
 * page only for the two webpage types, using isValidSchemeURL for app-scheme links.
 */
package com.elrifen.model.board;

import android.net.Uri;

import com.elrifen.util.ExtensionUtil;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


/**
 * Serializable model of a tappable action, bound by the SerializedName annotations to the keys "type" and
 * "param". An ActionParam can hold another Action2 through childAppAction, so actions can nest.
 */
public class Action2 implements Serializable {
    /**
     * Type strings compared against ActionParam.type in ActionHandler.executeAction, where a type
     * with no matching case does nothing. OPEN_IN_APP and OPEN_IN_BROWSER are values of
     * ActionParam.openIn, not types.
     */
    public static final String OPEN_IN_APP = "in_app";
    public static final String OPEN_IN_BROWSER = "in_browser";
    public static final String ACTION_OPEN_WEB_PAGE = "open_webpage";
    public static final String ACTION_ENTER_PARKING_LOT = "enter_parking_lot";
    public static final String ACTION_OPEN_PUSH_NOTIFICATION_DIALOG = "open_push_notification_dialog";
    public static final String ACTION_OPEN_PUSH_NOTIFICATION_CONTENT = "open_push_notification_content";
    public static final String ACTION_OPEN_PUSH_NOTIFICATION_WEBPAGE = "open_push_notification_webpage";
    public static final String ACTION_OPEN_APP = "open_app";
    public static final String ACTION_PARTNER_APP = "open_partner_app";
    public static final String ACTION_ENTER_PARKING_PAY = "enter_parking_pay";
    public static final String ACTION_REGISTER_NEW_CREDIT_CARD = "enter_register_new_credit_card";
    public static final String ACTION_PAY_TAIPEI_QRCODE_BILL = "pay_taipei_qrcode_bill";
    public static final String ACTION_ENTER_PARKING_PAY_SETTING = "enter_parking_pay_setting";
    public static final String ACTION_ENTER_CARDLESS_PARKING_LOT = "enter_cardless_parkinglot";
    public static final String ACTION_ENABLE_PARKING_SPACE_PAY = "enable_parking_space_pay";  //停路邊連結
    public static final String ACTION_ENTER_INVITE_FRIENDS = "enter_invite_friends";
    public static final String ACTION_ENTER_PARKING_ACCOUNTS = "enter_parking_accounts";

    public static final String ACTION_POPUP_MESSAGE_BOX = "popup_messagebox";
    public static final String ACTION_POP_DIALOG = "popup_dialog";
    public static final String ACTION_ENTER_CURRENT_PARKING_RECORD= "enter_current_parking_record"; //停車紀錄
    public static final String ACTION_ENTER_ORDER_DETAIL = "enter_order_detail";
    public static final String ACTION_ENTER_NEW_CARD_LIST = "enter_new_card_list";

    public static final String ACTION_ENTER_REPORT_PARKINGLOT_MAP = "enter_report_parkinglot_map";

    public static final String ACTION_ENTER_REQUEST_NEW_COUPON = "enter_request_new_coupon";
    public static final String ACTION_ENTER_PARKING_SPACE_BILL_LIST = "enter_parking_space_bill_list";

    public static final String ACTION_ENTER_REGISTER_ACCOUNT = "enter_register_account";

    /**
     * The outer type. executeAction dispatches on param.type instead and does not read this field.
     */
    @SerializedName("type")
    public String type;
    @SerializedName("param")
    public ActionParam param;

    public ActionParam getParam() {
        return param;
    }

    public static class ActionParam implements Serializable {
        // 跳至連結
        @SerializedName("page")
        public String page;
        /**
         * Read only for the two webpage types. in_browser sends a well-formed URL to the external
         * browser, while in_app routes scheme links or opens the in-app browser.
         */
        @SerializedName("open_in")
        public String openIn;
        //open hover
        @SerializedName("title")
        public String title;
        @SerializedName("image")
        public String image;
        @SerializedName("message")
        public String message;
        @SerializedName("action_button_text")
        public String actionButtonText;
        @SerializedName("cancel_button_text")
        public String cancelButtonText;
        // child_app_action 是 open_push_notification_dialog 的子 action，
        // 目的是在 button 點擊時，執行。
        @SerializedName("child_app_action")
        public Action2 childAppAction;

        // open push hover
        @SerializedName("type")
        public String type;

        // enter_parking_lot
        @SerializedName("lat")
        public double lat;
        /**
         * Primitive, so a missing key leaves 0.0. It is read through Board.getLat and getLng.
         */
        @SerializedName("lng")
        public double lng;
        @SerializedName("parkinglot_id")
        public String parkinglotId;

        @SerializedName("webview_title")
        public String webviewTitle;

        //完整訂單明細 Url
        @SerializedName("detail_info_url")
        public String detailInfoUrl;

        public String getType() {
            return type;
        }

        /**
         *  Type為webpage的URL應檢查是否為合法url,
         *  或 schemeURL
         */
        public boolean isValidActionUrl() {
            // Any type other than the two webpage types counts as valid without looking at page.
            String type = getType();
            switch (type) {
                case ACTION_OPEN_PUSH_NOTIFICATION_WEBPAGE:
                case ACTION_OPEN_WEB_PAGE:
                    if ((ExtensionUtil.INSTANCE.isUrl(page) || isValidSchemeURL())) {
                        return true;
                    } else {
                        return false;
                    }
                default:
                    return true;
            }
        }

        /**
         * True only when page parses to a URI whose scheme equals parkinglotapp, compared
         * case-sensitively. A page without a scheme gives a null scheme, the equals call then
         * throws, and the catch returns false.
         */
        public boolean isValidSchemeURL() {
            if (page == null) {
                return false;
            }

            try {
                Uri parseURL = Uri.parse(page);
                return parseURL.getScheme().equals("parkinglotapp");
            } catch (Exception e) {
                return false;
            }
        }

    }
}

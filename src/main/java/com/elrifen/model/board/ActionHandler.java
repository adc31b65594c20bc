/*
 * Turns a Board's Action2 into navigation: run passes the board's action to executeAction, which
 * switches on the param type. The chosen branch starts an activity, opens a browser, shows a
 * dialog, or calls a private helper. Most helpers check login through a MainRepository built from
 * the context; when logged out they post a sticky EventBus event and then send the user to login.
 * Dialog buttons report back through three overridable callbacks keyed by the board id, and a
 * dialog's right button runs the child action through executeAction again.
 */
package com.elrifen.model.board;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elrifen.page.coupon.CouponActivity;
import com.elrifen.page.enter_credit_card.EnterCreditCardActivity;
import com.elrifen.page.enter_phone_number.EnterPhoneNumberActivity;
import com.elrifen.page.fetch_address.FetchAddressActivity;
import com.elrifen.page.invite.InviteFriendActivity;
import com.elrifen.page.manage_credit_card.ManageCreditCardActivity;
import com.elrifen.page.notify_information.NotifyInformationActivity;
import com.elrifen.page.pay_by_qrcode.PayBillByQRCodeActivity;
import com.elrifen.page.self_ticketing_car_park.RalnoRoSpaceBillsActivity;
import com.elrifen.page.street_parking_payment.ParkingSpaceQueryActivity;
import com.elrifen.page.web_browser.WebBrowserActivity;
import com.elrifen.parkinglot.MainActivity;
import com.elrifen.parkinglot.MainRepository;
import com.elrifen.parkinglot.R;
import com.elrifen.special_parking_lot.SpecialModeMapActivity;
import com.elrifen.util.ExtensionUtil;
import com.elrifen.util.IntentUtil;
import com.elrifen.util.TextUtil;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.MaterialDialog;

import app.ui.ToastUtil;

import event.InviteFriendLoginEvent;
import app.api.params.LoginDialog;
import app.api.params.LoginRequestEvent;
import event.LoginSourceEvent;
import event.NotifyListLoginEvent;
import event.ParkingPayLoginEvent;
import app.api.params.ShareUrlParam;
import app.api.params.UrlParam;

import login.LoginSources;

import applink.AppLinkOpener;
import app.links.AppLinks;
import org.greenrobot.eventbus.EventBus;


/**
 * Abstract although it declares no abstract method. Subclasses receive button clicks by overriding
 * the empty hooks at the end.
 */
public abstract class ActionHandler {
    private Activity activity;
    private Context context;
    private MainRepository repository;
    /**
     * Supplies both the action that run executes and the texts that handleDialogAction shows. Its
     * id is passed to every callback.
     */
    private Board ad;

    public ActionHandler(Activity activity, Context context, Board ad) {
        this.activity = activity;
        this.context = context;
        this.ad = ad;
        // Built once per handler. Every login, plate number, card list and position lookup below
        // goes through it.
        this.repository = new MainRepository(context);
    }

    private void directToLogin() {
        IntentUtil.INSTANCE.directToLogin(context);
    }

    /**
     * Dispatches on param.type, not on Action2.type. The board id is read once and handed to
     * whichever callback the chosen branch wires up. A type with no case leaves the switch with no
     * effect.
     */
    private void executeAction(Action2 action) {
        String id = ad.id;
        String type = action.getParam().getType();
        switch (type) {
            case Action2.ACTION_ENTER_PARKING_PAY_SETTING: {
                enterNorviRix();
                break;
            }
            case Action2.ACTION_OPEN_WEB_PAGE:
            case Action2.ACTION_OPEN_PUSH_NOTIFICATION_WEBPAGE: {
                String url = action.getParam().page;
                // The browser branch also requires page to pass isUrl. With openIn in_browser and
                // a page that fails isUrl, neither branch matches and nothing happens. An openIn
                // other than the two constants also does nothing.
                if (action.getParam().openIn.equals(Action2.OPEN_IN_BROWSER) && ExtensionUtil.INSTANCE.isUrl(url)) {
                    IntentUtil.INSTANCE.openBrowser(context, url);
                } else if (action.getParam().openIn.equals(Action2.OPEN_IN_APP)) {
                    // Scheme links are routed inside the app. Any other in_app page goes to the
                    // in-app browser together with the whole action.
                    if (action.getParam().isValidSchemeURL()) {

                        // Routes by substring, checked in this order, so the first type name found
                        // anywhere in the URL wins.
                        if (!url.isEmpty() && url.contains(Action2.ACTION_ENTER_PARKING_SPACE_BILL_LIST)) {
                            int brandId = 0;
                            Uri uri = Uri.parse(url);
                            if (uri.getQueryParameter("brand_id") != null) {
                                brandId = Integer.parseInt(uri.getQueryParameter("brand_id"));
                                Intent intent = new Intent(context, RalnoRoSpaceBillsActivity.class);
                                Bundle arguments = new Bundle();
                                arguments.putInt("brand_id", brandId);
                                intent.putExtras(arguments);
                                context.startActivity(intent);
                            }
                        } else if (!url.isEmpty() && url.contains(Action2.ACTION_ENTER_REQUEST_NEW_COUPON)) {
                            // Uses the same helpers as the matching top-level types, so a scheme
                            // link and a direct action of that type lead to the same screen.
                            enterRequestNewCoupon();
                        } else if (!url.isEmpty() && url.contains(Action2.ACTION_PAY_TAIPEI_QRCODE_BILL)) {
                            goToPayTaipei(url);
                        } else if (!url.isEmpty() && url.contains(Action2.ACTION_ENTER_CARDLESS_PARKING_LOT)) {
                            enterCardlessParkingLot();
                        } else {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            // Other scheme links go to AppLinkOpener only when some activity
                            // resolves an ACTION_VIEW intent for them. Otherwise the in-app
                            // browser loads the URL.
                            boolean isAppLink = IntentUtil.INSTANCE.isIntentAvailable(context, intent);
                            if (isAppLink) {
                                // The main screen opens what the link leaves for it; elsewhere it is brought forward.
                                if (new AppLinkOpener(context).open(uri) && !(context instanceof MainActivity)) context.startActivity(new Intent(context, MainActivity.class));
                            } else {
                                WebBrowserActivity.Companion.launch(context, url);
                            }
                        }
                    } else {
                        WebBrowserActivity.Companion.launchWithAction(context, action);
                    }
                }
                break;
            }
            case Action2.ACTION_PAY_TAIPEI_QRCODE_BILL: {
                goToPayTaipei(action.getParam().page);
                break;
            }
            case Action2.ACTION_OPEN_PUSH_NOTIFICATION_DIALOG:
                // Both dialog types show the same two-button dialog, built from the board's action
                // rather than from the action argument.
                handleDialogAction(id);
                break;
            case Action2.ACTION_POP_DIALOG: {
                handleDialogAction(id);
                break;
            }
            case Action2.ACTION_POPUP_MESSAGE_BOX: {
                // Single-button box. Its button only reports onMessageBoxClick and runs no child
                // action.
                MaterialDialog.Companion.show(context, builder -> {
                    builder.setTitle(action.getParam().title);
                    builder.setMessage(action.getParam().message);
                    builder.setCenterText(action.getParam().actionButtonText);
                    builder.setCenterAction(() -> {
                        onMessageBoxClick(id);
                        return null;
                    });
                    return null;
                });
                break;
            }
            case Action2.ACTION_OPEN_PUSH_NOTIFICATION_CONTENT: {
                openNotifyList();
                break;
            }
            case Action2.ACTION_ENTER_PARKING_LOT: {
                Action2.ActionParam param = action.getParam();
                openParkingLot(param.parkinglotId, param.lat, param.lng);
                break;
            }
            case Action2.ACTION_ENTER_PARKING_ACCOUNTS: {
                openCoupon();
                break;
            }
            case Action2.ACTION_ENTER_PARKING_PAY: {
                enterNorviRix();
                break;
            }
            case Action2.ACTION_ENTER_CURRENT_PARKING_RECORD: {
                openMiviTix(action.getParam());
                break;
            }
            case Action2.ACTION_ENTER_ORDER_DETAIL: {
                openOrderDetail(action.getParam());
                break;
            }
            case Action2.ACTION_ENTER_REPORT_PARKINGLOT_MAP: {
                openReportParkingLotMap();
                break;
            }
            // Both types open the same bill list screen after the login and plate checks.
            case Action2.ACTION_ENABLE_PARKING_SPACE_PAY:
            case Action2.ACTION_ENTER_PARKING_SPACE_BILL_LIST: {
                enterParkingSpaceBillList();
                break;
            }
            case Action2.ACTION_ENTER_NEW_CARD_LIST: {
                openCardList(id);
                break;
            }
            case Action2.ACTION_ENTER_INVITE_FRIENDS: {
                openInviteFriend();
                break;
            }
            // 打開異業聯盟App
            case Action2.ACTION_PARTNER_APP: {
                String url = action.getParam().page;
                // An empty page does nothing. Here AppLinks.canHandle, not intent resolution as in
                // the webpage branch, chooses between the app-link path and the external browser.
                if (!TextUtil.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    if (AppLinks.canHandle(uri)) {
                        if (new AppLinkOpener(context).open(uri) && !(context instanceof MainActivity)) context.startActivity(new Intent(context, MainActivity.class));
                    } else {
                        IntentUtil.INSTANCE.openBrowser(context, url);
                    }
                }
                break;
            }
            case Action2.ACTION_REGISTER_NEW_CREDIT_CARD: {
                openNewCreditCard();
                break;
            }
            case Action2.ACTION_ENTER_CARDLESS_PARKING_LOT: {
                enterCardlessParkingLot();
                break;
            }
            case Action2.ACTION_ENTER_REQUEST_NEW_COUPON: {
                enterRequestNewCoupon();
                break;
            }
            case Action2.ACTION_ENTER_REGISTER_ACCOUNT: {
                // Reverses the usual gate: the phone number screen opens only when logged out, and
                // a logged-in user gets a toast instead.
                if (!repository.isLoggedIn()) {
                    Intent intent = new Intent(context, EnterPhoneNumberActivity.class);
                    context.startActivity(intent);
                } else {
                    ToastUtil.INSTANCE.showText(context, "您已為登入狀態");
                }

                break;
            }
        }
    }

    private void goToPayTaipei(String page) {
        PayBillByQRCodeActivity.Companion.startWithUrl(context, page);
    }

    private void enterRequestNewCoupon() {
        IntentUtil.INSTANCE.directToCouponPage(context);
    }

    /**
     * Needs both login and a saved plate; the plate number is passed to ParkingSpaceQueryActivity
     * with 1. When logged out, it redirects to login without posting an event first.
     */
    private void enterCardlessParkingLot() {
        if (isLoggedIn()) {
            if (repository.getHasPlateNumber()) {
                String licensePlateNumber = repository.getCarPlateNumber();
                ParkingSpaceQueryActivity.Companion.launch(context, licensePlateNumber, 1);
            } else {
                showSettingPlateNumber();
            }
        } else {
            directToLogin();
        }
    }

    /**
     * Title, message, icon and button labels all come from the board's top-level action, so the
     * dialog shows the same texts whichever action led here.
     */
    private void handleDialogAction(String id) {
        MaterialDialog.Companion.show(context, builder -> {
            builder.setTitle(ad.action.getParam().title);
            builder.setMessage(ad.action.getParam().message);
            builder.setIconUrl(ad.action.getParam().image);
            builder.setLeftText(ad.action.getParam().cancelButtonText);
            builder.setLeftAction(() -> {
                onDialogLeftButtonClick(id);
                return null;
            });
            builder.setRightText(ad.action.getParam().actionButtonText);
            builder.setRightAction(() -> {
                Action2 childAction = ad.action.getParam().childAppAction;
                // Without a child action or its param, the right button neither reports the click
                // nor runs anything. When both are present, the callback fires before the child is
                // executed, and the child may open another dialog or screen.
                if (childAction != null && childAction.getParam() != null) {
                    onDialogRightButtonClick(id);
                    executeAction(childAction);
                }
                return null;
            });
            return null;
        });
    }

    /**
     * Checks login first and the saved plate second. A missing plate opens the plate-setting
     * dialog instead of the bill list.
     */
    private void enterParkingSpaceBillList() {
        if (isLoggedIn()) {
            if (repository.getHasPlateNumber()) {
                Intent intent = new Intent(context, ParkingSpaceQueryActivity.class);
                context.startActivity(intent);
            } else {
                showSettingPlateNumber();
            }
        } else {
            // Each login-gated method posts an event on the EventBus that names the requested
            // destination, and only then redirects to login.
            EventBus.getDefault().postSticky(new LoginSourceEvent(LoginSources.ParkingSpaceBillList.INSTANCE));
            directToLogin();
        }
    }

    private boolean isLoggedIn() {
        return repository.isLoggedIn();
    }

    /**
     * Serves both ACTION_ENTER_PARKING_PAY and ACTION_ENTER_PARKING_PAY_SETTING. Logged-in users
     * go to the main activity with no further check.
     */
    private void enterNorviRix() {
        if (isLoggedIn()) {

            IntentUtil.INSTANCE.directToMainActivity(context, 3);
        } else {
            // Posting before directToLogin means the event is already held on the bus as a sticky
            // event when the login screens start and subscribe.
            EventBus.getDefault().postSticky(new ParkingPayLoginEvent());
            directToLogin();
        }
    }

    private void openNewCreditCard() {
        if (isLoggedIn()) {
            Intent intent = new Intent(context, EnterCreditCardActivity.class);
            context.startActivity(intent);
        } else {
            EventBus.getDefault().postSticky(new LoginSourceEvent(LoginSources.NewCreditCard.INSTANCE));
            directToLogin();
        }
    }

    private void openCardList(String id) {
        if (isLoggedIn()) {
            List creditCards = repository.getCreditCardList();
            ArrayList creditCardList = new ArrayList<>(creditCards);
            ManageCreditCardActivity.Companion.start(context, creditCardList, false, false, false);
        } else {
            // When logged out, this path posts a LoginDialog, unlike the LoginSourceEvent used by
            // the bill list and new card paths.
            EventBus.getDefault().postSticky(new LoginDialog());
            directToLogin();
        }
    }

    private void openParkingLot(String parkingLotId, double lat, double lng) {
        SpecialModeMapActivity.startByParkingLotId(context, parkingLotId);
    }

    private void openCoupon() {
        if (isLoggedIn()) {
            Intent intent = new Intent(context, CouponActivity.class);
            context.startActivity(intent);
        } else {
            EventBus.getDefault().postSticky(new LoginRequestEvent());
            directToLogin();
        }
    }

    private void openInviteFriend() {
        if (isLoggedIn()) {
            Intent intent = new Intent(context, InviteFriendActivity.class);
            context.startActivity(intent);
        } else {
            EventBus.getDefault().postSticky(new InviteFriendLoginEvent());
            directToLogin();
        }
    }

    /**
     * When logged in, detailInfoUrl opens directly. Otherwise the URL goes with the login event as
     * a UrlParam; openMiviTix does the same with ShareUrlParam.
     */
    private void openOrderDetail(Action2.ActionParam actionParam) {
        if (isLoggedIn()) {
            String detailInfoUrl = actionParam.detailInfoUrl;
            WebBrowserActivity.Companion.launch(context, detailInfoUrl);
        } else {
            EventBus.getDefault().postSticky(new UrlParam(actionParam.detailInfoUrl));
            directToLogin();
        }
    }

    private void openMiviTix(Action2.ActionParam actionParam) {
        if (isLoggedIn()) {
            String detailInfoUrl = actionParam.detailInfoUrl;
            WebBrowserActivity.Companion.launch(context, detailInfoUrl);
        } else {
            EventBus.getDefault().postSticky(new ShareUrlParam(actionParam.detailInfoUrl));
            directToLogin();
        }
    }

    /**
     * No login gate. The map opens at the repository's last device position, with fixed values for
     * the remaining arguments.
     */
    private void openReportParkingLotMap() {
        LatLng latLng = repository.getLastDevicePosition();
        FetchAddressActivity.Companion.start(context, latLng.latitude, latLng.longitude, true, false, "", null, false, false, null, -1);
    }

    /**
     * Shown when a logged-in user has no plate number. Its single button leads to the main
     * activity rather than to the screen first requested.
     */
    private void showSettingPlateNumber() {
        MaterialDialog.Companion.show(context, builder -> {
            builder.setTitle(context.getString(R.string.check_plate_number_title));
            builder.setMessage(context.getString(R.string.check_plate_number_description_car));
            builder.setCenterText(context.getString(R.string.go_to_settings));
            builder.setCenterAction(() -> {
                // Uses the same argument 3 as enterNorviRix, so both open the main activity the
                // same way.
                IntentUtil.INSTANCE.directToMainActivity(context, 3);
                return null;
            });
            return null;
        });
    }

    private void openNotifyList() {
        if (isLoggedIn()) {
            NotifyInformationActivity.Companion.start(context);
        } else {
            EventBus.getDefault().postSticky(new NotifyListLoginEvent());
            directToLogin();
        }
    }

    /**
     * Executes only the board's top-level action. Child actions run later, from the dialog's right
     * button.
     */
    public void run() {
        executeAction(ad.action);
    }

    /**
     * Empty hooks for subclasses. Each receives the board id read when the action was executed.
     */
    public void onMessageBoxClick(String id) {
    }

    public void onDialogLeftButtonClick(String id) { }

    public void onDialogRightButtonClick(String id) { };
}

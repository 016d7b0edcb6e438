package com.renrario.main.config;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import core.ad.sdk.api.AdInfo;
import core.app.alipay.AlipayManager;
import core.app.callback.AppCallback;
import core.app.controller.AppController;
import core.app.controller.RequestDataCallback;
import core.app.wechat.WeChatHelper;

import com.app.baseproduct.activity.BaseActivity;
import com.app.baseproduct.activity.WebActivity;
import com.app.baseproduct.controller.AppDataController;
import com.app.baseproduct.controller.impl.BaseAppController;
import com.app.baseproduct.dialog.AdLoadDialog;
import com.app.baseproduct.form.BaseForm;
import com.app.baseproduct.form.ConfirmOrderForm;
import com.app.baseproduct.form.PrivilegeForm;
import com.app.baseproduct.form.ShopForm;
import com.app.baseproduct.form.SimpleForm;
import com.app.baseproduct.listener.ResultListener;
import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.bean.Posters;
import com.app.baseproduct.model.bean.TaoBaoB;
import com.app.baseproduct.model.protocol.ReportP;
import com.app.baseproduct.model.protocol.UserP;
import com.app.baseproduct.utils.CommonUtils;
import com.app.baseproduct.utils.NotificationUtils;
import com.app.baseproduct.utils.TaoBaoUtils;
import com.app.model.RuntimeData;
import com.app.model.form.Form;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.PaymentsP;
import com.app.model.protocol.bean.ClientUrl;
import com.app.ui.ToastManager;
import com.app.util.LogUtil;
import com.app.util.SPManager;
import com.app.wxpay.WxPayManager;
import com.google.gson.Gson;
import com.renrario.main.activity.AccountRechargeActivity;
import com.renrario.main.activity.CategoryActivity;
import com.renrario.main.activity.CommodityCofirmActivity;
import com.renrario.main.activity.CommonPrivilegeActivity;
import com.renrario.main.activity.DiscountActivity;
import com.renrario.main.activity.DrawVideoFullScreenActivity;
import com.renrario.main.activity.ExchangeCommodityCofirmActivity;
import com.renrario.main.activity.ExchangeCurrencyListActivity;
import com.renrario.main.activity.ExchangeItemDetailsActivity;
import com.renrario.main.activity.FavourableGasolineListActivity;
import com.renrario.main.activity.GasStationActivity;
import com.renrario.main.activity.JdGetTicketDetailsActivity;
import com.renrario.main.activity.LoginActivateCardActivity;
import com.renrario.main.activity.LoginSelectActivity;
import com.renrario.main.activity.LoginWithPhoneActivity;
import com.renrario.main.activity.MainActivity;
import com.renrario.main.activity.MyOrderActivity;
import com.renrario.main.activity.OrderDetailsActivity;
import com.renrario.main.activity.PddGetTicketDetailsActivity;
import com.renrario.main.activity.PrivilegeListActivity;
import com.renrario.main.activity.ProductDetailsActivity;
import com.renrario.main.activity.RechargeOrderListActivity;
import com.renrario.main.activity.RecommandListActivity;
import com.renrario.main.activity.SearchActivity;
import com.renrario.main.activity.SignInActivity;
import com.renrario.main.activity.SpecialOfferDetailsActivity;
import com.renrario.main.activity.SystemMsgActivity;
import com.renrario.main.activity.TaoBaoGetTicketDetailsActivity;
import com.renrario.main.activity.TestContentLivePageActivity;
import com.renrario.main.activity.ThirdLoginBindPhoneActivity;
import com.renrario.main.activity.TicketOrderActivity;
import com.renrario.main.activity.ZeroFreeBuyDetailsActivity;
import com.renrario.main.dialog.AdCurrencyDialog;
import com.renrario.main.dialog.AdGetPhoneBillDialog;
import com.renrario.main.dialog.AdPhoneBillDialog;
import com.renrario.main.dialog.CardMemberDialog;
import com.renrario.main.dialog.NoticeRewardDialog;
import com.renrario.main.dialog.PostersDialog;
import com.renrario.main.third.ShareCardDialog;
import com.renrario.main.third.ThirdAuthManager;
import com.ttad.main.callback.InteractionAdListener;
import com.ttad.main.callback.RewardVideoAdListener;
import com.ttad.main.mode.TopOnAdError;
import com.ttad.main.util.InteractionAdLoader;
import com.ttad.main.util.RewardVideoAdLoader;

import third.jd.open.util.JdLauncher;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Gives the framework's generic callbacks (login required, logout, open app function, go to main)
 * this app's activities. The reward state lives in instance fields, so every reward video started
 * through one instance uses the same two fields.
 */
public class AppUrlHandler extends BaseAppController {

    /**
     * Holds the server's reward result once the report made in onReward succeeds. It is consumed
     * and cleared either by onAdClose or by the report callback itself if the ad has already
     * closed.
     */
    private ReportP pendingReport; // 待发放奖励
    /**
     * Starts true and is reset to true by showRewardVideoAd. onAdClose sets it false only when no
     * result has arrived yet, which tells the later report callback to dispatch at once. If the ad
     * closes and no successful report ever arrives, it stays false until the next
     * showRewardVideoAd.
     */
    private boolean rewardReady = true; // 为false时表示广告已关闭、奖励结果待处理

    @Override
    public void updateSid(final String userId, final AppCallback tip) {
        super.updateSid(userId, tip);
    }

    @Override
    protected void handleUrl(String url) {

    }

    /**
     * Passes the URL to JdLauncher.open exactly as received.
     */
    @Override
    public void openJD(String url) {
        JdLauncher.open(url);
    }

    /**
     * The server logout is requested first, and all local teardown happens inside its callback.
     * The teardown never looks at userP, so it runs for any response delivered to dataCallback,
     * including null.
     */
    @Override
    public void loginOut() {
        AppDataController.getInstance().logout(new RequestDataCallback<UserP>() {
            @Override
            public void dataCallback(UserP userP) {
                super.dataCallback(userP);

                // Third-party auth logout needs an Activity, so it is skipped when none is
                // current; the rest of the teardown still runs.
                Activity mActivity = RuntimeData.getInstance().getCurrentActivity();
                if (mActivity != null) {
                    ThirdAuthManager.getInstance().logout(mActivity);
                }
                // Every tracked activity is finished before the login selector starts with
                // isOpenNewTask set, so the login screen opens after the old stack is gone.
                CardRuntimeData.getInstance().finishActivityAll();
                Form form = new BaseForm();
                form.isOpenNewTask = true;
                goTo(LoginSelectActivity.class, form);

                // The TaoBaoUtils session is cleared only when it reports being logged in; the
                // bare callback ignores the outcome.
                if (TaoBaoUtils.isLogin()) {
                    TaoBaoUtils.logout(new RequestDataCallback<Boolean>());
                }
            }
        });

    }

    /**
     * Unlike loginOut, the teardown here runs at once and makes no server logout request.
     * Afterwards the base class still receives errorReason and gotoUrl.
     */
    @Override
    public void needLogin(String errorReason, String gotoUrl) {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity != null) {
            // The restart is skipped when the login selector is already current, so repeated
            // needLogin calls do not stack another LoginSelectActivity. The third-party logout
            // below still runs in both cases.
            if (!(activity instanceof LoginSelectActivity)) {
                CardRuntimeData.getInstance().finishActivityAll();
                Form form = new BaseForm();
                form.isOpenNewTask = true;
                goTo(LoginSelectActivity.class, form);
            }

            ThirdAuthManager.getInstance().logout(activity);
        }
        if (TaoBaoUtils.isLogin()) {
            TaoBaoUtils.logout(new RequestDataCallback<Boolean>());
        }

        super.needLogin(errorReason, gotoUrl);
    }

    /**
     * A null form opens the phone-login screen with no extras; otherwise the form is passed
     * through unchanged.
     */
    @Override
    public void goToLoginWithPhone(BaseForm form) {
        if (form == null) {
            goTo(LoginWithPhoneActivity.class);
        } else {
            goTo(LoginWithPhoneActivity.class, form);
        }
    }

    /**
     * The base behaviour runs first. Then CardRuntimeData finishes activities keyed by
     * MainActivity's simple name, and only after that is MainActivity opened with the given form.
     */
    @Override
    public void goToMainActivity(BaseForm form) {
        super.goToMainActivity(form);
        CardRuntimeData.getInstance().finishActivityTo(MainActivity.class.getSimpleName());
        goTo(MainActivity.class, form);
    }

    @Override
    public void goGasList() {
        goTo(FavourableGasolineListActivity.class);
    }

    /**
     * gas_id travels in the generic id field and oil_no in its own field. routeUrl only calls this
     * after checking that gas_id is non-empty; oil_no may be null.
     */
    public void goGasDetail(String gas_id, String oil_no) {
        BaseForm form = new BaseForm();
        form.setId(gas_id);
        form.setOil_no(oil_no);
        goTo(GasStationActivity.class, form);
    }

    /**
     * id and clickFrom are always written, even when null, but an empty currency or pid is left
     * unset rather than stored as an empty string. For example goProductsDetails("12", "home", "",
     * "p1") sets id, click_from and pid but no currency.
     */
    public void goProductsDetails(String id, String clickFrom, String currency, String pid) {
        BaseForm form = new BaseForm();
        form.setId(id);
        form.setClick_from(clickFrom);
        if (!TextUtils.isEmpty(currency)) {
            form.setCurrency(currency);
        }
        if (!TextUtils.isEmpty(pid)) {
            form.setPid(pid);
        }
        goTo(ProductDetailsActivity.class, form);
    }

    /**
     * Uses the same form rules as goProductsDetails but opens ExchangeItemDetailsActivity;
     * routeUrl uses it for exchange product links.
     */
    public void goExchangeProductsDetails(String id, String clickFrom, String currency, String pid) {
        BaseForm form = new BaseForm();
        form.setId(id);
        form.setClick_from(clickFrom);

        if (!TextUtils.isEmpty(currency)) {
            form.setCurrency(currency);
        }
        if (!TextUtils.isEmpty(pid)) {
            form.setPid(pid);
        }
        goTo(ExchangeItemDetailsActivity.class, form);
    }

    @Override
    public void goTosearch(BaseForm form) {
        goTo(SearchActivity.class, form);
    }

    /**
     * Private helper that is used only by the self_coupons detail route in routeUrl.
     */
    private void goSpecialOfferDetails(BaseForm form) {
        goTo(SpecialOfferDetailsActivity.class, form);
    }

    /**
     * Acts only when the current activity is a BaseActivity; otherwise the call does nothing.
     * TaoBaoUtils.login runs first and, if it returns a TaoBaoB, authorize runs with the given
     * currency. A null result counts as failure: the session is logged out and a failure toast
     * appears if the activity is still alive.
     */
    public void taoBaoUnionThird(String currency) {
        Activity mActivity = RuntimeData.getInstance().getCurrentActivity();
        if (mActivity != null && mActivity instanceof BaseActivity) {
            final BaseActivity baseActivity = (BaseActivity) mActivity;
            TaoBaoUtils.login(new RequestDataCallback<TaoBaoB>() {
                @Override
                public void dataCallback(TaoBaoB b) {
                    super.dataCallback(b);
                    if (b != null) {
                        TaoBaoUtils.authorize(baseActivity, currency);
                    } else {
                        TaoBaoUtils.logout(null);
                        if (baseActivity != null && !baseActivity.isDestroyed() && !baseActivity.isFinishing()) {
                            baseActivity.showToast("授权失败");
                        }
                    }
                }
            });
        }
    }

    /**
     * The link is first routed locally, and then the base implementation is still called with the
     * same arguments, so both handlers see every link.
     */
    @Override
    public void openAppFunction(String url, String currency, AppCallback tip) {
        routeUrl(url);
        super.openAppFunction(url, currency, tip);
    }

    // 解析 app:// 协议链接并执行对应操作
    private void routeUrl(String url) {
        String path = url;
        LogUtil.debug("jt", "app" + url);
        ClientUrl clientUrl = new ClientUrl(url);
        if (url.contains("?")) {
            path = url.split("\\?")[0];
        }
        // The first switch maps each known path to a number, and the second switch acts on that
        // number. Every branch overwrites the initial 0, and unknown paths get -1 so they reach
        // the default branch below.
        int key = 0;
        switch (path) {
            case "app://union_coupons/detail":
                key = 0;
                break;
            case "app://union_coupons/tbk_zero_buy_detail":
                key = 1;
                break;
            case "app://bottom_tab/fix":
                key = 2;
                break;
            case "app://users/new":
                key = 3;
                break;
            case "app://users/logout":
                key = 4;
                break;
            case "app://cars/list":
                key = 5;
                break;
            case "app://cars/detail":
                key = 6;
                break;
            case "app://self_coupons/detail":
                key = 7;
                break;
            case "app://products/self_product_detail":
                key = 8;
                break;
            case "app://floor_detail":
                key = 9;
                break;
            case "app://coupons/list":
                key = 10;
                break;
            case "app://products/search":
                key = 11;
                break;
            case "app://privilege/list":
                key = 12;
                break;
            case "app://card_share":
                key = 13;
                break;
            case "app://users/third_auth":
                key = 14;
                break;
            case "app://back":
                key = 15;
                break;
            case "app://self_product_list":
                key = 16;
                break;
            case "app://order_products/straight":
                key = 17;
                break;
            case "app://products/search_list":
                key = 18;
                break;
            case "app://union_third_auth":
                key = 19;
                break;
            case "app://products/coupon_straight_list":
                key = 20;
                break;
            case "app://common_privilege_list":
                key = 21;
                break;
            case "app://messages/list":
                key = 22;
                break;
            case "app://card_share_v2":
                key = 23;
                break;
            case "app://score_system/sign_in":
                key = 24;
                break;
            case "app://score_system/exchange_product_detail":
                key = 25;
                break;
            case "app://web_shop/confirm_order":
                key = 26;
                break;
            case "app://web_shop/active_confirm_order":
                key = 27;
                break;
            case "app://web_shop/order_detail":
                key = 28;
                break;
            case "app://order_products/coupon":
                key = 29;
                break;
            case "app://union_products/jd_product_detail":
                key = 30;
                break;
            case "app://union_products/pdd_product_detail":
                key = 31;
                break;
            case "app://sign_in/toast_v2":
                key = 32;
                break;
            case "app://sec_kill_success/toast":
                key = 33;
                break;
            case "app://sec_kill/toast":
                key = 34;
                break;
            case "app://reward_video_v2":
                key = 35;
                break;
            case "app://kuaishou/content":
                key = 36;
                break;
            case "app://table_screen_video":
                key = 37;
                break;
            case "app://messages/remind":
                key = 38;
                break;
            case "app://score_system/product_list":
                key = 39;
                break;
            case "app://notice/reward":
                key = 40;
                break;
            case "app://users/no_activate_choice_view":
                key = 41;
                break;
            case "app://users/buy_card_popup":
                key = 42;
                break;
            case "app://users/update_mobile":
                key = 43;
                break;
            case "app://home/refresh":
                key = 44;
                break;
            case "app://orders/self_product_orders":
                key = 45;
                break;
            case "app://calendar/write_memo":
                key = 46;
                break;
            case "app://report/steps":
                key = 47;
                break;
            case "app://m/payments/pay":
                key = 48;
                break;
            case "app://immersive_video":
                key = 49;
                break;
            default:
                key = -1;
                break;
        }

        // Several branches end with return instead of break. Nothing follows this switch in
        // routeUrl, so both simply end the method.
        switch (key) {
            // Coupon detail: id, currency, pid and click_from are copied as they come, even when
            // missing. The self-coupon, Jd and Pdd branches, by contrast, skip an empty pid or
            // currency.
            case 0:
                String id = clientUrl.getQuery("id");
                String clickFrom = clientUrl.getQuery("click_from");
                String currency = clientUrl.getQuery("currency");
                String pid = clientUrl.getQuery("pid");
                BaseForm form = new BaseForm();
                form.setId(id);
                form.setCurrency(currency);
                form.setPid(pid);
                form.setClick_from(clickFrom);
                goTo(TaoBaoGetTicketDetailsActivity.class, form);
                break;
            // Takes the same parameters as key 0 but opens ZeroFreeBuyDetailsActivity. It reuses
            // the locals declared in case 0, since all cases of a switch share one scope.
            case 1:
                id = clientUrl.getQuery("id");
                clickFrom = clientUrl.getQuery("click_from");
                currency = clientUrl.getQuery("currency");
                pid = clientUrl.getQuery("pid");
                form = new BaseForm();
                form.setId(id);
                form.setCurrency(currency);
                form.setPid(pid);
                form.setClick_from(clickFrom);
                goTo(ZeroFreeBuyDetailsActivity.class, form);
                break;
            // Bottom tab switch: activities are finished down to MainActivity, then a broadcast
            // with action "action.app.current.tab" carries the tab in the form's type and the
            // currency. index goes through Integer.parseInt, so the link must carry a numeric
            // index; for example index=2 gives type 2.
            case 2:
                String index = clientUrl.getQuery("index");
                String tab_currency = clientUrl.getQuery("currency");
                CardRuntimeData.getInstance().finishActivityTo(MainActivity.class.getSimpleName());
                Intent intent = new Intent("action.app.current.tab");
                form = new BaseForm();
                form.setCurrency(tab_currency);
                form.setType(Integer.parseInt(index));
                AppController.getInstance().sendBroadcast(intent, form);
                break;
            // Finishes all activities and opens the login selector. No server logout is made and
            // isOpenNewTask is not set here, unlike loginOut.
            case 3:
                CardRuntimeData.getInstance().finishActivityAll();
                goTo(LoginSelectActivity.class);
                break;
            case 4:
                loginOut();
                break;
            case 5:
                goGasList();
                break;
            // A missing or empty gas_id makes this route do nothing at all.
            case 6:
                String gas_id = clientUrl.getQuery("gas_id");
                if (TextUtils.isEmpty(gas_id)) {
                    break;
                }
                String oil_no = clientUrl.getQuery("oil_no");
                goGasDetail(gas_id, oil_no);
                break;
            // Self-operated coupon detail: id and click_from are always set, while pid and
            // currency are set only when non-empty.
            case 7:
                String detail_id = clientUrl.getQuery("id");
                String detail_clickFrom = clientUrl.getQuery("click_from");
                String detail_currency = clientUrl.getQuery("currency");
                String detail_pid = clientUrl.getQuery("pid");
                BaseForm detail_form = new BaseForm();
                detail_form.setId(detail_id);
                if (!TextUtils.isEmpty(detail_pid)) {
                    detail_form.setPid(detail_pid);
                }
                detail_form.setClick_from(detail_clickFrom);
                if (!TextUtils.isEmpty(detail_currency)) {
                    detail_form.setCurrency(detail_currency);
                }
                goSpecialOfferDetails(detail_form);
                break;
            case 8:
                goProductsDetails(clientUrl.getQuery("id"), clientUrl.getQuery("click_from"), clientUrl.getQuery("currency"), clientUrl.getQuery("pid"));
                break;
            // The floor detail list needs floor_config_id, which is passed as the form id; the
            // link is ignored when it is empty.
            case 9:
                String floor_config_id = clientUrl.getQuery("floor_config_id");
                if (!TextUtils.isEmpty(floor_config_id)) {
                    BaseForm floor_Form = new BaseForm();
                    floor_Form.setId(floor_config_id);
                    goTo(RecommandListActivity.class, floor_Form);
                }
                break;
            // category_id is passed as the form id of the discount list; without it nothing opens.
            case 10:
                String category_id = clientUrl.getQuery("category_id");
                if (!TextUtils.isEmpty(category_id)) {
                    BaseForm couponForm = new BaseForm();
                    couponForm.setId(category_id);
                    goTo(DiscountActivity.class, couponForm);
                }
                break;
            case 11:
                goTo(SearchActivity.class);
                break;
            // The privilege list opens only when both floor_config_id and model_type are present.
            // The id parameter is optional and copied even when empty.
            case 12:
                String FloorId = clientUrl.getQuery("id");
                String floor_configId = clientUrl.getQuery("floor_config_id");
                String model_type = clientUrl.getQuery("model_type");
                if (!TextUtils.isEmpty(floor_configId) && !TextUtils.isEmpty(model_type)) {
                    PrivilegeForm floorForm = new PrivilegeForm();
                    floorForm.setId(FloorId);
                    floorForm.setFloor_config_id(floor_configId);
                    floorForm.setModel_type(model_type);
                    goTo(PrivilegeListActivity.class, floorForm);
                }
                break;
            // Shares the card with the fixed share source "1". The v2 route (key 23) lets the link
            // choose the source and currency instead.
            case 13:
                if (RuntimeData.getInstance().getCurrentActivity() != null) {
                    ShareCardDialog cardDialog = new ShareCardDialog(RuntimeData.getInstance().getCurrentActivity());
                    cardDialog.setShareSource("1");
                    cardDialog.show();
                }
                break;
            case 14:
                // The currency parameter serves as the share user id here. When non-empty, it is
                // saved through ThirdAuthManager.saveCurrency before authorize is called.
                final String share_user_id = clientUrl.getQuery("currency");
                final Activity mActivity = RuntimeData.getInstance().getCurrentActivity();
                if (mActivity == null) {
                    break;
                }

                // 判断是否安装微信客户端
                if (!WeChatHelper.getInstance(mActivity).isInstalled()) {
                    // Authorization stops here with a toast when WeChatHelper reports the client
                    // is not installed.
                    ToastManager.getInstance().showToast(mActivity, "你还未安装微信");
                    break;
                }

                if (!TextUtils.isEmpty(share_user_id)) {
                    ThirdAuthManager.getInstance().saveCurrency(share_user_id);
                }
                // With error 0, a non-empty url is opened. Otherwise js_callback_fun is run as a
                // javascript: URL in the web view of the captured activity, but only if that
                // activity is a WebActivity or MainActivity. The success toast shows in either
                // case, while a non-zero error or a null result produces no feedback.
                ThirdAuthManager.getInstance().authorize(mActivity, (source, object) -> {
                    if (object != null) {
                        int errorCode = object.getInteger("error");
                        String callbackUrl = object.getString("url");
                        String callbackJs = object.getString("js_callback_fun");
                        if (errorCode == 0) {
                            if (!TextUtils.isEmpty(callbackUrl)) {
                                CommonUtils.openUrl(callbackUrl);
                            } else if (!TextUtils.isEmpty(callbackJs) && mActivity != null) {
                                if (mActivity instanceof WebActivity) {
                                    WebActivity webActivity = (WebActivity) mActivity;
                                    WebView wv_main = webActivity.getWebView();
                                    if (wv_main != null) {
                                        wv_main.loadUrl("javascript:" + callbackJs);
                                    }
                                } else if (mActivity instanceof MainActivity) {
                                    MainActivity mainActivity = (MainActivity) mActivity;
                                    WebView wv_main = mainActivity.getWebView();
                                    if (wv_main != null) {
                                        wv_main.loadUrl("javascript:" + callbackJs);
                                    }
                                }
                            }
                            ToastManager.getInstance().showToast(mActivity, "授权成功");
                        }
                    }
                }, "app://users/third_auth");
                break;
            // Closes the current activity unless it is MainActivity, so this link never finishes
            // the main screen.
            case 15:
                Activity activity = RuntimeData.getInstance().getCurrentActivity();
                if (activity != null && !(activity instanceof MainActivity)) {
                    activity.finish();
                }
                break;
            // CategoryActivity gets a ShopForm with floor name, pid, currency and floor_config_id
            // copied as given, including empty values.
            case 16:
                String floor_name = clientUrl.getQuery("floor_name");
                String shop_floor_config_id = clientUrl.getQuery("floor_config_id");
                String shop_pid = clientUrl.getQuery("pid");
                String shop_currency = clientUrl.getQuery("currency");
                ShopForm shopForm = new ShopForm();
                shopForm.setFloor_name(floor_name);
                shopForm.setPid(shop_pid);
                shopForm.setCurrency(shop_currency);
                shopForm.setFloor_config_id(shop_floor_config_id);
                goTo(CategoryActivity.class, shopForm);
                break;
            case 17:
                goTo(RechargeOrderListActivity.class);
                break;
            // Search list: key_word travels in the form's nickname field, together with currency
            // and union_type. The route is dropped when key_word is empty, and goTosearch then
            // opens SearchActivity.
            case 18:
                String key_word = clientUrl.getQuery("key_word");
                String currency2 = clientUrl.getQuery("currency");
                String union_type = clientUrl.getQuery("union_type");
                if (!TextUtils.isEmpty(key_word)) {
                    BaseForm strForm = new BaseForm();
                    strForm.setNickname(key_word);
                    strForm.setCurrency(currency2);
                    strForm.setUnion_type(union_type);
                    goTosearch(strForm);
                }
                break;
            // Only union_third_name "taobao" is handled; any other name is ignored. The currency
            // parameter is forwarded as the share user id.
            case 19:
                String union_third_name = clientUrl.getQuery("union_third_name");
                String share_user_id2 = clientUrl.getQuery("currency");
                if (TextUtils.equals(union_third_name, "taobao")) {
                    taoBaoUnionThird(share_user_id2);
                }
                break;
            // brand_id and currency are optional and set only when non-empty;
            // AccountRechargeActivity opens either way.
            case 20:
                String brandId = clientUrl.getQuery("brand_id");
                String couponCurrency = clientUrl.getQuery("currency");
                BaseForm couponForm = new BaseForm();
                if (!TextUtils.isEmpty(brandId)) couponForm.setBrand_id(brandId);
                if (!TextUtils.isEmpty(couponCurrency)) couponForm.setCurrency(couponCurrency);
                goTo(AccountRechargeActivity.class, couponForm);
                break;
            case 21:
                goTo(CommonPrivilegeActivity.class);
                break;
            // Without currency the message list opens with no form; with currency, it is passed in
            // a BaseForm.
            case 22:
                String currency_meg = clientUrl.getQuery("currency");
                if (TextUtils.isEmpty(currency_meg)) {
                    goTo(SystemMsgActivity.class);
                } else {
                    BaseForm msgForm = new BaseForm();
                    msgForm.setCurrency(currency_meg);
                    goTo(SystemMsgActivity.class, msgForm);
                }
                break;
            case 23:
                // Needs share_source. Without it no dialog is built, and the currency is added
                // only when non-empty.
                Activity mActivity2 = RuntimeData.getInstance().getCurrentActivity();
                if (mActivity2 != null) {
                    String source = clientUrl.getQuery("share_source");
                    if (!TextUtils.isEmpty(source)) {
                        ShareCardDialog cardDialog = new ShareCardDialog(RuntimeData.getInstance().getCurrentActivity());
                        cardDialog.setShareSource(source);
                        String currency_source = clientUrl.getQuery("currency");
                        if (!TextUtils.isEmpty(currency_source)) {
                            cardDialog.setCurrency(currency_source);
                        }
                        // The dialog is shown only while mActivity2 is alive; return here just
                        // ends routeUrl, like break.
                        if (mActivity2.isFinishing() || mActivity2.isDestroyed()) {
                            return;
                        } else {
                            cardDialog.show();
                        }
                    }
                }
                break;
            case 24:
                goTo(SignInActivity.class);
                break;
            case 25:
                goExchangeProductsDetails(clientUrl.getQuery("id"), clientUrl.getQuery("click_from"), clientUrl.getQuery("currency"), clientUrl.getQuery("pid"));
                break;
            // Confirm order: sku_id, num, currency and the raw json_data string go into a
            // ConfirmOrderForm without any parsing. Key 27 fills the form the same way but opens
            // ExchangeCommodityCofirmActivity.
            case 26:
                String sku_id = clientUrl.getQuery("sku_id");
                String num = clientUrl.getQuery("num");
                String data = clientUrl.getQuery("json_data");
                String currency_card = clientUrl.getQuery("currency");
                ConfirmOrderForm cardForm = new ConfirmOrderForm();
                cardForm.setNum(num);
                cardForm.setSku_id(sku_id);
                cardForm.setCurrency(currency_card);
                cardForm.setJson_data(data);
                goTo(CommodityCofirmActivity.class, cardForm);
                break;
            case 27:
                String active_sku_id = clientUrl.getQuery("sku_id");
                String active_num = clientUrl.getQuery("num");
                String active_data = clientUrl.getQuery("json_data");
                String active_currency = clientUrl.getQuery("currency");
                ConfirmOrderForm activeOrderForm = new ConfirmOrderForm();
                activeOrderForm.setNum(active_num);
                activeOrderForm.setSku_id(active_sku_id);
                activeOrderForm.setCurrency(active_currency);
                activeOrderForm.setJson_data(active_data);
                goTo(ExchangeCommodityCofirmActivity.class, activeOrderForm);
                break;
            case 28:
                // Order detail needs order_no; an empty value makes the link do nothing.
                String order_no = clientUrl.getQuery("order_no");
                if (!TextUtils.isEmpty(order_no)) {
                    SimpleForm orderForm = new SimpleForm();
                    orderForm.setOrder_no(order_no);
                    goTo(OrderDetailsActivity.class, orderForm);
                }
                break;
            case 29:
                goTo(TicketOrderActivity.class);
                break;
            // Jd product detail uses the same form rules as the self-coupon branch: pid and
            // currency only when non-empty.
            case 30:
                String jd_id = clientUrl.getQuery("id");
                String jd_clickFrom = clientUrl.getQuery("click_from");
                String jd_currency = clientUrl.getQuery("currency");
                String jd_pid = clientUrl.getQuery("pid");
                BaseForm jd_form = new BaseForm();
                jd_form.setId(jd_id);
                if (!TextUtils.isEmpty(jd_pid)) {
                    jd_form.setPid(jd_pid);
                }
                jd_form.setClick_from(jd_clickFrom);
                if (!TextUtils.isEmpty(jd_currency)) {
                    jd_form.setCurrency(jd_currency);
                }
                goTo(JdGetTicketDetailsActivity.class, jd_form);
                break;
            // Pdd product detail, with the same form rules as the Jd branch above.
            case 31:
                String pdd_id = clientUrl.getQuery("id");
                String pdd_clickFrom = clientUrl.getQuery("click_from");
                String pdd_currency = clientUrl.getQuery("currency");
                String pdd_pid = clientUrl.getQuery("pid");
                BaseForm pdd_form = new BaseForm();
                pdd_form.setId(pdd_id);
                if (!TextUtils.isEmpty(pdd_pid)) {
                    pdd_form.setPid(pdd_pid);
                }
                pdd_form.setClick_from(pdd_clickFrom);
                if (!TextUtils.isEmpty(pdd_currency)) {
                    pdd_form.setCurrency(pdd_currency);
                }
                goTo(PddGetTicketDetailsActivity.class, pdd_form);
                break;
            // Sign-in result: title, desc, reward, button, url, type, ad_id and currency go
            // straight into AdCurrencyDialog. Nothing is shown when the current activity is
            // missing or closing.
            case 32:
                LogUtil.debug("devuser", "url:" + url);
                final String title_sign = clientUrl.getQuery("title");
                String desc_sign = clientUrl.getQuery("desc");
                String reward_sign = clientUrl.getQuery("reward");
                String button_sign = clientUrl.getQuery("button");
                final String url_sign = clientUrl.getQuery("url");
                final String ad_id_sign = clientUrl.getQuery("ad_id");
                final String currency_sign = clientUrl.getQuery("currency");
                final String type_sign = clientUrl.getQuery("type");

                final Activity mActivity3 = RuntimeData.getInstance().getCurrentActivity();
                if (mActivity3 == null || mActivity3.isFinishing() || mActivity3.isDestroyed()) {
                    return;
                }
                final AdCurrencyDialog currencyDialog = new AdCurrencyDialog(mActivity3, title_sign, desc_sign, reward_sign, button_sign, url_sign, type_sign, ad_id_sign, currency_sign);
                currencyDialog.show();
                // The listener is attached after show(). Whatever code it reports, it then looks
                // at CardRuntimeData's pending posters.
                currencyDialog.setResultListener(new ResultListener() {
                    @Override
                    public void onResult(int code, Object data) {
                        // 弹出其他弹窗
                        List<Posters> postersList2 = CardRuntimeData.getInstance().getPostersList();
                        // A null or empty poster list means there is nothing more to show.
                        if (postersList2 == null || postersList2.size() == 0) {
                            return;
                        }

                        // Scans every poster: the last one of type 1 is kept for the dialog, and
                        // every type-3 poster has its URL opened. For example types [1, 3] open
                        // the type-3 URL and skip the dialog, while [1, 1] shows the second
                        // poster. Other types are ignored.
                        Posters p1 = null;
                        boolean isOpenUrl = false;
                        for (Posters p : postersList2) {
                            switch (p.getType()) {
                                case 1:
                                    p1 = p;
                                    break;
                                case 3:
                                    CommonUtils.openUrl(p.getUrl());
                                    isOpenUrl = true;
                                    break;
                            }
                        }

                        // The poster dialog needs a big image and an alive activity. The list is
                        // cleared only when the dialog is shown, so it is kept after a URL was
                        // opened.
                        if (!isOpenUrl && p1 != null && p1.getPoster_big() != null) {
                            if (mActivity3 == null || mActivity3.isFinishing() || mActivity3.isDestroyed()) {
                                return;
                            } else {
                                PostersDialog postersDialog = new PostersDialog(mActivity3);
                                postersDialog.setPoster(p1.getPoster_big());
                                postersDialog.show();
                                CardRuntimeData.getInstance().setPostersList(null);
                            }
                        }
                    }
                });
                break;
            // Both flash-sale paths share this branch. A non-empty win_title selects
            // AdGetPhoneBillDialog with the win icon, title and description; otherwise
            // AdPhoneBillDialog gets only the basic fields.
            case 33:
            case 34:
                final String sec_kill_title = clientUrl.getQuery("title");
                String sec_kill_desc = clientUrl.getQuery("desc");
                String sec_kill_reward = clientUrl.getQuery("reward");
                String sec_kill_button = clientUrl.getQuery("button");
                final String sec_kill_url = clientUrl.getQuery("url");
                final String sec_kill_ad_id = clientUrl.getQuery("ad_id");
                String sec_kill_currency = clientUrl.getQuery("currency");
                String sec_kill_type = clientUrl.getQuery("type");
                String sec_kill_winIconUrl = clientUrl.getQuery("win_icon_url");
                String sec_kill_winTitle = clientUrl.getQuery("win_title");
                String sec_kill_winDesc = clientUrl.getQuery("win_desc");
                Activity mActivity4 = RuntimeData.getInstance().getCurrentActivity();
                if (mActivity4 == null || mActivity4.isFinishing() || mActivity4.isDestroyed()) {
                    return;
                } else {
                    // 秒杀成功的话弹出话费券弹窗
                    if (!TextUtils.isEmpty(sec_kill_winTitle)) {
                        AdGetPhoneBillDialog adGetPhoneBillDialog = new AdGetPhoneBillDialog(mActivity4, sec_kill_title, sec_kill_desc, sec_kill_reward, sec_kill_button,
                                sec_kill_winIconUrl, sec_kill_winTitle, sec_kill_winDesc, sec_kill_url, sec_kill_type, sec_kill_ad_id, sec_kill_currency);
                        adGetPhoneBillDialog.show();
                    } else {
                        AdPhoneBillDialog phoneBillDialog = new AdPhoneBillDialog(mActivity4, sec_kill_title, sec_kill_desc, sec_kill_reward, sec_kill_button, sec_kill_url,
                                sec_kill_type, sec_kill_ad_id, sec_kill_currency);
                        phoneBillDialog.show();
                    }
                }
                break;
            // See showRewardVideoAd for how the reward callback is coordinated with closing the
            // ad.
            case 35:
                showRewardVideoAd(clientUrl, url);
                break;
            case 36:
                goTo(TestContentLivePageActivity.class);
                break;
            // Interaction ad: ad_id and currency from the link are used for loading and for every
            // report. Nothing loads when the current activity is missing or closing.
            case 37:
                String table_ad_id = clientUrl.getQuery("ad_id");
                String table_currency = clientUrl.getQuery("currency");
                Activity table_mActivity = RuntimeData.getInstance().getCurrentActivity();
                if (table_mActivity == null || table_mActivity.isFinishing() || table_mActivity.isDestroyed()) {
                    return;
                }
                InteractionAdLoader interactionAdLoader = new InteractionAdLoader(table_mActivity);
                interactionAdLoader.loadAd(table_ad_id);
                interactionAdLoader.setAdListener(new InteractionAdListener() {
                    @Override
                    public void onAdClose(AdInfo entity) {
                        // 弹出其他弹窗
                        List<Posters> postersList3 = CardRuntimeData.getInstance().getPostersList();
                        if (postersList3 == null || postersList3.size() == 0) {
                            return;
                        }

                        // Handles posters like the sign-in branch, except that type 2 (not 3)
                        // opens a URL here; the last type-1 poster is still kept for the dialog.
                        Posters p2 = null;
                        boolean isOpenUrl = false;
                        for (Posters p : postersList3) {
                            switch (p.getType()) {
                                case 1:
                                    p2 = p;
                                    break;
                                case 2:
                                    CommonUtils.openUrl(p.getUrl());
                                    isOpenUrl = true;
                                    break;
                            }
                        }

                        // As above, the poster list is cleared only after the dialog is actually
                        // shown.
                        if (!isOpenUrl && p2 != null && p2.getPoster_big() != null) {
                            if (table_mActivity == null || table_mActivity.isFinishing() || table_mActivity.isDestroyed()) {
                                return;
                            } else {
                                PostersDialog postersDialog = new PostersDialog(table_mActivity);
                                postersDialog.setPoster(p2.getPoster_big());
                                postersDialog.show();
                                CardRuntimeData.getInstance().setPostersList(null);
                            }
                        }

                    }

                    @Override
                    public void onAdClick(AdInfo entity) {
                        // Reports use kind "interaction_express_ad" with "3", plus the network and
                        // placement ids from AdInfo. The empty callbacks ignore the results.
                        AppDataController.getInstance().reportAdClick("interaction_express_ad", "3", table_currency, table_ad_id, entity.getNetworkId(), entity.getPlacementId(), new RequestDataCallback<GeneralResultP>());
                    }

                    @Override
                    public void onAdShow(AdInfo entity) {
                        AppDataController.getInstance().reportAdShow("interaction_express_ad", "3", table_currency, table_ad_id, entity.getNetworkId(), entity.getPlacementId(), new RequestDataCallback<GeneralResultP>());
                    }

                    @Override
                    public void onAdLoadFailed(TopOnAdError error) {
                        // The numeric error code is sent as a string; for example, code 4001
                        // becomes "4001".
                        AppDataController.getInstance().reportAdError("interaction_express_ad", table_ad_id, "3", String.valueOf(error.getCode()), error.getDesc(), new RequestDataCallback<GeneralResultP>());
                    }
                });
                break;
            case 38:
                // Opens the system notification settings through the application context, so no
                // current activity is needed.
                NotificationUtils.openNotificationSetting(RuntimeData.getInstance().getContext());
                break;
            case 39:
                goTo(ExchangeCurrencyListActivity.class);
                break;
            case 40:
                // Notice reward: title, content, content_end and button_text fill a
                // NoticeRewardDialog, but only while the current activity is alive.
                Activity mActivity6 = RuntimeData.getInstance().getCurrentActivity();
                if (mActivity6 == null || mActivity6.isFinishing() || mActivity6.isDestroyed()) {
                    return;
                } else {
                    String reward_title = clientUrl.getQuery("title");
                    String reward_content = clientUrl.getQuery("content");
                    String reward_content_end = clientUrl.getQuery("content_end");
                    String reward_button_text = clientUrl.getQuery("button_text");
                    NoticeRewardDialog rewardDialog = new NoticeRewardDialog(mActivity6);
                    rewardDialog.setTitleText(reward_title);
                    rewardDialog.setContent(reward_content);
                    rewardDialog.setContentEnd(reward_content_end);
                    rewardDialog.setButtonText(reward_button_text);
                    rewardDialog.show();
                }
                break;
            case 41:
                // Starts LoginActivateCardActivity directly through AppController with no form,
                // without going through goTo.
                AppController.getInstance().startActivity(LoginActivateCardActivity.class, null);
                break;
            case 42:
                // Shows the card member dialog on the current activity if it is still alive.
                Activity mActivity7 = RuntimeData.getInstance().getCurrentActivity();
                if (mActivity7 == null || mActivity7.isFinishing() || mActivity7.isDestroyed()) {
                    return;
                } else {
                    CardMemberDialog memberDialog = new CardMemberDialog(mActivity7);
                    memberDialog.show();
                }
                break;
            case 43:
                // Opens ThirdLoginBindPhoneActivity with no form, in the same way as key 41.
                AppController.getInstance().startActivity(ThirdLoginBindPhoneActivity.class, null);
                break;
            case 44:
                // Home refresh acts only when the current activity is a BaseActivity. The title
                // toast is shown before all activities are finished, and MainActivity then
                // restarts in a new task.
                Activity mActivity8 = RuntimeData.getInstance().getCurrentActivity();
                if (mActivity8 == null || !(mActivity8 instanceof BaseActivity)) {
                    return;
                } else {
                    BaseActivity baseActivity = (BaseActivity) mActivity8;
                    if (!baseActivity.isDestroyed() && !baseActivity.isFinishing()) {
                        baseActivity.showToast(clientUrl.getQuery("title"));
                    }
                    CardRuntimeData.getInstance().finishActivityAll();
                    Form form2 = new BaseForm();
                    form2.isOpenNewTask = true;
                    goTo(MainActivity.class, form2);
                }
                break;
            case 45:
                goTo(MyOrderActivity.class);
                break;
            // Calendar memo: before_remind_second goes through Integer.parseInt, so the link must
            // carry a numeric value such as "600". title, remark and start_at pass through as
            // strings.
            case 46:
                String plan_title = clientUrl.getQuery("title");
                String plan_start_at = clientUrl.getQuery("start_at");
                String plan_before_remind_second = clientUrl.getQuery("before_remind_second");
                String memo_content = clientUrl.getQuery("remark");
                Activity mActivity9 = RuntimeData.getInstance().getCurrentActivity();
                // The reminder is added only through a BaseActivity that is still alive; otherwise
                // the link does nothing.
                if (mActivity9 == null || !(mActivity9 instanceof BaseActivity)) {
                    return;
                } else {
                    BaseActivity baseActivity = (BaseActivity) mActivity9;
                    if (!baseActivity.isDestroyed() && !baseActivity.isFinishing()) {
                        baseActivity.addCalendarRemind(plan_title, memo_content, plan_start_at, Integer.parseInt(plan_before_remind_second));
                    }
                }
                break;
            case 47:
                // The step count stored under "current_steps" in SPManager is reported together
                // with CardRuntimeData's is_report_step flag.
                int count = SPManager.getInstance().getInt("current_steps");
                AppDataController.getInstance().reportSteps(count, CardRuntimeData.getInstance().is_report_step, new RequestDataCallback<GeneralResultP>() {
                    @Override
                    public void dataCallback(GeneralResultP generalResultP) {
                        super.dataCallback(generalResultP);
                        // Any non-null response has its error_reason shown as a toast on whichever
                        // BaseActivity is current when the reply arrives.
                        if (generalResultP != null) {
                            Activity mActivity = RuntimeData.getInstance().getCurrentActivity();
                            if (mActivity != null && mActivity instanceof BaseActivity) {
                                ((BaseActivity) mActivity).showToast(generalResultP.getError_reason());
                            }
                        }
                    }
                });
                break;
            case 48:
                // pay_info is Base64 text (NO_WRAP) holding UTF-8 JSON, which Gson maps to
                // PaymentsP. The JS callback name from js_call_back_func is attached before the
                // payment is started.
                String pay_info = clientUrl.getQuery("pay_info");
                String callback = clientUrl.getQuery("js_call_back_func");
                try {
                    byte[] byteArray = Base64.decode(pay_info, Base64.NO_WRAP);
                    String json = new String(byteArray, "utf-8");
                    LogUtil.print("jt----->" + json);
                    Gson gson = new Gson();
                    PaymentsP paymentsP = gson.fromJson(json, PaymentsP.class);
                    paymentsP.setJsCallBackFunc(callback);

                    // Only "alipay_sdk" and "weixin" start a payment; any other payment_type is
                    // decoded and then ignored.
                    String payType = paymentsP.getPayment_type();
                    if (TextUtils.equals(payType, "alipay_sdk")) {
                        AlipayManager.getInstance().pay(paymentsP);
                    } else if (TextUtils.equals(payType, "weixin")) {
                        WxPayManager.getInstance().pay(paymentsP);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case 49:
                // Immersive video: ad_id goes in the form id and currency alongside it for
                // DrawVideoFullScreenActivity, opened only while the current activity is alive.
                String ad_id_video = clientUrl.getQuery("ad_id");
                String currency_video = clientUrl.getQuery("currency");
                Activity mActivity10 = RuntimeData.getInstance().getCurrentActivity();
                if (mActivity10 == null || mActivity10.isFinishing() || mActivity10.isDestroyed()) {
                    return;
                } else {
                    BaseForm drawForm = new BaseForm();
                    drawForm.setId(ad_id_video);
                    drawForm.setCurrency(currency_video);
                    goTo(DrawVideoFullScreenActivity.class, drawForm);
                }
                break;
            default:
                if (url.startsWith("app://")) {
                    Activity mActivity11 = RuntimeData.getInstance().getCurrentActivity();
                    if (mActivity11 == null || !(mActivity11 instanceof BaseActivity)) {
                        return;
                    } else {
                        BaseActivity baseActivity = (BaseActivity) mActivity11;
                        if (!baseActivity.isDestroyed() && !baseActivity.isFinishing()) {
                            baseActivity.showToast("不支持此功能，请升级最新版本");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Loads a reward video for ad_id and reports reward, click, show and load failure with kind
     * "reward_video_ad" and "3". The reward callback opens callback_url, or else runs callback_fun
     * in the web view, and only after the ad has closed. If the server result arrives first, it
     * waits in pendingReport for onAdClose; if the ad closes first, rewardReady turns false and
     * the result is dispatched as soon as it arrives.
     */
    private void showRewardVideoAd(ClientUrl clientUrl, String url) {
        // Resets the shared state so a leftover result or closed flag from an earlier ad cannot
        // trigger this ad's callback.
        pendingReport = null;
        rewardReady = true;
        LogUtil.debug("devuser", "url:" + url);
        String currency = clientUrl.getQuery("currency");
        String adId = clientUrl.getQuery("ad_id");
        final Activity activity = RuntimeData.getInstance().getCurrentActivity();
        // A loading dialog covers the load and is dismissed in onAdShow or onAdLoadFailed.
        final AdLoadDialog loadDialog = new AdLoadDialog(activity);
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            loadDialog.show();
        }

        // The listener is set right after loadAd on the same loader, and every callback below
        // captures this activity, currency and adId.
        RewardVideoAdLoader adLoader = new RewardVideoAdLoader(activity);
        adLoader.loadAd(adId);
        adLoader.setAdListener(new RewardVideoAdListener() {
            @Override
            public void onReward(AdInfo entity) {
                // Clears any older result before the asynchronous report, so a close that comes
                // meanwhile sees no result and sets rewardReady false.
                pendingReport = null;
                AppDataController.getInstance().reportAdReward("reward_video_ad", "3", currency, adId, entity.getNetworkId(), entity.getPlacementId(), new RequestDataCallback<ReportP>() {
                    @Override
                    public void dataCallback(ReportP responseP) {
                        super.dataCallback(responseP);
                        // Only a non-null response without error is kept. A failed report leaves
                        // pendingReport null, so no reward callback runs for this ad.
                        if (responseP != null && responseP.isErrorNone()) {
                            pendingReport = responseP;
                            // rewardReady false means the ad has already closed, so the callback
                            // runs here. Otherwise the result waits in pendingReport for
                            // onAdClose.
                            if (!rewardReady) {
                                if (!TextUtils.isEmpty(pendingReport.getCallback_url())) { // 客户端请求
                                    CommonUtils.openUrl(pendingReport.getCallback_url());
                                } else if (!TextUtils.isEmpty(pendingReport.getCallback_fun())) { // 调用h5方法
                                    if (activity != null) {
                                        // The JS call reaches only a WebActivity or MainActivity
                                        // web view; other activity types get no call.
                                        if (activity instanceof WebActivity) {
                                            WebActivity webActivity = (WebActivity) activity;
                                            WebView wv_main = webActivity.getWebView();
                                            if (wv_main != null) {
                                                wv_main.loadUrl("javascript:" + pendingReport.getCallback_fun());
                                            }
                                        } else if (activity instanceof MainActivity) {
                                            MainActivity mainActivity = (MainActivity) activity;
                                            WebView wv_main = mainActivity.getWebView();
                                            if (wv_main != null) {
                                                wv_main.loadUrl("javascript:" + pendingReport.getCallback_fun());
                                            }
                                        }
                                    }
                                }

                                // Restores the default state after dispatching, so a later close
                                // or response cannot run the same callback again.
                                rewardReady = true;
                                pendingReport = null;
                            }
                        }
                    }
                });
            }

            @Override
            public void onAdClick(AdInfo entity) {
                // Click reports carry the network and placement id from AdInfo; the empty callback
                // ignores the result.
                AppDataController.getInstance().reportAdClick("reward_video_ad", "3", currency, adId, entity.getNetworkId(), entity.getPlacementId(), new RequestDataCallback<GeneralResultP>());
            }

            @Override
            public void onAdClose(AdInfo entity) {
                // A result that already arrived is dispatched now and then cleared. Without one,
                // the close is recorded so the report callback dispatches as soon as the result
                // arrives.
                if (pendingReport != null) {
                    rewardReady = true;
                    if (!TextUtils.isEmpty(pendingReport.getCallback_url())) { // 客户端请求
                        CommonUtils.openUrl(pendingReport.getCallback_url());
                    } else if (!TextUtils.isEmpty(pendingReport.getCallback_fun())) { // 调用h5方法
                        if (activity != null) {
                            if (activity instanceof WebActivity) {
                                WebActivity webActivity = (WebActivity) activity;
                                WebView wv_main = webActivity.getWebView();
                                if (wv_main != null) {
                                    wv_main.loadUrl("javascript:" + pendingReport.getCallback_fun());
                                }
                            } else if (activity instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) activity;
                                WebView wv_main = mainActivity.getWebView();
                                if (wv_main != null) {
                                    wv_main.loadUrl("javascript:" + pendingReport.getCallback_fun());
                                }
                            }
                        }
                    }
                    pendingReport = null;
                } else {
                    rewardReady = false;
                }
            }

            @Override
            public void onAdShow(AdInfo entity) {
                // The loading dialog is dismissed only if it is still showing and the activity is
                // alive.
                if (loadDialog != null && loadDialog.isShowing() && !activity.isDestroyed() && !activity.isFinishing()) {
                    loadDialog.dismiss();
                }
                AppDataController.getInstance().reportAdShow("reward_video_ad", "3", currency, adId, entity.getNetworkId(), entity.getPlacementId(), new RequestDataCallback<GeneralResultP>());
            }

            @Override
            public void onAdLoadFailed(TopOnAdError code) {
                // A load failure shows a toast, closes the loading dialog and reports the error.
                // onReward never fires in this case, so no reward callback follows.
                ToastManager.getInstance().showLongToast(activity, "广告失败，请稍后再尝试");
                LogUtil.info("jt--->", "onRewardedVideoAdFailed");
                if (loadDialog != null && loadDialog.isShowing() && !activity.isDestroyed() && !activity.isFinishing()) {
                    loadDialog.dismiss();
                }
                // The error code is sent as a string next to its description, in the same format
                // as the interaction ad failure report.
                AppDataController.getInstance().reportAdError("reward_video_ad", adId, "3", String.valueOf(code.getCode()), code.getDesc(), new RequestDataCallback<GeneralResultP>());
            }
        });
    }
}

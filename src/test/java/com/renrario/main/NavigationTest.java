package com.renrario.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.RadioGroup;

import com.app.baseproduct.form.BaseForm;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrario.main.activity.MainActivity;
import com.renrario.main.config.AppUrlHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import core.app.controller.AppController;

public class NavigationTest extends HostTest {
    /**
     * A common query of id, click_from, currency and pid. F is the form JSON those values must
     * produce, compared as text in the order Gson writes the form's fields.
     */
    private static final String Q = "?id=1&click_from=h&currency=c&pid=p";
    private static final String F = "{\"id\":\"1\",\"click_from\":\"h\",\"currency\":\"c\",\"pid\":\"p\"}";
    // the top screen's name and its form as JSON, without unset type and task flag
    private String top() {
        Activity top = host.top();
        Object form = top.getIntent().getSerializableExtra("form");
        JsonObject json = form == null ? null : new Gson().toJsonTree(form).getAsJsonObject();
        // A type of 0 and a false isOpenNewTask are dropped, so expectations list only what the
        // link set. This assumes every form has both fields.
        if (json != null && json.get("type").getAsInt() == 0) {
            json.remove("type");
        }
        if (json != null && !json.get("isOpenNewTask").getAsBoolean()) {
            json.remove("isOpenNewTask");
        }
        // With no form, the result is the class name followed by null, e.g. MainActivity null.
        return top.getClass().getSimpleName() + " " + json;
    }

    @Test
    public void linksOpenScreensWithTheLinksValues() {
        // Rows pair a link path with the expected top screen. gas_id in cars/detail,
        // floor_config_id in floor_detail and category_id in coupons/list are all stored as id.
        // key_word arrives decoded as nickname, so k%20w becomes k w.
        String[][] table = {
                {"union_coupons/detail" + Q, "TaoBaoGetTicketDetailsActivity " + F},
                {"union_coupons/tbk_zero_buy_detail" + Q, "ZeroFreeBuyDetailsActivity " + F},
                {"cars/list", "FavourableGasolineListActivity null"},
                {"cars/detail?gas_id=3&oil_no=92", "GasStationActivity {\"id\":\"3\",\"oil_no\":\"92\"}"},
                {"self_coupons/detail" + Q, "SpecialOfferDetailsActivity " + F},
                {"products/self_product_detail" + Q, "ProductDetailsActivity " + F},
                {"floor_detail?floor_config_id=9", "RecommandListActivity {\"id\":\"9\"}"},
                {"coupons/list?category_id=4", "DiscountActivity {\"id\":\"4\"}"},
                {"products/search", "SearchActivity null"},
                {"privilege/list?id=1&floor_config_id=2&model_type=3", "PrivilegeListActivity {\"floor_config_id\":\"2\",\"model_type\":\"3\",\"id\":\"1\"}"},
                {"self_product_list?floor_name=f&floor_config_id=2&pid=p&currency=c", "CategoryActivity {\"floor_name\":\"f\",\"floor_config_id\":\"2\",\"currency\":\"c\",\"pid\":\"p\"}"},
                {"order_products/straight", "RechargeOrderListActivity null"},
                {"products/search_list?key_word=k%20w&currency=c&union_type=u", "SearchActivity {\"currency\":\"c\",\"nickname\":\"k w\",\"union_type\":\"u\"}"},
                {"products/coupon_straight_list?brand_id=b&currency=c", "AccountRechargeActivity {\"currency\":\"c\",\"brand_id\":\"b\"}"},
                {"common_privilege_list", "CommonPrivilegeActivity null"},
                {"messages/list", "SystemMsgActivity null"},
                {"messages/list?currency=c", "SystemMsgActivity {\"currency\":\"c\"}"},
                {"score_system/sign_in", "SignInActivity null"},
                {"score_system/exchange_product_detail" + Q, "ExchangeItemDetailsActivity " + F},
                {"web_shop/confirm_order?sku_id=s&num=2&json_data=j&currency=c", "CommodityCofirmActivity {\"num\":\"2\",\"sku_id\":\"s\",\"json_data\":\"j\",\"currency\":\"c\"}"},
                {"web_shop/active_confirm_order?sku_id=s&num=2&json_data=j&currency=c", "ExchangeCommodityCofirmActivity {\"num\":\"2\",\"sku_id\":\"s\",\"json_data\":\"j\",\"currency\":\"c\"}"},
                {"web_shop/order_detail?order_no=o", "OrderDetailsActivity {\"order_no\":\"o\"}"},
                {"order_products/coupon", "TicketOrderActivity null"},
                {"union_products/jd_product_detail" + Q, "JdGetTicketDetailsActivity " + F},
                {"union_products/pdd_product_detail" + Q, "PddGetTicketDetailsActivity " + F},
                {"kuaishou/content", "TestContentLivePageActivity null"},
                {"score_system/product_list", "ExchangeCurrencyListActivity null"},
                {"users/no_activate_choice_view", "LoginActivateCardActivity null"},
                {"users/update_mobile", "ThirdLoginBindPhoneActivity null"},
                {"orders/self_product_orders", "MyOrderActivity null"},
                {"immersive_video?ad_id=a&currency=c", "DrawVideoFullScreenActivity {\"id\":\"a\",\"currency\":\"c\"}"},
        };
        // Each link is tapped on top of the earlier screens; only the top is compared, with the
        // link as the failure message.
        for (String[] row : table) {
            host.tap("app://" + row[0]);
            assertEquals(row[0], row[1], top());
        }
    }

    @Test
    public void carsDetailWithoutGasIdOpensNothing() {
        host.tap("app://cars/detail?gas_id=&oil_no=92");
        // An empty gas_id starts nothing, so MainActivity stays on top with no form.
        assertEquals("MainActivity null", top());
    }

    @Test
    public void bottomTabClosesScreensAboveMainAndChecksTheTab() {
        host.tap("app://cars/list");
        host.tap("app://products/search");
        host.tap("app://bottom_tab/fix?index=2");
        // Both screens above MainActivity were closed.
        assertEquals(1, host.stack.size());
        RadioGroup tabs = host.main().findViewById(R.id.rg_tab);
        assertEquals(R.id.tab_2, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void usersNewClosesEveryScreenAndOpensLoginSelect() {
        host.tap("app://cars/list");
        host.tap("app://users/new");
        // Only one screen, LoginSelectActivity, remains, so MainActivity was closed too.
        assertEquals(1, host.stack.size());
        assertEquals("LoginSelectActivity null", top());
    }

    @Test
    public void backClosesTheTopScreenButNeverMain() {
        host.tap("app://cars/list");
        host.tap("app://back");
        // The second back reaches MainActivity, which stays open.
        host.tap("app://back");
        assertEquals(1, host.stack.size());
        assertEquals("MainActivity null", top());
    }

    @Test
    public void homeRefreshShowsTitleAndRestartsMainInANewTask() {
        MainActivity old = host.main();
        host.tap("app://cars/list");
        host.tap("app://home/refresh?title=hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertEquals(1, host.stack.size());
        // The clear-task start replaced the old MainActivity with a new instance.
        assertNotSame(old, host.top());
        assertEquals("MainActivity {\"isOpenNewTask\":true}", top());
        // AppController adds CLEAR_TASK when the form's isOpenNewTask is set, and Host.settle
        // answers the flag by finishing every earlier screen.
        assertTrue((host.top().getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void messagesRemindOpensTheAppsNotificationSettings() {
        host.tap("app://messages/remind");
        // The settings screen lies outside the app, so its intent is recorded in outside rather
        // than built.
        Intent intent = host.outside.get(0);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals("com.renrario.main", intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void unknownLinkAsksForAnUpgrade() {
        host.tap("app://unknown/feature");
        assertEquals("不支持此功能，请升级最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publicCallsOpenTheirScreens() {
        // The controller instance is the app's AppUrlHandler.
        AppUrlHandler handler = (AppUrlHandler) AppController.getInstance();
        BaseForm form = new BaseForm();
        form.setId("7");
        handler.goToLoginWithPhone(null);
        // Direct calls start intents without settling, so settle is what builds the screen.
        host.settle();
        assertEquals("LoginWithPhoneActivity null", top());
        handler.goToLoginWithPhone(form);
        host.settle();
        assertEquals("LoginWithPhoneActivity {\"id\":\"7\"}", top());
        handler.goGasList();
        host.settle();
        assertEquals("FavourableGasolineListActivity null", top());
        handler.goTosearch(form);
        host.settle();
        assertEquals("SearchActivity {\"id\":\"7\"}", top());
        handler.goToMainActivity(form);
        host.settle();
        // Only two screens remain, with the new MainActivity on top carrying form id 7.
        assertEquals(2, host.stack.size());
        assertEquals("MainActivity {\"id\":\"7\"}", top());
    }
}

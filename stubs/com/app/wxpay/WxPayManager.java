// Billing stand-in for WeChat Pay: every payment answers unpaid.
package com.app.wxpay;

import com.app.model.RuntimeData;
import com.app.model.protocol.PaymentsP;
import com.app.ui.ToastManager;

public class WxPayManager {
    private static final WxPayManager instance = new WxPayManager();

    public static WxPayManager getInstance() {
        return instance;
    }

    public void pay(PaymentsP paymentsP) {
        ToastManager.getInstance().showToast(RuntimeData.getInstance().getContext(), "微信支付：未支付");
    }
}

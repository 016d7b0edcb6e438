// Billing stand-in for the Alipay SDK: every payment answers unpaid.
package core.app.alipay;

import com.app.model.RuntimeData;
import com.app.model.protocol.PaymentsP;
import com.app.ui.ToastManager;

public class AlipayManager {
    private static final AlipayManager instance = new AlipayManager();

    public static AlipayManager getInstance() {
        return instance;
    }

    public void pay(PaymentsP paymentsP) {
        ToastManager.getInstance().showToast(RuntimeData.getInstance().getContext(), "支付宝：未支付");
    }
}

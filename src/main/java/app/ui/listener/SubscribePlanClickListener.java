/*
 * Starts a subscription purchase for the plan chosen on SubscribeActivity, or prompts the user to
 * choose one.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.SubscribeActivity;

public final class SubscribePlanClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;

    public SubscribePlanClickListener(SubscribeActivity subscribeActivity) {
        this.activity = subscribeActivity;
    }

    @Override
    public final void onClick(View view) {
        SubscribeActivity subscribeActivity = this.activity;
        String str = subscribeActivity.selectedPlan;
        // 65535 marks an unknown plan: annually maps to 0, monthly maps to 1, and anything else
        // shows the choose-a-plan alert; a null selectedPlan throws.
        char planIndex = 65535;
        if (str.equals("annually")) {
            planIndex = 0;
        } else if (str.equals("monthly")) {
            planIndex = 1;
        }
        if (planIndex != 0) {
            if (planIndex != 1) {
                subscribeActivity.alert.show("Choose a plan", "Select a plan");
            } else if (subscribeActivity.monthlySku == null) {
                // When the plan's SkuDetails is not yet loaded, connectBilling is called instead
                // of a purchase, so the tap buys nothing until the SKU is present.
                subscribeActivity.connectBilling();
            } else {
                subscribeActivity.launchPurchase(subscribeActivity.monthlySku);
            }
        } else if (subscribeActivity.annualSku == null) {
            subscribeActivity.connectBilling();
        } else {
            subscribeActivity.launchPurchase(subscribeActivity.annualSku);
        }
    }
}

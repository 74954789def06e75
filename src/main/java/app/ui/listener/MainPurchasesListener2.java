package app.ui.listener;

import com.android.billingclient.api.Purchase;
import com.minovex.app.activity.MainActivity;

import java.util.List;

public final class MainPurchasesListener2 implements d.a.a.a.j {
    public final MainActivity activity;

    public MainPurchasesListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(d.a.a.a.g_2 result, List list) {
        switch (result.a) {
            case 0:
                for (Purchase purchase : (List<Purchase>) list)
                    activity.handlePurchase(purchase);
                break;
        }
    }
}

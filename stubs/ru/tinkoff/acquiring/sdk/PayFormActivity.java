// Stand-in for the Tinkoff acquiring SDK's PayFormActivity: not served by any registry here; only the
// members this app calls. Started for a result through a(...)...a(activity, requestCode), it shows
// nothing and ends at once: failed (RESULT_ERROR, the unpaid answer), or RESULT_OK only when a test has called
// b_2.setPaidForTest(true). a(resultCode, data, listener) reads that result: RESULT_OK with the test
// switch on calls a(paymentId); RESULT_CANCELED calls a(); anything else calls a(Exception).
package ru.tinkoff.acquiring.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicLong;

public class PayFormActivity extends Activity {
    private static final AtomicLong nextPaymentId = new AtomicLong(1);
    /** The result of a form that ended with an error. */
    public static final int RESULT_ERROR = 500;

    public static Starter a(String terminalKey, String password, String publicKey) {
        return new Starter();
    }

    public static void a(int resultCode, Intent data, be listener) {
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.a();
        } else if (resultCode == Activity.RESULT_OK && b_2.isPaidForTest()) {
            listener.a(nextPaymentId.getAndIncrement());
        } else {
            listener.a(new IllegalStateException("card payment is not available here"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(b_2.isPaidForTest() ? RESULT_OK : PayFormActivity.RESULT_ERROR, new Intent().putExtras(getIntent()));
        finish();
    }

    public static class Starter {
        private final Bundle extras = new Bundle();

        Starter() {
        }

        public Starter a(String orderId, az amount, String title, String description, String cardId,
                         String email, boolean flag1, boolean flag2) {
            extras.putString("orderId", orderId);
            extras.putDouble("amount", amount.value);
            extras.putString("cardId", cardId);
            return this;
        }

        public Starter a(String customerKey) {
            extras.putString("customerKey", customerKey);
            return this;
        }

        public void a(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, PayFormActivity.class).putExtras(extras), requestCode);
        }
    }
}

// Stand-in for the Tinkoff acquiring SDK's AttachCardFormActivity: not served by any registry here;
// only the members this app calls. Started for a result through a(...)...a(activity, requestCode),
// it shows nothing and ends at once: failed (RESULT_ERROR, the unpaid answer), or RESULT_OK only when a test has called
// b_2.setPaidForTest(true). a(resultCode, data, callback) reads that result: RESULT_OK with the test
// switch on attaches a card (listed by b_2) and calls a(cardId); RESULT_CANCELED calls a(); anything
// else calls a(Exception).
package ru.tinkoff.acquiring.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ru.tinkoff.acquiring.sdk.a.a.c_2;

public class AttachCardFormActivity extends Activity {

    public static Starter a(String terminalKey, String password, String publicKey) {
        return new Starter();
    }

    public static void a(int resultCode, Intent data, bc callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.a();
        } else if (resultCode == Activity.RESULT_OK && b_2.isPaidForTest()) {
            callback.a(b_2.attachCardForTest());
        } else {
            callback.a(new IllegalStateException("card attaching is not available here"));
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

        public Starter a(String customerKey, v checkType, boolean flag, String email) {
            extras.putString("customerKey", customerKey);
            return this;
        }

        public Starter a(c_2... items) {
            return this;
        }

        public Starter a(int themeResId) {
            return this;
        }

        public void a(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, AttachCardFormActivity.class).putExtras(extras), requestCode);
        }
    }
}

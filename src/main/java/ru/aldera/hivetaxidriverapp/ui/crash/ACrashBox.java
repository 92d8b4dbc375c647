/*
 * Shows one server error in its own activity, built in code with no layout file: show packs the
 * error's code, title and message into intent extras, and onCreate reads them back into a vertical
 * list of text views ending in an OK button that finishes the activity.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

/**
 * A window over the app (or over other apps when called from a service) that shows one server
 * error: its title, message and code; OK closes it.
 */
public class ACrashBox extends Activity {

    private static final String EXTRA_CODE = "code";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_MESSAGE = "message";

    public static void show(Context context, ServerError error) {
        // FLAG_ACTIVITY_NEW_TASK lets callers without an activity context, such as a service or
        // the application, start this screen.
        Intent intent = new Intent(context, ACrashBox.class)
                .putExtra(EXTRA_CODE, error.code)
                .putExtra(EXTRA_TITLE, error.title)
                .putExtra(EXTRA_MESSAGE, error.message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // 16 dp turned into pixels; at density 2.0 that is 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        String title = intent.getStringExtra(EXTRA_TITLE);
        // A missing title leaves out its view, so the message comes first.
        if (title != null) {
            TextView titleView = new TextView(this);
            titleView.setText(title);
            titleView.setTextSize(18);
            layout.addView(titleView);
        }

        TextView messageView = new TextView(this);
        messageView.setText(intent.getStringExtra(EXTRA_MESSAGE));
        layout.addView(messageView);

        TextView codeView = new TextView(this);
        // A missing code extra shows as 0.
        codeView.setText(String.valueOf(intent.getIntExtra(EXTRA_CODE, 0)));
        layout.addView(codeView);

        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new CloseClickListener(this));
        layout.addView(ok);

        setContentView(layout);
    }

    /**
     * Static, so the listener keeps only the activity it is given.
     */
    static class CloseClickListener implements View.OnClickListener {
        final Activity activity;

        CloseClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}

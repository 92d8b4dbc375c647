/*
 * Builds the error list screen in code each time its view is created, reading a snapshot of
 * ErrorLog into one text row per error inside a scroll view.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;
import ru.aldera.hivetaxidriverapp.ui.BaseMvpFragment;

/**
 * Menu screen listing the server errors of this run, newest first: time, code, title and message.
 */
public class FCrashList extends BaseMvpFragment {

    public static FCrashList newInstance() {
        return new FCrashList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        ScrollView scrollView = new ScrollView(getContext());
        // The screen covers the work screen's layers under it with the theme's background.
        TypedArray theme = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // Index 0 is the only attribute asked for; the TypedArray must be recycled once its
        // drawable is read.
        scrollView.setBackground(theme.getDrawable(0));
        theme.recycle();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(padding, padding, padding, padding);
        scrollView.addView(list);

        // getErrors returns a copy, so errors logged while the screen is open appear only when its
        // view is built again.
        List<ServerError> errors = ErrorLog.getErrors();
        // Walking from the last index down shows the newest error at the top; an empty log leaves
        // the list blank.
        for (int i = errors.size() - 1; i >= 0; i--) {
            ServerError error = errors.get(i);
            TextView row = new TextView(getContext());
            row.setPadding(0, 0, 0, padding);
            StringBuilder text = new StringBuilder();
            // The first line always holds the time and code; title and message each get their own
            // line only when present.
            text.append(error.getTime()).append("  ").append(error.code);
            if (error.title != null) {
                text.append('\n').append(error.title);
            }
            if (error.message != null) {
                text.append('\n').append(error.message);
            }
            row.setText(text);
            list.addView(row);
        }
        return scrollView;
    }
}

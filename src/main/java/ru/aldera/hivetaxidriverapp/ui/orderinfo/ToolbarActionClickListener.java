/*
 * Calls onToolbarActionButtonClicked on every click without debouncing, unlike
 * ToolbarActionDebounceListener, which calls the same method.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

class ToolbarActionClickListener implements View.OnClickListener {
    final V3FOrderInfo info;

    ToolbarActionClickListener(V3FOrderInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        this.info.onToolbarActionButtonClicked();
    }
}

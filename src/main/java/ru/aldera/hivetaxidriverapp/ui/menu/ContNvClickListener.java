/*
 * Hands a click to FWorkMenu.onContNv; clicks landing too soon after the previous one are filtered
 * by the DebouncingOnClickListener base before doClick runs.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContNvClickListener extends DebouncingOnClickListener {
    final FWorkMenu_ViewBinding binding;
    final FWorkMenu menu;

    ContNvClickListener(FWorkMenu_ViewBinding binding, FWorkMenu menu) {
        this.binding = binding;
        this.menu = menu;
    }

    @Override
    public void doClick(View view) {
        menu.onContNv();
    }
}

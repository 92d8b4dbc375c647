/*
 * Routes a click to FWorkMenu.onCloseMenu; the DebouncingOnClickListener base skips clicks
 * arriving before the previous one finished, so the close handler isn't doubled.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseMenuClickListener extends DebouncingOnClickListener {
    final FWorkMenu_ViewBinding binding;
    final FWorkMenu menu;

    CloseMenuClickListener(FWorkMenu_ViewBinding binding, FWorkMenu menu) {
        this.binding = binding;
        this.menu = menu;
    }

    @Override
    public void doClick(View v) {
        menu.onCloseMenu();
    }
}

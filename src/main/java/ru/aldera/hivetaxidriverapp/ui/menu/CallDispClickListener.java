/*
 * Routes a click to FOptionDrawer.onCallDispClicked through the DebouncingOnClickListener base,
 * which ignores near-simultaneous repeat clicks before doClick runs.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallDispClickListener extends DebouncingOnClickListener {
    final FOptionDrawer_ViewBinding binding;
    final FOptionDrawer drawer;

    CallDispClickListener(FOptionDrawer_ViewBinding binding, FOptionDrawer drawer) {
        this.binding = binding;
        this.drawer = drawer;
    }

    @Override
    public void doClick(View view) {
        drawer.onCallDispClicked();
    }
}

/*
 * Forwards a tap to FOptionDrawer.onCallClientClicked; ButterKnife's DebouncingOnClickListener
 * base drops clicks that arrive before the previous one has settled, so one burst calls it once.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallClientClickListener extends DebouncingOnClickListener {
    final FOptionDrawer_ViewBinding binding;
    final FOptionDrawer drawer;

    CallClientClickListener(FOptionDrawer_ViewBinding binding, FOptionDrawer drawer) {
        this.binding = binding;
        this.drawer = drawer;
    }

    @Override
    public void doClick(View view) {
        drawer.onCallClientClicked();
    }
}

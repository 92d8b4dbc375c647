/*
 * Debounced click handler for BlockObjectInfoFragment that calls onExitLinearLayout().
 * ButterKnife's base class drops rapid repeat clicks, so a burst of taps runs the call once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExitLayoutClickListener extends DebouncingOnClickListener
{
    final BlockObjectInfoFragment fragment;
    final BlockObjectInfoFragment_ViewBinding binding;

    ExitLayoutClickListener(BlockObjectInfoFragment_ViewBinding binding, BlockObjectInfoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onExitLinearLayout();
    }

}

/*
 * Hands the presenter library a new, empty support view state on each request.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SupportViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SupportViewState();
    }
}

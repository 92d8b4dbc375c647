/*
 * Records each showUrl call as a command before forwarding the URL to every attached view. With no
 * views attached it stops after recording and skips afterApply.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class SupportViewState extends MvpViewState<SupportView> implements SupportView {

    @Override
    public void showUrl(String url) {
        ShowUrlCommand command = new ShowUrlCommand(this, url);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportView view : mViews) {
            view.showUrl(url);
        }

        mViewCommands.afterApply(command);
    }

}

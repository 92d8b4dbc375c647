/*
 * Records one showUrl call. The view state queues it under the add-to-end-single strategy with the
 * tag showUrl, and apply replays it by handing the stored URL to a view.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class ShowUrlCommand extends ViewCommand<SupportView> {

    final SupportViewState viewState;
    public final String url;

    ShowUrlCommand(SupportViewState viewState, String url) {
        super("showUrl", AddToEndSingleStrategy.class);
        this.viewState = viewState;
        this.url = url;
    }

    @Override
    public void apply(SupportView mvpView) {
        mvpView.showUrl(this.url);
    }
}

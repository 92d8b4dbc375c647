/*
 * Reads the support URL from the app-wide settings on every call and passes it to the view state,
 * which records a showUrl command and forwards it to any attached views.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import ru.aldera.hivetaxidriverapp.App;

@InjectViewState
public class SupportPresenter extends MvpPresenter<SupportView> {

    // * -------------------------------- Object: Support ----------------------------- * //

    public String getUrl(){
        return App.instance.settings.supportButtonUrl;
    }

    // * -------------------------------- View State: SUPPORT ----------------------------- * //

    public void loadUrl() {
        getViewState().showUrl(getUrl());
    }


}

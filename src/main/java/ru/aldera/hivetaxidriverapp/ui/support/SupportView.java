/*
 * View contract with one command, showUrl, whose calls the view state records under the
 * add-to-end-single strategy declared here.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(value = AddToEndSingleStrategy.class)
interface SupportView extends MvpView {

    void showUrl(String url);

}

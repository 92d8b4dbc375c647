/*
 * Shows one unread news article at a time, with a count of how many more remain. Once the driver
 * closes the screen, or if nothing is unread, it moves on to loading countries in the host
 * activity. showNews takes the first article from the data bridge's unread list, marks it read at
 * once and fills whichever of time, title and message are present. The next button calls showNews
 * again.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;
import ru.aldera.hivetaxidriverapp.ui.push.PushMessage;

public class NewNewsFragment extends BaseFragment {

    public static BaseFragment create() {
        return new NewNewsFragment().withViewId(R.layout.new_news_fragment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showNews();
    }

    private void showNews() {
        ArrayList<WS_Article>  articles = App.instance.getDataBridge().getUnreadNews();
        // With no unread news the screen is skipped and loadCountries runs at once; this also
        // happens when the next button reaches an empty list.
        if (articles == null || articles.size() == 0) {
           this.getHostActivity().loadCountries();
        }
        else {
            int sizeArticle = articles.size();

            // A single article leaves nothing to step to, so the next button and the counter are
            // hidden.
            if (sizeArticle == 1) {
                newsnext.setVisibility(View.GONE);
                newNewsCount.setVisibility(View.GONE);
            }

            WS_Article article = articles.get(0);
            PushMessage pushNews = article.getModelObjPushNews();

            String time = pushNews.formatTime();
            String title = pushNews.title;
            String message = pushNews.message;

            // The article is marked read as soon as it is chosen for display, before its texts are
            // set.
            App.instance.getDataBridge().markNewsRead(article.articleId);

            // The counter leaves out the shown article: with 3 unread it reads "2".
            if (sizeArticle > 1)
                newNewsCount.setText("" + (sizeArticle - 1));

            if (time != null) {
                timeTextView.setText(time);
                timeTextView.setVisibility(View.VISIBLE);
            }

            if (title != null) {
                titleTextView.setText(title);
                titleTextView.setVisibility(View.VISIBLE);
            }

            if (message != null) {
                messageTextView.setText(message);
                messageTextView.setVisibility(View.VISIBLE);
            }

        }
    }

    @OnClick(R.id.new_news_close) public void onClose() {
        getHostActivity().loadCountries();
    }

    @OnClick(R.id.new_news_next) public void onUpdate() {
        showNews();
    }

    /**
     * Opens the news list at index 0, then continues with loadCountries, as closing does.
     */
    @OnClick(R.id.show_list_news) public void onShowListNews() {
        getHostActivity().showPushNews(0);
        getHostActivity().loadCountries();
    }

    @BindView(R.id.new_news_title) TextView titleTextView;
    @BindView(R.id.new_news_message) TextView messageTextView;
    @BindView(R.id.new_news_time) TextView timeTextView;
    @BindView(R.id.new_news_next) TextView newsnext;
    @BindView(R.id.new_news_count) TextView newNewsCount;
}

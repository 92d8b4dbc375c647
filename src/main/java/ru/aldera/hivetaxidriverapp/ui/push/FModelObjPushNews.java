/*
 * Displays one push message or news article, passed in as JSON in the fragment arguments and
 * parsed back in onActivityCreated. The model's mode picks the title and colours. Modes 0 and 2
 * show the pushed text at once. Mode 1 requests news and waits for a BusWSCarFleetNews event,
 * which swaps in the matching article. Closing marks the push as no longer current by its
 * timeMillis and asks the activity to clear the dialog fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.SoundIntentService;
import ru.aldera.hivetaxidriverapp.bus.BusWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.WSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;

@SuppressWarnings("ALL")
public class FModelObjPushNews extends BaseButterFragment {

    /**
     * The model travels as a JSON string under "modelObjPushNews", and onActivityCreated reads the
     * same key, so the two must change together.
     */
    public static BaseButterFragment newInstance(PushMessage modelObj) {
        return new FModelObjPushNews()
                .withViewId(R.layout.f_push_model)
                .withString("modelObjPushNews", new Gson().toJson(modelObj));
    }

    @BindView(R.id.title_toolbar)
    TextView titleToolbar;

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.close)
    TextView messageClose;

    @BindView(R.id.body)
    FrameLayout body;

    private PushMessage model;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the model stays null, no views are filled and no sound plays.
        if (getArguments() == null) return;
        String json = getArguments().getString("modelObjPushNews");
        model = new Gson().fromJson(json, PushMessage.class);

        // A mode without a case leaves the views unfilled, but the sound below still plays.
        switch (model.mode){
            case 0:
            case 2:titleToolbar.setText(getString(R.string.title_push_object));
                body.setBackgroundColor(getColorCompat(R.color.bg_push_normal));
                messageClose.setBackgroundColor(getColorCompat(R.color.bg_push_normal));
                updateViews();break;
            case 1:
                body.setBackgroundColor(getColorCompat(R.color.bg_news_normal));
                titleToolbar.setText(getString(R.string.title_object_news));
                messageClose.setBackgroundColor(getColorCompat(R.color.bg_news_normal));
                // The views are filled only when the news result arrives on the bus.
                WSCarFleetNews.request(50);
                break;
        }

        // The second argument is true only for mode 0.
        SoundIntentService.startPlayPush(getWorkActivity(), model.mode == 0);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusWSCarFleetNews(BusWSCarFleetNews event) {

        if (!isVisible()) return;

        ArrayList<WS_Article> articles = event.result;
        if (articles == null || articles.size() == 0) return;

        for (WS_Article article : articles) {
            // On a matching articleId, the stored push keyed by the current model's timeMillis is
            // deleted and the model becomes the article's version. With no match, the old model is
            // simply redrawn.
            if (model.articleId == article.articleId) {
                App.instance.getDataBridge().deletePush(model.timeMillis);
                model = article.getModelObjPushNews();
            }
        }

        updateViews();
    }

    private void updateViews() {
        if (model.title == null) title.setVisibility(View.GONE);
        else {
            title.setText(model.title);
            title.setVisibility(View.VISIBLE);
        }

        time.setText(model.formatTime());
        message.setText(model.message);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.close)
    public void onClose() {
        App.instance.getDataBridge().markPushNotNow(model.timeMillis);
        getWorkActivity().clearDialogFragment();
    }

    @Override
    public boolean consumesBackPress() {
        return true;
    }

}

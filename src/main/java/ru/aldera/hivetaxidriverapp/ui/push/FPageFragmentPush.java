/*
 * Shows one page of the push and news pager: position 0 lists stored pushes of mode 0, and
 * position 1 lists stored news articles. Both pages listen on the bus. A connection state of 3
 * triggers a news request. A news result hides the progress frame and, on the news page, rebuilds
 * the list. A news error shows its message there. The list is redrawn by attaching a fresh
 * PushListAdapter each time.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusErrorWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.bus.BusWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.WSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;

@SuppressWarnings("ALL")
public class FPageFragmentPush extends BaseButterFragment {

    @BindView(R.id.push_list)
    RecyclerView pushList;
    @BindView(R.id.empty_list_info)
    TextView emptyListInfo;
    @BindView(R.id.progress_frame)
    FrameLayout progressFrame;

    /**
     * Read from the arguments; the bus handlers single out only 0, so any other value behaves as
     * the news page there.
     */
    private int position;

    public static BaseButterFragment newInstance(int position) {
        return new FPageFragmentPush()
                .withViewId(R.layout.f_push_news_page)
                .withInt("position", position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() == null) return;

        position = getArguments().getInt("position");

        switch (position) {
            case 0:
                ArrayList<PushMessage> msgArr = App.instance.getDataBridge().getPushByMode(0);
                // Only null shows the empty text; an empty list is handed to showList and appears
                // as an empty list.
                if (msgArr==null){
                    emptyListInfo.setText(getString(R.string.error_empty_list_info));
                    emptyListInfo.setVisibility(View.VISIBLE);
                }else showList(msgArr);
                break;
            case 1:
                showArticles(App.instance.getDataBridge().getAllNews());
                break;
        }
    }

    @Subscribe
    public void onBusConnectionStateChanged(BusConnectionStateChanged event) {
        if (event.connectionState == 3)
            WSCarFleetNews.request(50);
    }

    private void showList(ArrayList<PushMessage> arr) {
        // Hides any earlier empty or error text before the new adapter is attached.
        emptyListInfo.setVisibility(View.GONE);

        PushListAdapter adapter = new PushListAdapter(arr);
        pushList.setAdapter(adapter);
        pushList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Subscribe
    public void onBusErrorWSCarFleetNews(BusErrorWSCarFleetNews event) {
        // The push page ignores news errors.
        if (position == 0) return;

        String message = event.message;

        emptyListInfo.setText(message);
        emptyListInfo.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onBusWSCarFleetNews(BusWSCarFleetNews event) {

        // Results that arrive while the page is hidden are dropped entirely, and the progress
        // frame is not hidden either.
        if (!isVisible()) return;

        progressFrame.setVisibility(View.GONE);

        // The progress frame is hidden on both pages, but only the news page uses the articles.
        if (position == 0) return;

        ArrayList<WS_Article> articles = event.result;
        showArticles(articles);
    }

    private void showArticles(ArrayList<WS_Article> articles) {
        // On a null or empty result, the previous adapter stays attached and the empty-news text
        // is shown as well.
        if (articles != null && articles.size() != 0) {
            ArrayList<PushMessage> arr = new ArrayList<>();
            for (WS_Article item: articles
                    ) {
                arr.add(item.getModelObjPushNews());
            }
            showList(arr);
        } else {
            emptyListInfo.setText(R.string.error_empty_news);
            emptyListInfo.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Shows a five-page news carousel with a position indicator row, a close button, a help-video
 * button on page 2 and an info link on pages 3 and 4. Page changes reach updatePosition through
 * the binding's listener, and updatePosition stores currentPage for onNewsTextInfo to read. The
 * activity registers with the app bus in onCreate and unregisters in onDestroy.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.ActivityBase;

public class ANews extends ActivityBase {

    public static void start(Context ctx){
        ctx.startActivity(new Intent(ctx, ANews.class));
    }

    @BindView(R.id.news_viewpager) ViewPager mViewPager;
    @BindView(R.id.news_text_info) View newsButton;
    @BindView(R.id.cont_pos) LinearLayout contPos;
    @BindView(R.id.button_help_00) FrameLayout buttonHelp00;
    private int currentPage = 0;

    @OnClick (R.id.news_text_info)
    public void onNewsTextInfo(){
        // Indexes 3 and 4 are the last two entries of pageLayouts. Other pages make this button
        // invisible, so clicks there do nothing.
        switch (currentPage) {
            case 3:
                openUrl(getString(R.string.url_info_page0));
                break;
            case 4:
                openUrl(getString(R.string.url_info_page1));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.button_help_00)
    public void onButtonHelp00(){
        super.openYoutube(getString(R.string.youtube_tariff_plan));
    }

    @Override
    protected void onDestroy() {
        App.instance.getBus().unregister(this);
        super.onDestroy();
    }

    private void openUrl(String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        // The chooser asks the user to pick an app each time instead of using a default.
        startActivity(Intent.createChooser(launchBrowser, getString(R.string.make_choice)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_news);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ButterKnife.bind(this);
        App.instance.getBus().register(this);
        buttonHelp00.setVisibility(View.VISIBLE);
        NewsPagerAdapter mSectionsPagerAdapter = new NewsPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // ViewPager raises limits below 1 to 1, so neighbouring pages are still kept.
        mViewPager.setOffscreenPageLimit(  0 );

        mViewPager.setCurrentItem(0, false);
        // Called directly so the buttons and indicator match page 0 without waiting for a page
        // event. It also hides the help button made visible above.
        updatePosition(0);
    }

    @OnPageChange(R.id.news_viewpager)
    public void onPageSelected(int index) {
        updatePosition(index);
    }

    private void updatePosition(int index) {

        currentPage = index;
        int idVisibility = index==2? View.VISIBLE : View.GONE;
        buttonHelp00.setVisibility(idVisibility);

        contPos.removeAllViews();
        // The info button is INVISIBLE, keeping its space, on pages 0 to 2 and VISIBLE on 3 and 4.
        // The help button shows only on page 2.
        int idTextInfo = (index==2||index==0||index==1) ? View.INVISIBLE : View.VISIBLE;
        newsButton.setVisibility(idTextInfo);

        // Rebuilds the row with one view per page: the marker layout at the selected index and the
        // empty layout elsewhere. For example, index 1 gives empty, marker, empty, empty, empty.
        for(int i=0; i<pageLayouts.length; i++){
            int id = index==i? R.layout.section_news_pos: R.layout.section_news_empty;
            View view = LayoutInflater.from(contPos.getContext()).inflate(id, contPos, false);
            contPos.addView(view);
        }
    }


    @OnClick(R.id.close_news)
    public void onCloseNews(){
        finish();
    }


    /**
     * Adapter count, indicator length and the index checks above all depend on these five entries
     * in this order.
     */
    static int[] pageLayouts = new int[]{R.layout.f_news_page3, R.layout.f_news_page4, R.layout.f_news_page00,
            R.layout.f_news_page0, R.layout.f_news_page1};
}

/*
 * Dialog fragment that updates the app either through the market app or by downloading an APK from
 * the server address in App settings. When no server address is set, the market opens as soon as
 * the activity is created. Tapping the links item downloads the APK with Fetch, or hands the
 * address to another app when external storage is not mounted. Progress arrives in onUpdate; on
 * status 903 the file must match the installed app's package name and signatures before the
 * installer starts. Connection-state bus events refresh the title and can retry the download.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.tonyodev.fetch.Fetch;
import com.tonyodev.fetch.listener.FetchListener;
import com.tonyodev.fetch.request.Request;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.util.AppUtils;

public class FUpdAppDialog extends BaseButterFragment implements FetchListener {
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_links)
    TextView dialogLinks;
    @BindView(R.id.dialog_google)
    TextView dialogGoogle;
    @BindView(R.id.work_app_body)
    FrameLayout workAppBody;

    /**
     * Set on the first download tap so later taps are ignored; nothing here sets it back to false.
     */
    private boolean downloadStarted = false;

    /**
     * Last status from onUpdate for any download id. refreshNetworkState retries only when it
     * equals 904.
     */
    private int lastDownloadStatus;

    /**
     * Id returned by enqueue. -1 means the request was not queued, and then no listener is added.
     */
    private long downloadId;

    private Fetch fetcher;

    public static Fragment newInstance() {
        return new FUpdAppDialog().withViewId(R.layout.f_upd_app_dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Settings are applied before the instance is fetched below; the 500 ms interval sets how
        // often progress callbacks arrive.
        new Fetch.Settings(ServiceLocator.getContext())
                .setAllowedNetwork(200)
                .enableLogging(true)
                .setOnUpdateInterval(500L)
                .apply();

        fetcher = Fetch.getInstance(ServiceLocator.getContext());
        // Removes all queued requests and releases that instance before this dialog queues
        // anything.
        resetFetch();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean marketAvailable = isMarketAvailable();
        // With no server address the market is the only route, so it opens at once and the app
        // exits.
        if (App.instance.settings.updServerApp == null) {
            openMarket();
            return;
        }
        // The market option is hidden when no activity resolves a market link.
        dialogGoogle.setVisibility(marketAvailable ? View.VISIBLE : View.GONE);
        workAppBody.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.dialog_links)
    public void ondialogLinks() {
        // Without mounted external storage the APK cannot be written to the download folder, so
        // the address goes to another app and this app exits.
        if (!isExternalStorageMounted()) {
            openDownloadLink();
            getWorkActivity().exitApp();
            return;
        }
        // Taps after the download has begun do nothing.
        if (downloadStarted) {
            return;
        }
        dialogTitle.setText(R.string.down_load_apk);
        downloadStarted = true;
        dialogGoogle.setVisibility(View.GONE);
        startDownload();
    }

    @OnClick(R.id.dialog_no)
    public void onClose() {
        if (fetcher != null) {
            fetcher.release();
        }
        getWorkActivity().clearDialogFragment();
    }

    @OnClick(R.id.dialog_google)
    public void onGoogle() {
        openMarket();
    }

    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Opens this package's market page and exits. If starting it throws, the same intent is
     * offered through a chooser, and the app still exits.
     */
    private void openMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getWorkActivity().getPackageName()));
        try {
            getWorkActivity().startActivity(intent);
            getWorkActivity().exitApp();
        } catch (Exception exc) {
            getWorkActivity().startActivity(Intent.createChooser(intent,
                    getWorkActivity().getResources().getString(R.string.error_intent)));
            getWorkActivity().exitApp();
        }
    }

    private void openDownloadLink() {
        Uri url = Uri.parse(App.instance.settings.updServerApp);
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        getWorkActivity().startActivity(Intent.createChooser(intent, getString(R.string.error_intent)));
    }

    private void resetFetch() {
        Fetch fetch = Fetch.getInstance(ServiceLocator.getContext());
        fetch.removeAll();
        fetch.release();
    }

    @SuppressLint("DefaultLocale")
    private void showProgress(int percent) {
        // For example, percent 42 gives the progress text, a space, then "42%". The doubled
        // percent sign prints a literal percent.
        dialogLinks.setText(String.format("%s %d%%", getString(R.string.dowload_progress), percent));
    }

    /**
     * Проверяем, есть ли возможность открыть Google Market.
     *
     * @return true, если Google Market доступен, иначе - false
     */
    private boolean isMarketAvailable() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=foo"));
        PackageManager packageManager = getWorkActivity().getPackageManager();
        if (packageManager == null) {
            return false;
        }
        // Any entry with non-null activity info counts as available; null entries are skipped.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        boolean isAvailable = false;
        if (activities != null && !activities.isEmpty()) {
            for (ResolveInfo info : activities) {
                if (info == null || info.activityInfo == null) {
                    continue;
                }
                isAvailable = true;
                break;
            }
        }
        return isAvailable;
    }

    /**
     * Installs from AppUtils.getUploadPath. A file whose package or signatures differ from this
     * app is deleted instead, and the app exits only after the installer has been started.
     */
    private void installApk() {
        String path = AppUtils.getUploadPath();
        if (path == null) {
            return;
        }
        File apk = new File(path);
        if (!hasSameSignature(path)) {
            apk.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setData(Uri.fromFile(apk));
        getWorkActivity().startActivity(intent);
        getWorkActivity().exitApp();
    }

    /**
     * Compares signatures as sets, so their order in the arrays does not matter: installed {A} and
     * archive {A} match, while archive {A, B} does not. A missing package manager, archive info,
     * signature list, matching package name or installed package gives false.
     */
    private boolean hasSameSignature(String apkPath) {
        PackageManager pm = getWorkActivity().getPackageManager();
        if (pm == null) {
            return false;
        }
        String packageName = getWorkActivity().getPackageName();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !packageName.equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void startDownload() {
        String fullPath = AppUtils.getUploadPath();
        if (fullPath == null) {
            openMarket();
            return;
        }
        // The file is saved as up.apk in temp_upload under external storage, and the folder is
        // created when absent.
        String path = Environment.getExternalStorageDirectory().toString() + "/temp_upload";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        String url = App.instance.settings.updServerApp;
        // Проверяем, есть ли указанный файл
        File apkFile = new File(fullPath);
        // This delete happens even when the address below is null, so a missing address still
        // removes the old file.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        if (url == null) {
            return;
        }
        Request request = new Request(url, path, "up.apk");
        downloadId = fetcher.enqueue(request);

        // The listener is registered only for a queued request, so a failed enqueue brings this
        // dialog no onUpdate calls.
        if (downloadId != -1) {
            fetcher.addFetchListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (fetcher != null) {
            fetcher.release();
        }
        super.onDestroyView();
    }

    @Override
    public boolean consumesBackPress() {
        // Back closes the dialog through the activity and reports the press as consumed.
        getWorkActivity().clearDialogFragment();
        return true;
    }

    @Override
    public void onUpdate(long id, int status, int progress, long downloadedBytes, long fileSize, int error) {
        // Progress is shown for every callback, whatever download id it carries; only the matching
        // id at status 903 calls installApk.
        showProgress(progress);
        this.lastDownloadStatus = status;
        if (downloadId == id && status == 903) {
            installApk();
        }
    }

    @Subscribe
    public void onBusConnectionStateChanged(BusConnectionStateChanged event) {
        refreshNetworkState();
    }

    private void refreshNetworkState() {
        // A connection state other than 5 shows the network error in the danger colour. State 5
        // retries a download last reported as 904 and restores the normal title.
        if (ServiceLocator.getWsConnector().connectionState != 5) {
            dialogTitle.setText(R.string.error_network);
            dialogTitle.setTextColor(getColorCompat(R.color.bg_danger));
        } else {
            if (lastDownloadStatus == 904) {
                fetcher.retry(downloadId);
            }
            dialogTitle.setTextColor(getColorCompat(R.color.text_main));
            dialogTitle.setText(R.string.down_load_apk);
        }
    }
}

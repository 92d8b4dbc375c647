/*
 * Shows a floating overlay with the current order's cost and idle time above other apps, placed at
 * a position saved per foreground package. show2 registers on the app bus, builds a root layout
 * with a drag listener and adds the inflated view to the WindowManager hidden. Each BusUPDSeconds
 * event then runs checkForegroundApp, which picks the order, tracks which package is on top,
 * restores that package's position and calls refreshCost, which fills the texts and makes the
 * window visible. WindowDragListener reads and writes layoutParams, dragging, freeTime, orderId
 * and foregroundPackage directly and saves positions through savePosition; hide unregisters and
 * removes the window.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.data.AppConfig;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;
import ru.aldera.hivetaxidriverapp.taximeter.TariffRunner;
import ru.aldera.hivetaxidriverapp.taximeter.TaximeterManager;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class TaximetrWindow {

    final Context context;
    WindowManager windowManager;

    private TextView costRubView;
    /**
     * Set from the current order's idSuffix on each tick and passed on by WindowDragListener when
     * a tap opens AWindowBox.
     */
    long orderId;
    /**
     * Key under which window positions are loaded and saved; it follows the package on top rather
     * than this app's own package.
     */
    String foregroundPackage;
    /**
     * The foreground value from before the last switch to a foreign package, restored when this
     * app comes to the top.
     */
    private String previousPackage;
    /**
     * Created once and kept across show2 calls; WindowDragListener moves the window by changing
     * its x and y.
     */
    WindowManager.LayoutParams layoutParams;
    LinearLayout rootLayout; // root layout be able to support drag and drop
    private LinearLayout taximetrContainer;
    private LinearLayout waitContainer;
    /**
     * Package seen on top at the previous tick; the position is reloaded only when the top package
     * differs from it.
     */
    private String lastPackage = null;
    private ru.aldera.hivetaxidriverapp.data.TripFare currentOrder;
    private TextView idleValueView;
    private TextView costKopView;
    private WindowPosition position;
    /**
     * Free time from the last calculation; it stays -1 until refreshCost has one, and a tap opens
     * AWindowBox only when it is 0.
     */
    long freeTime = -1;
    /**
     * Written by WindowDragListener: true while the touch has moved under 3 px on both axes,
     * meaning the touch still counts as a tap.
     */
    boolean dragging;

    public TaximetrWindow(Context context) {
        this.context = context;
    }

    /**
     * Creates layoutParams and rootLayout, which the rest of the class relies on, so it must run
     * before bus ticks can do anything; any exception while inflating or adding the window hides
     * it again, which also unregisters from the bus.
     */
    public void show2(String foregroundPackage) {

        this.foregroundPackage = foregroundPackage == null ? "home" : foregroundPackage;

        // Once registered, onBusUPDSeconds runs checkForegroundApp on each BusUPDSeconds event.
        App.instance.getBus().register(this);

        this.foregroundPackage = foregroundPackage;

        // инициализируем WindowManager только при надобности
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        // инициализируем layoutParams только при надобности
        if (layoutParams == null) {
            layoutParams = WindowUtils.createLayoutParams();
        }

        // root layout be able to support drag and drop
        rootLayout = WindowUtils.createLayout(context);

        // обрабатываем перетаскивание окна пальцем
        rootLayout.setOnTouchListener(createTouchListener());

        try {
            inflateView();
        } catch (SecurityException ex) {
            hide();
        } catch (Exception ex) {
            hide();
        }
    }

    /**
     * Создает view окон.
     */
    private void inflateView() {
        final View view = LayoutInflater.from(context).inflate(R.layout.section_window_taximetr, rootLayout, false);

        // bindTextViews must come before applyTheme, which colors costRubView and costKopView, and
        // applyTheme before updateVisibility, which needs the two containers applyTheme looks up.
        bindTextViews(view);
        applyTheme(view);

        updateVisibility();

        rootLayout.addView(view);
        // Puts the saved or default x and y into layoutParams so addView below places the window
        // there.
        updateLayoutPosition();

        // The window is added hidden; refreshCost makes it visible once a fare calculation exists.
        rootLayout.setVisibility(View.GONE);
        windowManager.addView(rootLayout, layoutParams);
    }

    private void updateVisibility() {
        // Exactly one container is shown: the cost container unless isTaximetrVisible is false,
        // then the wait container.
        final boolean show = isTaximetrVisible();

        taximetrContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        waitContainer.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    private void applyTheme(final View view) {
        ImageView imageMenu = (ImageView) view.findViewById(R.id.ic_menu);
        imageMenu.setImageDrawable(FormatUtils.getDrawable(ServiceLocator.getFileStore().pickByTheme(R.drawable.ic_window_menu_vert_day, R.drawable.ic_window_menu_vert_night)));

        int costTextColor = ServiceLocator.getFileStore().pickByTheme(R.color.window_day, R.color.window_night);
        int costBackgroundColor = ServiceLocator.getFileStore().pickByTheme(R.color.window_bg_day, R.color.window_bg_night);

        costRubView.setTextColor(FormatUtils.getColor(costTextColor));
        costKopView.setTextColor(FormatUtils.getColor(costTextColor));

        waitContainer = (LinearLayout) view.findViewById(R.id.cont_wait);
        taximetrContainer = (LinearLayout) view.findViewById(R.id.cont_taximetr);
        taximetrContainer.setBackgroundColor(FormatUtils.getColor(costBackgroundColor));
    }

    /**
     * Привязывает текстовые вьюхи в окне к переменным.
     */
    private void bindTextViews(final View view) {
        final Typeface light = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto/Roboto-Light.ttf");
        final Typeface bold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto/Roboto-Bold.ttf");

        costRubView = (TextView) view.findViewById(R.id.cost_rub);
        costKopView = (TextView) view.findViewById(R.id.cost_kop);
        TextView idleTitleView = (TextView) view.findViewById(R.id.info_idle);
        idleValueView = (TextView) view.findViewById(R.id.info_idle_value);

        costRubView.setTypeface(light);
        costKopView.setTypeface(light);
        idleTitleView.setTypeface(light);
        idleValueView.setTypeface(bold);
    }

    private boolean isTaximetrVisible() {
        // The cost is shown when there is no order, no runner for its display title, or a runner
        // in any state but 3; only state 3 switches to the wait container.
        if (currentOrder == null)
            return true;
        else {
            TariffRunner taxi = TaximeterManager.getInstance().get(currentOrder.getDisplayTitle());
            if (taxi != null && (taxi.getState() == 3))
                return false;
            else
                return true;
        }
    }


    /**
     * currentOrder must be non-null here, which checkForegroundApp ensures before calling; with no
     * runner for the display title nothing changes and the window keeps what it showed.
     */
    @SuppressLint("DefaultLocale")
    private void refreshCost() {
        TariffRunner taxi = TaximeterManager.getInstance().get(currentOrder.getDisplayTitle());
        if (taxi == null)
            return;

        // The linked runner is the one under getTitle when useContinuation is set, otherwise the
        // one under getContinuationTitle; it is run on the same order before the main runner.
        if (currentOrder.useContinuation) {
            TariffRunner linked = TaximeterManager.getInstance().get(currentOrder.getTitle());
            if (linked != null)
                linked.createRide(currentOrder);
        } else {
            TariffRunner linked = TaximeterManager.getInstance().get(currentOrder.getContinuationTitle());
            if (linked != null)
                linked.createRide(currentOrder);
        }

        TariffCalculation calculation = taxi.createRide(currentOrder);
        // A null result falls back to the calculation stored on the order at an earlier tick, and
        // the chosen one is stored back, so a missing result keeps the last values.
        if (calculation == null)
            calculation = currentOrder.rateCalculator;

        currentOrder.rateCalculator = calculation;

        // With no calculation at all the texts show a recalculating notice and the method returns
        // before the visibility update, so a hidden window stays hidden.
        if (calculation == null) {

            costRubView.setText("Идет пересчет");
            idleValueView.setText("");
            costKopView.setText("");
            return;
        } else { // считаем данные
            freeTime = calcFreeTime(calculation);
            // заполяем осн данные
            // Время простоя
            String form = AppConfig.formatMinutes((int) (calculation.getTotalTime() / 1000));
            idleValueView.setText(form);


            float total1 = calculation.getTotalAmount();
            // стоимость
            int cents = Math.round(total1 * 100);
            int k = cents % 100;

            costRubView.setText(String.format("%d", cents / 100));
            String costK = k > 9 ? "" + k : "0" + k;
            costKopView.setText(FormatUtils.underline(costK));
        }

        updateVisibility();
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * This is the value WindowDragListener compares with 0 before opening AWindowBox.
     */
    private long calcFreeTime(TariffCalculation calculation) {
        return calculation.fsmState.getInclusion().getFreeTime();
    }


    /**
     * Runs only while registered, that is between show2 and hide.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds bus) {
        checkForegroundApp();
    }

    private void checkForegroundApp() {
        List<ru.aldera.hivetaxidriverapp.data.TripFare> rides = ServiceLocator.getSettingsStore().orderRepository.getAllOrders();

        if (rides == null) {
            hide();
            return;
        }
        if (rides.size() == 0) {
            hide();
            return;
        }

        // Reset on every tick so an order that no longer qualifies is dropped.
        currentOrder = null;

        // проверяется только первая непустая поездка
        for (ru.aldera.hivetaxidriverapp.data.TripFare r : rides) {
            if (r == null)
                continue;
            // The break runs for the first non-null ride whatever its state, so a list of null, a
            // ride in state 2 and a ride in state 4 leaves currentOrder null and hides the window.
            if (r.orderState == 4) {
                currentOrder = r;
            }
            break;
        }


        if (currentOrder == null) {
            hide();
            return;
        }

        orderId = currentOrder.idSuffix;


        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null) {
            hide();
            return;
        }

        // Only the top task is requested; an empty or null result hides the window.
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);

        if (taskList != null && taskList.size() != 0) {

            final String activityPackage = taskList.get(0).topActivity.getPackageName();

            // Position work runs only when the top package changes, while refreshCost runs on
            // every tick.
            if (!activityPackage.equals(lastPackage)) {
                // When this app comes to the top, foregroundPackage returns to the value it had
                // before the last switch to a foreign package, so positions stay keyed by other
                // apps.
                if (!App.instance.settings.packageName.equals(activityPackage)) { // если это не наша программа
                    previousPackage = foregroundPackage;
                    foregroundPackage = activityPackage;
                } else if (previousPackage != null) {
                    foregroundPackage = previousPackage;
                }

                lastPackage = activityPackage;
                updateLayoutPosition();
            }
            refreshCost();
        } else {
            hide();
        }
    }

    public void showToast(String text) {
        // Uses the context from ServiceLocator rather than the window's own context.
        Toast.makeText(ServiceLocator.getContext(), text, Toast.LENGTH_LONG).show();
    }


    /**
     * Обновляет положение окна при открытии или смене активного приложения.
     */
    private void updateLayoutPosition() {

        position = ServiceLocator.getFileStore().getWindowPosition(foregroundPackage);

        if (position == null) {
            layoutParams.x = FormatUtils.dpToPx(16);
            layoutParams.y = FormatUtils.dpToPx(16);

            position = new WindowPosition(layoutParams.x, layoutParams.y);

            savePosition();
        } else {
            layoutParams.x = position.x;
            layoutParams.y = position.y;
        }

        if (windowManager != null) {
            try {
                windowManager.updateViewLayout(rootLayout, layoutParams);
            } catch (Exception ex) {
                // ошибки обновления положения игнорируются
            }
        }
    }

    /**
     * Unregisters before the null checks, so ticks stop even when no window was built;
     * windowManager and layoutParams are kept, so a later show2 reuses them and builds a new root.
     */
    public void hide() {
        App.instance.getBus().unregister(this);

        if (rootLayout == null) {
            return;
        }

        if (windowManager == null) {
            return;
        }

        try {
            windowManager.removeView(rootLayout);
        } catch (Exception ex) {
            // окно могло быть уже удалено
        }
    }

    private View.OnTouchListener createTouchListener() {
        // The listener works on this object's fields directly, so it always sees the same
        // layoutParams that the window was added with.
        return new WindowDragListener(this);
    }

    /**
     * position must already be set by updateLayoutPosition; WindowDragListener calls this on every
     * move, storing the offsets under the current foregroundPackage.
     */
    final void savePosition() {
        position.x = layoutParams.x;
        position.y = layoutParams.y;

        ServiceLocator.getFileStore().setWindowPosition(foregroundPackage, position);
    }

}

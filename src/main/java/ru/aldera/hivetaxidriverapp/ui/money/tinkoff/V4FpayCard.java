/*
 * Screen for paying with a saved bank card. onActivityCreated builds the acquiring object from
 * settings and starts CardsLoaderThread, whose result comes back on the UI thread to showCards.
 * showCards fills vCardList and cardViews with one row per entry not marked deleted and selects
 * the first row. Continue reveals the amount field on the first tap and opens the pay form on
 * later taps. Adding a card first looks up the customer over REST, then either opens the attach
 * form or creates the customer. Both forms report back through handleActivityResult, using request
 * codes 4528 for the pay form and 4529 for the attach form.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.util.ColorUtils;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.tinkoff.acquiring.sdk.AttachCardFormActivity;
import ru.tinkoff.acquiring.sdk.PayFormActivity;
import ru.tinkoff.acquiring.sdk.az;
import ru.tinkoff.acquiring.sdk.b_2;
import ru.tinkoff.acquiring.sdk.i;
import ru.tinkoff.acquiring.sdk.r;
import ru.tinkoff.acquiring.sdk.v;

/**
 * функционал экрана оплаты картой
 */
public class V4FpayCard extends BaseButterFragment {
    @BindView(R.id.pc_toolbar) ToolbarV1 vToolbar;
    @BindView(R.id.pc_cardlist) LinearLayout vCardList;
    @BindView(R.id.pc_money_placement) LinearLayout vMoneyPlacement;
    @BindView(R.id.pc_money_summ) EditText vMoneySumm;
    @BindView(R.id.pc_continue) View vContinue;
    @BindView(R.id.oferta_link) View ofertaLink;
    @BindView(R.id.pc_comission_value) TextView comissionValue;
    /**
     * Holds one holder per row currently in vCardList, in the same order. showCards rebuilds both
     * together and RemoveCardClickListener removes from both, so index 0 is the first shown row.
     */
    ArrayList<CardViewHolder> cardViews = new ArrayList<CardViewHolder>();
    /**
     * Created in onActivityCreated from the terminal key, password and public key settings. The
     * loader and remover threads read it off the main thread, so they depend on onActivityCreated
     * having run first.
     */
    b_2 acquiring;

    /**
     * создать фрагмент с разметкой экрана оплаты картой
     * @return  фрагмент
     */
    public static BaseButterFragment newInstance() {
        V4FpayCard f = new V4FpayCard();
        return f.withViewId(R.layout.f_pay_card);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        b_2.a(false);
        String kkey = App.instance.settings.tinkoffTerminalKey;
        String tpass = App.instance.settings.tinkoffPassword;
        String secret = App.instance.settings.tinkoffPublicKey;
        // The hint is zero followed by the configured currency symbol; for example, a symbol "X"
        // gives "0X".
        vMoneySumm.setHint(String.format("0%s", App.instance.settings.currencySymbol));
        acquiring = new b_2(kkey, tpass, secret);

        // настроить тулбар
        setToolbarV1(vToolbar, true, getString(R.string.bank_card));
        vToolbar.hideHomeCall();
        // The progress shown here is hidden by showCards once the loader's result arrives, or by
        // onPause.
        getWorkActivity().showProgress();

        loadCards();

        // A null commission text hides the label. payWithCard repeats the same check before the
        // pay form opens.
        if (App.instance.settings.tinkoffCommission == null) {
            comissionValue.setVisibility(View.GONE);
        } else {
            comissionValue.setText(App.instance.settings.tinkoffCommission);
            comissionValue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * зарузить карты с сервера
     */
    final void loadCards() {
        // Runs the request on a new thread so the network call stays off the main thread. Each
        // call starts a separate thread.
        CardsLoaderThread loader = new CardsLoaderThread(this);
        loader.start();
    }

    /**
     * отобразить карты
     * @param cards список карт
     */
    void showCards(i[] cards) {
        // Runs on the UI thread through CardsLoadedRunnable. It returns early when the fragment
        // has lost its activity, so no views are touched after detach.
        if (getWorkActivity() == null)
            return;
        getWorkActivity().hideProgress();
        // Clearing both the layout and cardViews keeps them matched, because each drawn row below
        // adds exactly one holder.
        vCardList.removeAllViews();
        cardViews.clear();

        // A null array, which is what a failed load gives, is handled like an empty one: no rows,
        // and both continue and the offer link are hidden.
        if (cards == null || cards.length == 0) {
            vContinue.setVisibility(View.GONE);
            ofertaLink.setVisibility(View.GONE);
            return;
        }
        // Stays true when every entry is skipped as DELETED. For example, two entries that are
        // both deleted leave the list empty and hide continue and the offer link below.
        boolean no_cards = true;
        LayoutInflater inflater = LayoutInflater.from(vCardList.getContext());
        for (i card : cards) {
            r r = card.c();
            if (r == r.DELETED)
                continue;
            no_cards = false;
            View v = inflater.inflate(R.layout.i_pay_card, vCardList, false);
            TextView name = (TextView) v.findViewById(R.id.ipc_name);
            name.setText(card.a());
            ImageView vDelete = (ImageView) v.findViewById(R.id.ipc_garbage);
            vDelete.setImageResource(ColorUtils.resolveThemeAttr(R.drawable.garbage, R.drawable.garbage_n));
            vCardList.addView(v);
            View selectedMark = v.findViewById(R.id.ipc_selected);
            CardViewHolder cardView = new CardViewHolder(card, v, selectedMark);
            cardViews.add(cardView);
            // The delete icon and the row body get separate listeners, so tapping the row body
            // only moves the selection mark.
            vDelete.setOnClickListener(new RemoveCardClickListener(this, v, cardView, card));
            v.setOnClickListener(new SelectCardClickListener(this, selectedMark));
        }

        if (no_cards) {
            vContinue.setVisibility(View.GONE);
            ofertaLink.setVisibility(View.GONE);
        } else {
            // Preselects the first shown row, so continue has a card even if the user never taps a
            // row.
            CardViewHolder cardView = cardViews.get(0);
            cardView.selectedMark.setVisibility(View.VISIBLE);
            vContinue.setVisibility(View.VISIBLE);
            // The offer link is shown only when a URL is configured, and onOfertaLink parses that
            // URL.
            ofertaLink.setVisibility(App.instance.settings.tinkoffOfertaLinkUrl == null ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Shows progress, then hands the configured URL to a chooser. onPause hides the progress when
     * the chooser covers the screen.
     */
    @OnClick(R.id.oferta_link)
    /**
     * открыть оферту
     */
    public void onOfertaLink() {
        getWorkActivity().showProgress();
        Uri uri = Uri.parse(App.instance.settings.tinkoffOfertaLinkUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(Intent.createChooser(intent, getString(R.string.navi_title_dialog)));
    }


    /**
     * удалить карту
     * @param card   карта на сервере
     */
    void removeCard(i card) {
        // Called after the caller has already removed the row from the screen. The server removal
        // then runs on RemoveCardThread.
        getWorkActivity().showProgress();
        RemoveCardThread remover = new RemoveCardThread(this, card);
        remover.start();
    }

    @OnClick(R.id.pc_addcard)
    /**
     * нажата добавка карты
     */
    public void onAddCardClicked() {
        if (getWorkActivity() == null)
            return;
        /*
        вначале запросить сведения о клиенте и потом принять решение: привязать карту или создать клиента
         */
        fetchCustomer();
    }

    /**
     * Sends the terminal key, the worker id as customer key and a SHA-256 token to the customer
     * lookup. The answer arrives in CustomerCallback, which calls attachCard or initCustomer.
     */
    private void fetchCustomer(){
        String TerminalKey = App.instance.settings.tinkoffTerminalKey;
        String CustomerKey = getWorkerId();
        String Token = null;
        try {
            // The token input is the customer key, the password and the terminal key joined in
            // that order. If hashing throws, Token stays null and the request is sent with it.
            String orig_token = CustomerKey + App.instance.settings.tinkoffPassword + TerminalKey;
            Token = sha256Hex(orig_token);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        ServiceLocator.getTinkoffApi().getCustomer(
                TerminalKey, CustomerKey, Token, new CustomerCallback(this));
    }

    /**
     * Uses the same key and token scheme as fetchCustomer, but calls initAddCustomer with an
     * AddCustomerCallback. It is reached when the lookup reports Success false.
     */
    final void initCustomer() {
        String TerminalKey = App.instance.settings.tinkoffTerminalKey;
        String CustomerKey = getWorkerId();
        String Token = null;
        try {
            String orig_token = CustomerKey + App.instance.settings.tinkoffPassword + TerminalKey;
            Token = sha256Hex(orig_token);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ServiceLocator.getTinkoffApi().initAddCustomer(
                TerminalKey, CustomerKey, Token, new AddCustomerCallback(this));
    }

    /**
     * Builds the attach form from the same three settings and the worker id, applies the
     * AcquiringTheme_AttachCard style, and starts it from the work activity with request code
     * 4529, which handleActivityResult matches.
     */
    final void attachCard() {
        AttachCardFormActivity.a(App.instance.settings.tinkoffTerminalKey, App.instance.settings.tinkoffPassword, App.instance.settings.tinkoffPublicKey)
                .a(getWorkerId(), v.NO, true, null)
                .a(ru.tinkoff.acquiring.sdk.a.a.c_2.TITLE,
                        ru.tinkoff.acquiring.sdk.a.a.c_2.DESCRIPTION,
                        ru.tinkoff.acquiring.sdk.a.a.c_2.PAYMENT_CARD_REQUISITES,
                        ru.tinkoff.acquiring.sdk.a.a.c_2.ATTACH_BUTTON,
                        ru.tinkoff.acquiring.sdk.a.a.c_2.EMPTY_FLEXIBLE_SPACE,
                        ru.tinkoff.acquiring.sdk.a.a.c_2.SECURE_LOGOS)
                .a(R.style.AcquiringTheme_AttachCard)
                .a(getWorkActivity(), 4529);
    }


    /**
     * преобразовать строку в хэш SHA-256
     * @param data   преобразуемое значение
     * @return       захэшированное значение
     */
    public String sha256Hex(String data) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Hashes the UTF-8 bytes of data and writes each byte as two lowercase hex digits, giving
        // 64 characters.
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");

        messageDigest.reset();
        byte[] shaSum = messageDigest.digest(data.getBytes("UTF-8"));

        StringBuilder shaSumHex = new StringBuilder();
        for (byte sum : shaSum) {
            // Adding 0x100 forces three hex digits, so dropping the first one keeps a leading
            // zero. For example, byte 10 gives 266, then "10a", then "0a"; byte -1 masks to 255,
            // then 511, "1ff", then "ff".
            shaSumHex.append(Integer.toString((sum & 0xFF) + 0x100, 16).substring(1));
        }
        return shaSumHex.toString();
    }

    @OnClick(R.id.pc_continue)
    /**
     * продолжить, нажать кнопку оплатить
     */
    public void onContinueClicked() {
        // With no rows there is nothing to select or pay with, so the tap is ignored.
        if (cardViews.size() == 0)
            return;

        // The chosen card is the first holder whose mark is visible. showCards and
        // SelectCardClickListener leave at most one mark visible.
        i selectedCard = null;
        for (CardViewHolder holder : cardViews) {
            if (holder.selectedMark.getVisibility() == View.VISIBLE) {
                selectedCard = holder.card;
                break;
            }
        }
        // No visible mark remains after the selected row is deleted. The tap then starts the
        // add-card flow instead of paying.
        if (selectedCard == null) {
            onAddCardClicked();
        } else {
            // The first tap only reveals the amount field. Payment starts on a later tap while the
            // field is visible.
            if (vMoneyPlacement.getVisibility() == View.VISIBLE) {
                String summtext = vMoneySumm.getText().toString();
                // Empty input, unparsable text and non-positive values all end with summ <= 0 and
                // show the toast: "" becomes "0", "abc" becomes 0.0 and "-5" stays -5.0. "150"
                // goes on to payWithCard.
                if (summtext.length() == 0)
                    summtext = "0";
                double summ;
                try {
                    summ = Double.parseDouble(summtext);
                } catch (NumberFormatException e) {
                    summ = 0.0;
                }
                if (summ <= 0.0) {
                    postShowToast(getString(R.string.text_set_summ));
                } else {
                    payWithCard(selectedCard, summ);
                }
            } else
                vMoneyPlacement.setVisibility(View.VISIBLE);
        }
    }

    /**
     * запустить обработчик платежа
     * @param selectedCard   выбранная карта
     * @param summ           сумма
     */
    private void payWithCard(i selectedCard, double summ) {

        // Refreshes the commission label from settings just before the form opens.
        if (App.instance.settings.tinkoffCommission == null) {
            comissionValue.setVisibility(View.GONE);
        } else {
            comissionValue.setText(App.instance.settings.tinkoffCommission);
            comissionValue.setVisibility(View.VISIBLE);
        }
        String desc = getString(R.string.fc_pay_title);
        boolean notsave = false;
        // Starts the pay form with the getCustomerKey value, the amount passed through az.a, the
        // description, the selected entry's b() value and the worker id, using request code 4528.
        PayFormActivity.a(App.instance.settings.tinkoffTerminalKey, App.instance.settings.tinkoffPassword, App.instance.settings.tinkoffPublicKey)
                .a(getCustomerKey(), az.a(summ), desc, "", selectedCard.b(), null, notsave, true)
                .a(getWorkerId())
                .a(getWorkActivity(), 4528);
    }

    /**
     * показать сообщение об ошибке
     * @param requestCode   код запроса
     */
    void showErrorDialog(int requestCode) {
        // Skips the dialog when the activity is gone or finishing, since a dialog needs a live
        // window. Code 4529 selects the attach error text; any other code selects the payment
        // error text.
        if (getWorkActivity() == null || getWorkActivity().isFinishing())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.OrderDialog);
        builder.setIcon(R.drawable.ic_failure).setTitle(requestCode == 4529 ? R.string.text_error_attach : R.string.text_error_payment).setPositiveButton(android.R.string.ok, new DialogCloseListener(this)).show();
    }

    /**
     * показать сообщение об успехе
     * @param requestCode   код запроса
     */
    final void showSuccessDialog(int requestCode) {
        // Uses the same guard as showErrorDialog. Code 4529 selects the attach success text; any
        // other code selects the payment success text.
        if (getWorkActivity() == null || getWorkActivity().isFinishing())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.OrderDialog);
        builder.setIcon(R.drawable.ic_success).setTitle(requestCode == 4529 ? R.string.text_success_attach : R.string.text_success_payment).setPositiveButton(android.R.string.ok, new ErrorDialogListener(this)).show();
    }

    /**
     * Formats the driver id from settings; for example, id 42 gives "worker_42". This one string
     * is used for loading, removal, lookup, attach and payment. The lint suppression covers
     * formatting without an explicit Locale.
     */
    @SuppressLint("DefaultLocale")
    final String getWorkerId() {
        return String.format("worker_%d", ServiceLocator.getSettingsStore().driverId);
    }

    /**
     * Joins the app start time and the first stored contact's value with plus signs removed; for
     * example, contact "+123" gives "<startTime>:123". It reads contacts.get(0), so a contact must
     * be stored.
     */
    private String getCustomerKey() {
        String phone = ServiceLocator.getSettingsStore().contacts.get(0).value.replace("+", "");
        return App.instance.getStartTime() + ":" + phone;
    }

    @Override
    public boolean consumesBackPress() {
        // Back first hides an open amount field and consumes the press. Only when the field is
        // already hidden does the default handling run.
        if (vMoneyPlacement.getVisibility() == View.VISIBLE) {
            vMoneyPlacement.setVisibility(View.GONE);
            return true;
        }
        return super.consumesBackPress();
    }

    /**
     * обработчик результата формы оплаты или привязки карты
     * @param requestCode
     *            The integer request code originally supplied to
     *            startActivityForResult(), allowing you to identify who this
     *            result came from.
     * @param resultCode
     *            The integer result code returned by the child activity through
     *            its setResult().
     * @param data
     *            An Intent, which can return result data to the caller (various
     *            data can be attached to Intent "extras").
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Pay-form results with code 4528 go to PayFormActivity.a with a PaymentResultListener.
        // Attach-form results with code 4529 go to AttachCardFormActivity.a with
        // PaymentResultCallback. The codes differ, so at most one branch runs.
        if (requestCode == 4528) {
            PayFormActivity.a(resultCode, data, new PaymentResultListener(this, requestCode));
        }

        if (requestCode == 4529) {
            AttachCardFormActivity.a(resultCode, data, new PaymentResultCallback(this, requestCode));
        }
    }

    @Override
    public void onPause() {
        // Hides the keyboard and any progress left by loading, removal or the offer link whenever
        // the screen pauses.
        DeviceInfo.hideKeyboard(getWorkActivity(), getView());
        getWorkActivity().hideProgress();
        super.onPause();
    }
}

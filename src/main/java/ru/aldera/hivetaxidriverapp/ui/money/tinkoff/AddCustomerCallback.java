/*
 * A Retrofit callback for the add-customer request. On success the body is cast to
 * ResponseAddCustomer, and the card screen is asked to attach a card only when its Success flag is
 * set. A transport failure or a false flag leaves the screen unchanged.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.ResponseAddCustomer;

class AddCustomerCallback implements Callback {

    final V4FpayCard card;

    AddCustomerCallback(V4FpayCard card) {
        this.card = card;
    }

    @Override
    public void success(Object o, Response r) {
        onCustomerAdded((ResponseAddCustomer) o, r);
    }

    @Override
    public void failure(RetrofitError e) { }

    public void onCustomerAdded(ResponseAddCustomer responseData, Response resp) {
        if (responseData.Success) {
            card.attachCard();
        }
    }

}

/*
 * Retrofit callback for the customer lookup that starts when the user adds a card. A successful
 * body is cast to ResponseAddCustomer, and its Success flag decides between opening the attach
 * form and creating the customer first.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.util.Log;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.ResponseAddCustomer;

class CustomerCallback implements Callback {
    final V4FpayCard card;

    CustomerCallback(V4FpayCard card) {
        this.card = card;
    }

    @Override
    public void success(Object o, Response response) {
        ResponseAddCustomer newResponse = (ResponseAddCustomer) o;
        handleCustomerResponse(newResponse, response);
    }

    public void handleCustomerResponse(ResponseAddCustomer resp, Response response) {
        boolean success = resp.Success;
        // Success true leads to attachCard, and false leads to initCustomer, which sends its own
        // request. A transport failure reaches failure, which does nothing.
        if(success) {
            this.card.attachCard();
        } else {
            this.card.initCustomer();
        }
        Log.e("hjjjk", "success = " + success);
    }

    @Override
    public void failure(RetrofitError error) {
    }
}

/*
 * Order data returned when an order is created: order id, number, price and title, plus the
 * prepay, merchant, timestamp, nonce, app id and sign fields.
 */
package com.elriro.lines.netdata.response;

public class CreateWeichatOrderData {
    public int order_id;
    public String order_number;
    public double selling_price;
    public String title;
    public String prepay_id;
    public String mch_id;
    public String timestamp;
    public String nonce_str;
    public String wx_app_id;
    public String sign;
}

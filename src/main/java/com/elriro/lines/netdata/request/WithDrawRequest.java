/*
 * Withdrawal request carrying the amount, card number and SMS code passed to the constructor.
 * bank_account_id stays 0 unless it is assigned afterwards.
 */
package com.elriro.lines.netdata.request;

public class WithDrawRequest extends BaseRequest {

    public double withdraw_fee;
    public String card_no;
    public String sms_code;
    public int bank_account_id = 0;


    public WithDrawRequest(double withdraw_fee, String card_no, String sms_code) {
        this.withdraw_fee = withdraw_fee;
        this.card_no = card_no;
        this.sms_code = sms_code;
    }
}

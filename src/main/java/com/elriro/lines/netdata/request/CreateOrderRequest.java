/*
 * Order-creation request naming one service package by id, with pay_mode preset to "weixin".
 */
package com.elriro.lines.netdata.request;

public class CreateOrderRequest extends BaseRequest {
    public int service_package_id;
    public String pay_mode = "weixin";

    public CreateOrderRequest(int service_package_id) {
        this.service_package_id = service_package_id;
    }

}

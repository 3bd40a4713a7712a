/*
 * One purchasable service package: id, title, prices, service seconds, description, coupon expiry,
 * promotion text and a time-limit flag. RechargeItemView shows its discount icon when
 * is_time_limit is non-zero.
 */
package com.elriro.lines.netdata.response;

public class PackageItem{
    public int service_package_id;
    public String title;
    public double original_price;
    public long service_seconds;
    public String description;
    public long coupon_expire_time;
    public String promotion_message;
    public double selling_price;
    public int is_time_limit;
}

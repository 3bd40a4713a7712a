/*
 * Helpers for privacy display: masking an 11-digit phone number, building the consent text whose
 * three document titles are tappable blue links, and opening a URL in an external browser through
 * a chooser.
 */
package app.privacy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.ToastUtils;

import com.elriro.common.utils.web.WebActivity;

public class PrivacyUtils {

    /**
     * Null or empty input gives an empty string, and any length other than 11 is returned
     * unchanged; otherwise the middle four digits are hidden, e.g. 12345678901 becomes
     * 123****8901.
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return "";
        if (phone.length() != 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static CharSequence buildAgreementText() {
        String privacy = "欢迎使用!\n" +
                "提词宝非常尊重您的隐私和个人信息保护,在使用之前,请您务必审慎阅读、充分理解《服务协议》和《隐私政策》、《第三方服务和隐私协议》。\n" +
                "如您同意,请点击“同意”开始接受我们的服务";
        SpannableString privacyString = new SpannableString(privacy);
        // Span offsets come from the lengths of literal prefixes, so these must match the message
        // text exactly; the first span starts right after this prefix, at the service agreement
        // title.
        int agreementIndex = "欢迎使用!\n提词宝非常尊重您的隐私和个人信息保护,在使用之前,请您务必审慎阅读、充分理解".length();
        // Clicks reach a ClickableSpan only if the TextView showing this text uses a movement
        // method such as LinkMovementMethod.
        privacyString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline and background highlight, leaving the
                // separate ForegroundColorSpan to mark the link.
                ds.setUnderlineText(false);
                ds.bgColor = 0;
            }

            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.companion.start(widget.getContext(), Uri.parse("https://www.app.example/app/mobile/user-agreement.html"));
            }
        }, agreementIndex, agreementIndex + "《服务协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置文本颜色
        privacyString.setSpan(new ForegroundColorSpan(Color.rgb(76, 140, 255)), agreementIndex, agreementIndex + "《服务协议》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Skips the first title plus the one-character separator to land on the privacy policy
        // title.
        int policyIndex = agreementIndex + "《服务协议》".length() + "和".length();
        privacyString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.bgColor = 0;
            }

            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.companion.start(widget.getContext(), Uri.parse("https://www.app.example/app/mobile/privacy-policy.html"));
            }
        }, policyIndex, policyIndex + "《隐私政策》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置文本颜色
        privacyString.setSpan(new ForegroundColorSpan(Color.rgb(76, 140, 255)), policyIndex, policyIndex + "《隐私政策》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same step again: past the privacy policy title and its one-character separator to the
        // third-party title.
        int thirdPartyIndex = policyIndex + "《隐私政策》".length() + "、".length();
        privacyString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.bgColor = 0;//去除背景色
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Unlike the first two links, which open inside the app's WebActivity, this one
                // leaves the app through openUrl.
                openUrl(widget.getContext(), "http://www.mob.com/about/policy/");
            }
        }, thirdPartyIndex, thirdPartyIndex + "《第三方服务和隐私协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //设置文本颜色
        privacyString.setSpan(new ForegroundColorSpan(Color.rgb(76, 140, 255)), thirdPartyIndex, thirdPartyIndex + "《第三方服务和隐私协议》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return privacyString;
    }

    /***
     * 启动浏览器
     */
    public static void openUrl(Context activity, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // Checks that some activity can handle the view intent before starting it, so a missing
        // browser shows a toast instead of raising ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtils.show("链接错误或无浏览器");
        }
    }
}

/*
 * Stand-in for the app's two backends (the login service and the lines account service), which
 * can't be had here. An HTTP server on loopback that keeps its state in memory: accounts keyed by
 * mobile, SMS codes, invites, commissions, withdrawals, packages and orders. Every reply is
 * computed from that state and the request, in the JSON shapes of
 * com.elriro.lines.netdata.response (code 0 on success, another code with msg on failure).
 * Billing answers unpaid: a new account's VIP has already ended, orders stay unpaid, and nothing
 * here extends VIP. Codes it sends are printed on its console and appended to its outbox file.
 */
package backend;

import com.elriro.lines.netdata.request.AwardTimeListRequest;
import com.elriro.lines.netdata.request.CommissionListRequest;
import com.elriro.lines.netdata.request.CreateOrderRequest;
import com.elriro.lines.netdata.request.DirectLoginRequest;
import com.elriro.lines.netdata.request.InviteCodeRequest;
import com.elriro.lines.netdata.request.SmsLoginRequest;
import com.elriro.lines.netdata.request.WithDrawRequest;
import com.elriro.lines.netdata.response.AccountInfo;
import com.elriro.lines.netdata.response.AwardTimeListData;
import com.elriro.lines.netdata.response.CommisionListData;
import com.elriro.lines.netdata.response.CreateWeichatOrderData;
import com.elriro.lines.netdata.response.InviteCodeResponse;
import com.elriro.lines.netdata.response.InviteSummaryData;
import com.elriro.lines.netdata.response.PackageData;
import com.elriro.lines.netdata.response.PackageItem;
import com.elriro.lines.netdata.response.UserData;
import com.elriro.lines.netdata.response.WithdrawResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BackendServer {
    public static final int OK = 0;
    public static final int WRONG_CODE = 1001;
    public static final int BAD_SESSION = 1002;
    public static final int BAD_REQUEST = 1003;
    public static final int BAD_INVITE = 2001;
    public static final int NOT_ENOUGH = 15000;

    public static class Account {
        public int uid;
        public String mobile;
        public String accessToken;
        public String inviteCode;
        public Account inviter;
        public long expireTime;
        public double balance;
        public final List<AwardTimeListData.AwardTimeData> invites = new ArrayList<>();
        public final List<CommisionListData.CommisionData> commissions = new ArrayList<>();
        public final List<Double> withdrawals = new ArrayList<>();
    }

    public final Gson gson = new Gson();
    public final SecureRandom random = new SecureRandom();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> lastCodes = new LinkedHashMap<>();
    public final List<PackageItem> packages = new ArrayList<>();
    public final List<CreateWeichatOrderData> orders = new ArrayList<>();
    public final Path outbox;
    public HttpServer server;

    public BackendServer(Path outbox) {
        this.outbox = outbox;
        addPackage(1, "月卡", 30, 18, "30天会员", 0);
        addPackage(2, "季卡", 90, 45, "90天会员", 1);
        addPackage(3, "年卡", 0, 128, "365天会员", 0);
    }

    public final void addPackage(int id, String title, double originalPrice, double price, String description, int limited) {
        PackageItem item = new PackageItem();
        item.service_package_id = id;
        item.title = title;
        item.original_price = originalPrice;
        item.selling_price = price;
        item.description = description;
        item.is_time_limit = limited;
        packages.add(item);
    }

    /**
     * Starts on the loopback address; port 0 takes a free one. Returns the base URL.
     */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        // One thread per exchange, so a slow upload does not hold the others up.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object reply;
        synchronized (this) {
            reply = route(exchange.getRequestURI().getPath(), body,
                    exchange.getRequestHeaders().getFirst("uid"), exchange.getRequestHeaders().getFirst("access-token"));
        }
        byte[] bytes = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public Object route(String path, String body, String uid, String token) throws IOException {
        switch (path) {
            case "/sms/send":
                return sendCode(gson.fromJson(body, JsonObject.class).get("phone").getAsString());
            case "/user/login": {
                SmsLoginRequest request = gson.fromJson(body, SmsLoginRequest.class);
                if (request.type != SmsLoginRequest.SMS_TYPE || !codeMatches(request.mobile, request.password)) {
                    return reply(WRONG_CODE, "验证码错误", null);
                }
                return login(request.mobile);
            }
            case "/user/mverify/login": {
                DirectLoginRequest request = gson.fromJson(body, DirectLoginRequest.class);
                if (request.token == null || !request.token.startsWith("secverify:")) {
                    return reply(BAD_REQUEST, "一键登录校验失败", null);
                }
                return login(request.token.substring("secverify:".length()));
            }
            case "/user/lines/account/package-list": {
                PackageData data = new PackageData();
                data.list = packages;
                data.total = packages.size();
                return reply(OK, "", data);
            }
            case "/bugly":
                return reply(OK, "", null);
            default:
                break;
        }
        Account account = find(uid, token);
        if (!path.startsWith("/user/")) {
            return null;
        }
        if (account == null) {
            return reply(BAD_SESSION, "登录已失效，请重新登录", null);
        }
        switch (path) {
            case "/user/auto-login":
                account.accessToken = UUID.randomUUID().toString();
                return reply(OK, "", userData(account));
            case "/user/lines/account/stat-invite-commission-withdraw":
                return reply(OK, "", summary(account));
            case "/user/lines/account/set-invite-user":
                return setInviter(account, gson.fromJson(body, InviteCodeRequest.class).invite_code);
            case "/user/lines/account/my-invite-list": {
                AwardTimeListRequest request = gson.fromJson(body, AwardTimeListRequest.class);
                AwardTimeListData data = new AwardTimeListData();
                data.total = account.invites.size();
                data.total_add_time_desc = awardDays(account) + "天";
                data.list = page(account.invites, request.page_index, request.page_size);
                return reply(OK, "", data);
            }
            case "/user/lines/account/my-commission-list": {
                CommissionListRequest request = gson.fromJson(body, CommissionListRequest.class);
                CommisionListData data = new CommisionListData();
                data.total = account.commissions.size();
                data.total_fee = commissionFee(account);
                data.withdraw_fee = withdrawFee(account);
                data.balance = account.balance;
                data.list = page(account.commissions, request.page_index, request.page_size);
                return reply(OK, "", data);
            }
            case "/user/lines/account/withdraw":
                return withdraw(account, gson.fromJson(body, WithDrawRequest.class));
            case "/user/lines/account/create-order":
                return createOrder(gson.fromJson(body, CreateOrderRequest.class).service_package_id);
            default:
                return null;
        }
    }

    public static JsonObject reply(int code, String msg, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        if (data != null) {
            json.add("data", new Gson().toJsonTree(data));
        }
        return json;
    }

    public Object sendCode(String phone) throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        String line = "SMS to " + phone + ": " + code;
        System.out.println("[backend] " + line);
        Files.write(outbox, (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        // Noted once the outbox holds the line, so a reader waiting for the code finds it there.
        lastCodes.put(phone, code);
        return reply(OK, "", null);
    }

    public boolean codeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(lastCodes.get(phone));
    }

    public Object login(String mobile) {
        Account account = accounts.get(mobile);
        if (account == null) {
            account = new Account();
            account.uid = 10000 + accounts.size() + 1;
            account.mobile = mobile;
            account.inviteCode = Integer.toString(account.uid, 36).toUpperCase();
            // Billing answers unpaid: VIP has already ended.
            account.expireTime = System.currentTimeMillis() - 1;
            accounts.put(mobile, account);
        }
        account.accessToken = UUID.randomUUID().toString();
        return reply(OK, "登录成功", userData(account));
    }

    public Account find(String uid, String token) {
        for (Account account : accounts.values()) {
            if (String.valueOf(account.uid).equals(uid) && account.accessToken.equals(token)) {
                return account;
            }
        }
        return null;
    }

    public UserData userData(Account account) {
        UserData data = new UserData();
        data.uid = account.uid;
        data.mobile = account.mobile;
        data.access_token = account.accessToken;
        data.account_info = new AccountInfo();
        data.account_info.server_time = System.currentTimeMillis();
        data.account_info.expire_time = account.expireTime;
        data.account_info.remain_seconds = Math.max(0, (account.expireTime - data.account_info.server_time) / 1000);
        data.account_info.invite_code = account.inviteCode;
        if (account.inviter != null) {
            data.account_info.invite_from_uid = account.inviter.uid;
            data.account_info.invite_from_mobile = account.inviter.mobile;
        }
        return data;
    }

    public int awardDays(Account account) {
        return (account.invites.size() + (account.inviter != null ? 1 : 0)) * 10;
    }

    public double commissionFee(Account account) {
        return account.commissions.stream().mapToDouble(c -> c.commission_fee).sum();
    }

    public double withdrawFee(Account account) {
        return account.withdrawals.stream().mapToDouble(Double::doubleValue).sum();
    }

    public InviteSummaryData summary(Account account) {
        InviteSummaryData data = new InviteSummaryData();
        data.rules = "邀请好友填写您的邀请码，双方各得10天使用时长；好友充值，您得佣金，满100元可提现。";
        data.total_invite = account.invites.size();
        data.total_add_time_desc = awardDays(account) + "天";
        data.total_commission = account.commissions.size();
        data.total_commission_fee = commissionFee(account);
        data.total_withdraw = account.withdrawals.size();
        data.total_withdraw_fee = withdrawFee(account);
        data.balance = account.balance;
        return data;
    }

    public Object setInviter(Account account, String code) {
        Account owner = null;
        for (Account candidate : accounts.values()) {
            if (candidate.inviteCode.equals(code)) {
                owner = candidate;
            }
        }
        if (owner == null || owner == account || account.inviter != null) {
            return reply(BAD_INVITE, owner == null ? "邀请码不存在" : "不能使用该邀请码", null);
        }
        account.inviter = owner;
        AwardTimeListData.AwardTimeData record = new AwardTimeListData.AwardTimeData();
        record.record_id = owner.invites.size() + 1;
        record.uid = account.uid;
        record.invite_from_uid = owner.uid;
        record.mobile = account.mobile;
        record.add_time_desc = "10天";
        record.create_time = System.currentTimeMillis();
        owner.invites.add(record);
        InviteCodeResponse.InviteCodeData data = new InviteCodeResponse.InviteCodeData();
        data.result = 1;
        data.invite_from_mobile = owner.mobile;
        return reply(OK, "", data);
    }

    /**
     * Page 1 is the first page.
     */
    public static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
    }

    public Object withdraw(Account account, WithDrawRequest request) {
        if (!codeMatches(account.mobile, request.sms_code)) {
            return reply(WRONG_CODE, "验证码错误", null);
        }
        if (request.withdraw_fee <= 0 || request.withdraw_fee > account.balance) {
            return reply(NOT_ENOUGH, "余额不足", null);
        }
        account.balance -= request.withdraw_fee;
        account.withdrawals.add(request.withdraw_fee);
        WithdrawResponse.WithdrawData data = new WithdrawResponse.WithdrawData();
        data.result = 1;
        return reply(OK, "", data);
    }

    public Object createOrder(int packageId) {
        for (PackageItem item : packages) {
            if (item.service_package_id == packageId) {
                CreateWeichatOrderData order = new CreateWeichatOrderData();
                order.order_id = orders.size() + 1;
                order.order_number = "LO" + System.currentTimeMillis() + order.order_id;
                order.selling_price = item.selling_price;
                order.title = item.title;
                order.prepay_id = UUID.randomUUID().toString();
                order.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                order.nonce_str = Long.toHexString(random.nextLong());
                orders.add(order);
                return reply(OK, "", order);
            }
        }
        return reply(BAD_REQUEST, "套餐不存在", null);
    }
}

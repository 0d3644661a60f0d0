/*
 * Serves a JSON API on the loopback address from maps filled from the seed.json resource; start(0)
 * lets the system pick a free port, which url() reports. Every request under /api/ goes through
 * handle, which runs route while holding this object's lock, so the maps see one request at a
 * time, and turns a Fail into its status and an ApiError and any other RuntimeException into 400.
 * route matches method and path segments with is, where "*" matches any one segment; login,
 * signup, password request and validator tap need no token, all other paths need a Bearer token
 * from newToken. Each balance change replaces the wallet's checksum, so a tap with an older one
 * gets 409.
 */
package com.belberia.smartpass.stubs;

import com.belberia.smartpass.wallet.data.ActivationData;
import com.belberia.smartpass.wallet.data.ApiError;
import com.belberia.smartpass.wallet.data.LoginData;
import com.belberia.smartpass.wallet.data.PasswordRequest;
import com.belberia.smartpass.wallet.data.PaymentAccessCodeData;
import com.belberia.smartpass.wallet.data.PaymentRequestData;
import com.belberia.smartpass.wallet.data.RouteData;
import com.belberia.smartpass.wallet.data.RouteFare;
import com.belberia.smartpass.wallet.data.RouteStop;
import com.belberia.smartpass.wallet.data.RouteType;
import com.belberia.smartpass.wallet.data.SignupData;
import com.belberia.smartpass.wallet.data.Store;
import com.belberia.smartpass.wallet.data.TopUpData;
import com.belberia.smartpass.wallet.data.User;
import com.belberia.smartpass.wallet.data.Wallet;
import com.belberia.smartpass.wallet.response.UserResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the operator's REST API, which cannot be had here: a small server on loopback
 * (JDK HttpServer, Gson) under /api/, with in-memory state seeded from seed.json beside this file.
 * It keeps the API's rules: bearer tokens, sign-up with an activation code, wallets whose
 * transaction checksum changes with every balance change, routes, stops, zones and fares, top-ups,
 * invoices (pending, processed, cancelled; engaged once the bus validator takes them), paying from
 * the wallet, and card payments verified against {@link PaystackStandIn}. Errors are a 4xx status
 * with {"message": ..., "error_message": ...}. JSON is made and read with the app's own classes.
 */
public class ApiStandIn {

    private static final String DIRECT_PAY = "direct-pay";
    private static final String DIVIDER = "___XXX___";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private int counter = 100;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> activationCodes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Wallet> wallets = new LinkedHashMap<>();
    private final Map<String, String> walletOwners = new HashMap<>();
    private final Map<String, PaymentRequestData> invoices = new LinkedHashMap<>();
    private final Map<String, String> accessCodes = new HashMap<>();
    private final List<RouteType> routeTypes = new ArrayList<>();
    private final Map<Store, String> stores = new LinkedHashMap<>();
    private final Map<RouteData, String> routes = new LinkedHashMap<>();
    private final Map<String, RouteStop> stops = new LinkedHashMap<>();
    private final Map<RouteFare, String[]> fares = new LinkedHashMap<>();
    private final List<TopUpData> topUps = new ArrayList<>();
    public final String demoEmail;
    private final String validatorStop;
    private final double validatorFare;

    private static class Fail extends RuntimeException {
        final int status;
        final String detail;

        Fail(int status, String message, String detail) {
            super(message);
            this.status = status;
            this.detail = detail;
        }

        Fail(int status, String message) {
            this(status, message, message);
        }
    }

    private ApiStandIn() {
        InputStream in = ApiStandIn.class.getResourceAsStream("seed.json");
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            users.put(u.id, u);
            passwords.put(u.id, e.getAsJsonObject().get("password").getAsString());
        }
        demoEmail = users.values().iterator().next().email;
        for (JsonElement e : seed.getAsJsonArray("wallets")) {
            Wallet w = gson.fromJson(e, Wallet.class);
            w.transactionChecksum = newChecksum();
            wallets.put(w.id, w);
            walletOwners.put(w.id, e.getAsJsonObject().get("owner").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("route_types")) {
            routeTypes.add(gson.fromJson(e, RouteType.class));
        }
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            stores.put(gson.fromJson(e, Store.class), e.getAsJsonObject().get("route_type").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("stops")) {
            RouteStop s = gson.fromJson(e, RouteStop.class);
            stops.put(s.id, s);
        }
        for (JsonElement e : seed.getAsJsonArray("routes")) {
            RouteData r = gson.fromJson(e, RouteData.class);
            r.stops = new ArrayList<>();
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("stop_ids")) {
                r.stops.add(stops.get(id.getAsString()));
            }
            routes.put(r, e.getAsJsonObject().get("store").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("fares")) {
            JsonObject o = e.getAsJsonObject();
            fares.put(gson.fromJson(e, RouteFare.class),
                    new String[]{o.get("origin_zone").getAsString(), o.get("destination_zone").getAsString()});
        }
        for (JsonElement e : seed.getAsJsonArray("top_ups")) {
            topUps.add(gson.fromJson(e, TopUpData.class));
        }
        for (JsonElement e : seed.getAsJsonArray("invoices")) {
            PaymentRequestData p = gson.fromJson(e, PaymentRequestData.class);
            invoices.put(p.id, p);
        }
        JsonObject validator = seed.getAsJsonObject("validator");
        validatorStop = validator.get("stop").getAsString();
        validatorFare = validator.get("fare").getAsDouble();
    }

    public static ApiStandIn start(int port) throws IOException {
        ApiStandIn api = new ApiStandIn();
        api.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api.server.createContext("/api/", api::handle);
        api.server.start();
        return api;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Operator API stand-in at " + api.url());
        System.out.println("Demo account: " + api.demoEmail + " / " + api.demoPassword());
    }

    public synchronized String demoPassword() {
        return passwords.get(userByEmail(demoEmail).id);
    }

    public synchronized String activationCode(String email) {
        return activationCodes.get(userByEmail(email).id);
    }

    public synchronized double balance(String walletId) {
        return wallets.get(walletId).availableBalance;
    }

    public synchronized boolean muted(String walletId) {
        return wallets.get(walletId).muted;
    }

    /** Status of the invoice with this id or transaction reference. */
    public synchronized String invoiceStatus(String idOrReference) {
        return invoice(idOrReference).status;
    }

    /** State ("engaged" once a validator took it, else null) of the invoice with this id or reference. */
    public synchronized String invoiceState(String idOrReference) {
        return invoice(idOrReference).state;
    }

    private PaymentRequestData invoice(String idOrReference) {
        for (PaymentRequestData p : invoices.values()) {
            if (p.id.equals(idOrReference) || idOrReference.equals(p.transactionReference)) {
                return p;
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            String[] path = ex.getRequestURI().getPath().substring("/api/".length()).split("/");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                reply = route(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()), body,
                        ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Fail f) {
            status = f.status;
            ApiError error = new ApiError();
            error.message = f.getMessage();
            error.errorMessage = f.detail;
            reply = error;
        } catch (RuntimeException e) {
            status = 400;
            ApiError error = new ApiError();
            error.message = "Bad request: " + e;
            reply = error;
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String method, String[] p, Map<String, String> q, String body, String auth) {
        if (is(method, p, "POST", "login")) {
            LoginData login = read(body, LoginData.class);
            User user = userByEmail(login.email);
            if (user == null || !passwords.get(user.id).equals(login.password)) {
                throw new Fail(401, "Invalid email or password");
            }
            return userResponse(user, newToken(user));
        }
        if (is(method, p, "POST", "signup")) {
            return signup(read(body, SignupData.class));
        }
        if (is(method, p, "POST", "password", "request")) {
            PasswordRequest request = read(body, PasswordRequest.class);
            if (userByEmail(request.email) == null) {
                throw new Fail(404, "No account is registered with that email");
            }
            request.message = "A password reset email will be sent to " + request.email;
            return request;
        }
        if (is(method, p, "POST", "validator", "tap")) {
            return data(tap(read(body, JsonObject.class).get("payment").getAsString()));
        }

        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        User user = token == null ? null : users.get(tokens.get(token));
        if (user == null) {
            throw new Fail(401, "Unauthenticated", "Please sign in again");
        }

        if (is(method, p, "POST", "activation", "by-code")) {
            if (!read(body, ActivationData.class).code.equals(activationCodes.get(user.id))) {
                throw new Fail(422, "Invalid activation code");
            }
            activationCodes.remove(user.id);
            user.status = "active";
            return userResponse(user, token);
        }
        if (is(method, p, "GET", "users", "account", "refresh")) {
            return userResponse(user, token);
        }
        if (is(method, p, "GET", "wallets")) {
            List<Wallet> own = new ArrayList<>();
            for (Wallet w : wallets.values()) {
                if (walletOwners.get(w.id).equals(user.id)) {
                    own.add(w);
                }
            }
            return data(own);
        }
        if (is(method, p, "GET", "wallets", "*")) {
            return data(wallet(user, p[1]));
        }
        if (is(method, p, "PATCH", "wallets", "*")) {
            Wallet w = wallet(user, p[1]);
            Boolean muted = read(body, Wallet.class).muted;
            if (muted != null) {
                w.muted = muted;
            }
            return data(w);
        }
        if (is(method, p, "GET", "store", "providers", "*")) {
            List<Store> list = new ArrayList<>();
            stores.forEach((store, type) -> {
                if (type.equals(p[2])) {
                    list.add(store);
                }
            });
            return data(list);
        }
        if (is(method, p, "GET", "invoices", "transactions", "wallet", "*")) {
            return data(invoices(user, p[3], true, false, false));
        }
        if (is(method, p, "GET", "invoices", "tickets", "wallet", "*")) {
            return data(invoices(user, p[3], false, true, false));
        }
        if (is(method, p, "GET", "invoices", "wallet", "*")) {
            return data(invoices(user, p[2], false, "1".equals(q.get("ticket_only")), "1".equals(q.get("active"))));
        }
        if (is(method, p, "POST", "invoices")) {
            return data(createInvoice(user, read(body, PaymentRequestData.class)));
        }
        if (is(method, p, "POST", "invoices", "process-payment")) {
            PaymentRequestData invoice = ownInvoice(user, read(body, JsonObject.class).get("id").getAsString());
            if (!"pending".equals(invoice.status)) {
                throw new Fail(422, "This payment request is " + invoice.status);
            }
            if (!"fare".equals(invoice.type)) {
                throw new Fail(422, "A top-up is paid by card", "A wallet cannot be topped up from itself");
            }
            payFromWallet(invoice);
            return data(invoice);
        }
        if (is(method, p, "PATCH", "invoices", "*")) {
            PaymentRequestData invoice = ownInvoice(user, p[1]);
            if (!"pending".equals(invoice.status)) {
                throw new Fail(422, "Only a pending payment request can be cancelled");
            }
            invoice.status = "cancelled";
            return data(invoice);
        }
        if (is(method, p, "GET", "invoices", "wallet", "*", "transaction-reference", "*")) {
            wallet(user, p[2]);
            for (PaymentRequestData invoice : invoices.values()) {
                if (invoice.sourceAccount.equals(p[2]) && p[4].equals(invoice.transactionReference)) {
                    return data(invoice);
                }
            }
            throw new Fail(404, "No transaction with that reference");
        }
        if (is(method, p, "GET", "paystack", "access-code")) {
            PaymentRequestData pending = null;
            for (PaymentRequestData invoice : invoices.values()) {
                if ("pending".equals(invoice.status) && !DIRECT_PAY.equals(invoice.mode)
                        && walletOwners.get(invoice.sourceAccount).equals(user.id)) {
                    pending = invoice;
                }
            }
            if (pending == null) {
                throw new Fail(404, "No card payment is pending");
            }
            PaymentAccessCodeData code = new PaymentAccessCodeData();
            code.code = "ac_" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            accessCodes.put(code.code, pending.id);
            return code;
        }
        if (is(method, p, "GET", "paystack", "transaction", "verify", "*")) {
            return data(verify(user, p[3]));
        }
        if (is(method, p, "GET", "topups")) {
            return data(topUps);
        }
        if (is(method, p, "GET", "route-types")) {
            return data(routeTypes);
        }
        if (is(method, p, "GET", "routes", "store", "*")) {
            List<RouteData> list = new ArrayList<>();
            routes.forEach((route, store) -> {
                if (store.equals(p[2])) {
                    list.add(route);
                }
            });
            return data(list);
        }
        if (is(method, p, "GET", "route-stops")) {
            String name = q.getOrDefault("name", "").toLowerCase();
            List<RouteStop> list = new ArrayList<>();
            for (RouteStop stop : stops.values()) {
                if (stop.name.toLowerCase().contains(name)) {
                    list.add(stop);
                }
            }
            return data(list);
        }
        if (is(method, p, "GET", "routes", "search", "destinations")) {
            String origin = q.get("origin");
            if (!stops.containsKey(origin)) {
                throw new Fail(404, "Unknown origin stop");
            }
            List<RouteStop> list = new ArrayList<>();
            for (RouteData route : routes.keySet()) {
                int at = route.stops.indexOf(stops.get(origin));
                for (int i = at + 1; at >= 0 && i < route.stops.size(); i++) {
                    if (!list.contains(route.stops.get(i))) {
                        list.add(route.stops.get(i));
                    }
                }
            }
            return data(list);
        }
        if (is(method, p, "GET", "routes", "fares", "table")) {
            return data(fare(q.get("origin"), q.get("destination")));
        }
        throw new Fail(404, "Not found: " + method + " " + String.join("/", p));
    }

    private UserResponse signup(SignupData signup) {
        if (signup.email == null || signup.password == null || signup.password.isEmpty()) {
            throw new Fail(422, "Email and password are required");
        }
        if (userByEmail(signup.email) != null) {
            throw new Fail(422, "An account with this email already exists");
        }
        User user = new User(signup.firstName, signup.lastName, signup.email);
        user.id = "u" + (++counter);
        user.status = "pending";
        users.put(user.id, user);
        passwords.put(user.id, signup.password);
        String code = String.format("%06d", random.nextInt(1000000));
        activationCodes.put(user.id, code);
        System.out.println("[api stand-in] activation code for " + user.email + ": " + code);
        Wallet wallet = new Wallet();
        wallet.id = "w" + (++counter);
        wallet.accountId = "a" + counter;
        wallet.accountNumber = String.format("00%08d", random.nextInt(100000000));
        wallet.currency = "NGN";
        wallet.availableBalance = 0.0;
        wallet.muted = false;
        wallet.transactionChecksum = newChecksum();
        wallets.put(wallet.id, wallet);
        walletOwners.put(wallet.id, user.id);
        return userResponse(user, newToken(user));
    }

    private PaymentRequestData createInvoice(User user, PaymentRequestData request) {
        Wallet wallet = wallet(user, request.sourceAccount);
        if (request.fare != null) {
            RouteFare fare = null;
            for (RouteFare f : fares.keySet()) {
                if (f.id.equals(request.fare)) {
                    fare = f;
                }
            }
            if (fare == null) {
                throw new Fail(422, "Unknown fare");
            }
            request.type = "fare";
            request.amount = fare.item.amount;
            request.topUp = null;
        } else if (request.topUp != null) {
            TopUpData topUp = null;
            for (TopUpData t : topUps) {
                if (t.id.equals(request.topUp)) {
                    topUp = t;
                }
            }
            if (topUp == null) {
                throw new Fail(422, "Unknown top-up");
            }
            request.type = "topup";
            request.amount = topUp.amount;
            if (request.title == null) {
                request.title = topUp.name;
            }
        } else {
            throw new Fail(422, "A fare or a top-up is required");
        }
        request.id = "i" + (++counter);
        request.currency = wallet.currency;
        request.status = "pending";
        request.state = "idle";
        request.dateCreated = now();
        if (request.mode == null) {
            request.mode = "card";
        }
        if (request.transactionReference == null) {
            request.transactionReference = newReference(wallet);
        }
        invoices.put(request.id, request);
        return request;
    }

    private PaymentRequestData verify(User user, String reference) {
        PaymentRequestData invoice = accessCodes.containsKey(reference)
                ? invoices.get(accessCodes.get(reference)) : invoice(reference);
        if (invoice == null || !walletOwners.get(invoice.sourceAccount).equals(user.id)) {
            throw new Fail(404, "No transaction with that reference");
        }
        boolean paid = PaystackStandIn.wasPaid(reference) || PaystackStandIn.wasPaid(invoice.transactionReference);
        for (Map.Entry<String, String> code : accessCodes.entrySet()) {
            paid |= code.getValue().equals(invoice.id) && PaystackStandIn.wasPaid(code.getKey());
        }
        if ("pending".equals(invoice.status) && paid) {
            invoice.status = "processed";
            if ("topup".equals(invoice.type)) {
                Wallet wallet = wallets.get(invoice.sourceAccount);
                wallet.availableBalance += invoice.amount;
                wallet.transactionChecksum = newChecksum();
            }
        } else if ("pending".equals(invoice.status)) {
            throw new Fail(402, "Payment not received",
                    "The card was not charged; the payment request is still pending");
        }
        return invoice;
    }

    /** The bus validator's report of a phone tap: walletId, accountId, checksum, reference. */
    private PaymentRequestData tap(String payment) {
        if ("401".equals(payment)) {
            throw new Fail(403, "Card is muted");
        }
        String[] part = payment.split(DIVIDER);
        Wallet wallet = part.length == 4 ? wallets.get(part[0]) : null;
        if (wallet == null || !wallet.accountId.equals(part[1])) {
            throw new Fail(404, "Unknown card");
        }
        if (wallet.muted) {
            throw new Fail(403, "Card is muted");
        }
        if (!wallet.transactionChecksum.equals(part[2])) {
            throw new Fail(409, "Card data is out of date", "Refresh the wallet and tap again");
        }
        String reference = part[3];
        if (reference.startsWith("000__")) {
            RouteStop stop = stops.get(validatorStop);
            PaymentRequestData fare = new PaymentRequestData();
            fare.id = "i" + (++counter);
            fare.type = "fare";
            fare.mode = DIRECT_PAY;
            fare.title = "Pay as you go: " + stop.name;
            fare.subTitle = "Zone " + stop.zone.name;
            fare.origin = stop.id;
            fare.amount = validatorFare;
            fare.currency = wallet.currency;
            fare.sourceAccount = wallet.id;
            fare.transactionReference = reference.substring("000__".length());
            fare.dateCreated = now();
            fare.status = "pending";
            payFromWallet(fare);
            fare.state = "engaged";
            invoices.put(fare.id, fare);
            return fare;
        }
        PaymentRequestData ticket = invoice(reference);
        if (ticket == null || !ticket.sourceAccount.equals(wallet.id) || !"fare".equals(ticket.type)) {
            throw new Fail(404, "No ticket with that reference on this card");
        }
        if ("cancelled".equals(ticket.status)) {
            throw new Fail(409, "This ticket was cancelled");
        }
        if ("pending".equals(ticket.status)) {
            payFromWallet(ticket);
        }
        ticket.state = "engaged";
        return ticket;
    }

    private void payFromWallet(PaymentRequestData invoice) {
        Wallet wallet = wallets.get(invoice.sourceAccount);
        if (wallet.availableBalance < invoice.amount) {
            throw new Fail(422, "Insufficient balance", "Your wallet balance is too low for this payment");
        }
        wallet.availableBalance -= invoice.amount;
        wallet.transactionChecksum = newChecksum();
        invoice.status = "processed";
    }

    private RouteFare fare(String originZone, String destinationZone) {
        for (Map.Entry<RouteFare, String[]> f : fares.entrySet()) {
            String[] z = f.getValue();
            if ((z[0].equals(originZone) && z[1].equals(destinationZone))
                    || (z[1].equals(originZone) && z[0].equals(destinationZone))) {
                return f.getKey();
            }
        }
        throw new Fail(404, "No fare between those zones");
    }

    private List<PaymentRequestData> invoices(User user, String walletId, boolean processedOnly,
                                              boolean fareOnly, boolean pendingOnly) {
        wallet(user, walletId);
        List<PaymentRequestData> list = new ArrayList<>();
        for (PaymentRequestData p : invoices.values()) {
            if (p.sourceAccount.equals(walletId) && (!processedOnly || "processed".equals(p.status))
                    && (!fareOnly || ("fare".equals(p.type) && !"cancelled".equals(p.status)))
                    && (!pendingOnly || "pending".equals(p.status))) {
                list.add(0, p);
            }
        }
        return list;
    }

    private Wallet wallet(User user, String id) {
        if (id == null || !user.id.equals(walletOwners.get(id))) {
            throw new Fail(404, "Wallet not found");
        }
        return wallets.get(id);
    }

    private PaymentRequestData ownInvoice(User user, String id) {
        PaymentRequestData invoice = invoices.get(id);
        if (invoice == null || !user.id.equals(walletOwners.get(invoice.sourceAccount))) {
            throw new Fail(404, "Payment request not found");
        }
        return invoice;
    }

    private User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(String.valueOf(email))) {
                return u;
            }
        }
        return null;
    }

    private UserResponse userResponse(User user, String token) {
        UserResponse response = new UserResponse();
        response.user = user;
        response.token = token;
        response.success = true;
        return response;
    }

    private static Map<String, Object> data(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("data", data);
        reply.put("success", true);
        return reply;
    }

    private <T> T read(String body, Class<T> type) {
        T value = gson.fromJson(body, type);
        if (value == null) {
            throw new Fail(400, "Request body is missing");
        }
        return value;
    }

    private static boolean is(String method, String[] path, String want, String... pattern) {
        if (!method.equals(want) || path.length != pattern.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (!pattern[i].equals("*") && !pattern[i].equals(path[i])) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    private String newToken(User user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user.id);
        return token;
    }

    private String newChecksum() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private String newReference(Wallet wallet) {
        return wallet.accountId + "_" + Long.toString(System.currentTimeMillis() * 10 + counter % 10, 24);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}

/*
 * The stand-in shop backend's state and rules (the real backend cannot be had here): users and
 * SMS login codes, chests, goods and stock, carts, orders and their payment, pickup codes and
 * collections, all kept in memory, seeded from shop-seed.json. ShopServer puts it on HTTP.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Shop {
    private static final Logger LOG = Logger.getLogger("shopserver");
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final long CODE_LIFETIME = 5 * 60 * 1000;
    private static final long PAY_TIME = 30 * 60 * 1000;
    private static final long PICKUP_TIME = 24 * 60 * 60 * 1000;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(1000);

    static class Chest {
        String id, medicineNo, medicineName, medicineAdress, city, medicineStatus, activityFlag;
        double lat, lng;
    }

    static class Category {
        String drugTypeId, drugType;
    }

    static class Drug {
        String drugNo, drugName, drugTypeId, drugSpecification, drugEfficacy, remark;
        double drugPrice;
        int images, details;
    }

    static class Activity {
        String activityId, activityName, medicineNo;
        List<String> drugNos;
    }

    static class Page {
        String title, page, tel, groupTitle;
    }

    static class Seed {
        List<Chest> chests;
        List<Category> categories;
        List<Drug> drugs;
        Map<String, Map<String, Integer>> stock;
        Map<String, List<String>> topTen;
        List<Activity> activities;
        List<Page> banners, notices;
        Page company, pharmacist, service;
    }

    static class SmsCode {
        String code;
        long expires;
    }

    static class User {
        String userId, mobilePhone, uname;
    }

    static class CartLine {
        String id, userId, medicineNo, drugNo;
        int buyAmount;
        boolean buyNow;
    }

    static class OrderLine {
        String drugNo, drugName, drugUrl, drugSpecification;
        double drugPrice;
        int drugAmount;
    }

    static class Order {
        String orderId, orderNo, userId, medicineNo, prepayId, medicineId, pickupCode, cancelReason, orderTempStatus;
        int status;
        double amount;
        long created, payDeadline, pickupDeadline;
        boolean deleted;
        List<OrderLine> lines = new ArrayList<>();
    }

    static class Collect {
        String id, userId, medicineNo;
    }

    /** A refusal: its code and message go back to the app. */
    public static class Refused extends RuntimeException {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Seed seed;
    private final String fileBase;
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Map<String, Integer>> stock = new HashMap<>();
    private final List<CartLine> cart = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Collect> collects = new ArrayList<>();

    /**
     * @param fileBase where this server's pictures and pages are, e.g. http://127.0.0.1:8080/wechat/files/
     */
    public Shop(String fileBase) {
        this.fileBase = fileBase;
        try (Reader reader = new InputStreamReader(Shop.class.getResourceAsStream("/shop-seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("shop-seed.json unreadable", e);
        }
        seed.stock.forEach((chest, drugs) -> stock.put(chest, new HashMap<>(drugs)));
    }

    // ---- sign-in -------------------------------------------------------------------------------

    public synchronized void sendCode(String phone, String smsType) {
        if (phone == null || !PHONE.matcher(phone).matches()) {
            throw new Refused("400", "手机号格式不正确");
        }
        SmsCode sms = new SmsCode();
        sms.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        sms.expires = System.currentTimeMillis() + CODE_LIFETIME;
        smsCodes.put(phone, sms);
        LOG.info("SMS " + smsType + " code for " + phone + ": " + sms.code);
    }

    /** The code last sent to a phone, as the SMS log shows it. */
    public synchronized String lastCode(String phone) {
        SmsCode sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    public synchronized Map<String, Object> login(String phone, String code) {
        SmsCode sms = smsCodes.get(phone);
        if (sms == null || code == null || !sms.code.equals(code) || sms.expires < System.currentTimeMillis()) {
            throw new Refused("400", "验证码错误或已过期");
        }
        smsCodes.remove(phone);
        User user = usersByPhone.computeIfAbsent(phone, p -> {
            User u = new User();
            u.userId = "U" + ids.incrementAndGet();
            u.mobilePhone = p;
            u.uname = "用户" + p.substring(7);
            return u;
        });
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("certificationTokenId", token);
        data.put("uname", user.uname);
        data.put("mobilePhone", user.mobilePhone);
        data.put("headUrl", fileBase + "img/avatar.png");
        data.put("userId", user.userId);
        return data;
    }

    /** The signed-in user of a token; a missing or unknown token is refused. */
    public synchronized String user(String token) {
        String userId = token == null ? null : tokens.get(token);
        if (userId == null) {
            throw new Refused("401", "登录已失效，请重新登录");
        }
        return userId;
    }

    public synchronized String userOrNull(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized void logout(String token) {
        user(token);
        tokens.remove(token);
    }

    // ---- content -------------------------------------------------------------------------------

    public List<Map<String, Object>> banners(List<Page> pages) {
        return pages.stream().map(p -> map("title", p.title, "bannerUrl", fileBase + "img/" + p.page + ".png",
                "noticeUrl", fileBase + "page/" + p.page + ".html")).collect(Collectors.toList());
    }

    public List<Map<String, Object>> modules() {
        return banners(seed.banners);
    }

    public List<Map<String, Object>> notices() {
        return banners(seed.notices);
    }

    public Map<String, Object> company() {
        return map("groupTitle", seed.company.groupTitle, "groupBanner", fileBase + "img/" + seed.company.page + ".png",
                "groupUrl", fileBase + "page/" + seed.company.page + ".html");
    }

    public Map<String, Object> advisory(boolean pharmacist) {
        Page page = pharmacist ? seed.pharmacist : seed.service;
        return map("tel", page.tel, "banner", fileBase + "img/" + page.page + ".png", "url", fileBase + "page/" + page.page + ".html");
    }

    /** The title of a page this server serves, or null. */
    public String pageTitle(String name) {
        List<Page> all = new ArrayList<>(seed.banners);
        all.addAll(seed.notices);
        for (Page page : all) {
            if (page.page.equals(name)) {
                return page.title;
            }
        }
        if (seed.company.page.equals(name)) {
            return seed.company.groupTitle;
        }
        return seed.pharmacist.page.equals(name) ? "药师咨询" : seed.service.page.equals(name) ? "客服咨询" : null;
    }

    // ---- chests --------------------------------------------------------------------------------

    private Chest chest(String medicineNo) {
        for (Chest chest : seed.chests) {
            if (chest.medicineNo.equals(medicineNo)) {
                return chest;
            }
        }
        return null;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static String kilometerZh(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format(Locale.ROOT, "%.1fkm", metres / 1000);
    }

    private Map<String, Object> chestJson(Chest chest, double lat, double lng, String id, String collectId) {
        Map<String, Object> json = map("id", id, "medicineNo", chest.medicineNo, "medicineName", chest.medicineName,
                "medicineAdress", chest.medicineAdress, "medicineUrl", fileBase + "img/chest-" + chest.medicineNo + ".png",
                "lat", chest.lat, "lng", chest.lng, "medicineStatus", chest.medicineStatus, "activityFlag", chest.activityFlag,
                "collectId", collectId);
        json.put("kilometerZh", kilometerZh(distance(lat, lng, chest.lat, chest.lng)));
        return json;
    }

    private List<Chest> chestsByDistance(String city, double lat, double lng) {
        return seed.chests.stream().filter(c -> c.city.equals(city))
                .sorted(Comparator.comparingDouble(c -> distance(lat, lng, c.lat, c.lng))).collect(Collectors.toList());
    }

    public synchronized List<Map<String, Object>> nearbyChests(String userId, String city, double lat, double lng) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Chest chest : chestsByDistance(city, lat, lng)) {
            Collect collect = collect(userId, chest.medicineNo);
            list.add(chestJson(chest, lat, lng, chest.id, collect == null ? "" : collect.id));
        }
        return list;
    }

    /**
     * The chest nearest the point in the city; with no point (0, 0) the city's first chest;
     * null when the city has none.
     */
    public synchronized Map<String, Object> currentChest(String city, double lat, double lng) {
        List<Chest> chests = lat == 0 && lng == 0
                ? seed.chests.stream().filter(c -> c.city.equals(city)).collect(Collectors.toList())
                : chestsByDistance(city, lat, lng);
        return chests.isEmpty() ? null : chestJson(chests.get(0), lat, lng, chests.get(0).id, null);
    }

    // ---- collections ---------------------------------------------------------------------------

    private Collect collect(String userId, String medicineNo) {
        for (Collect collect : collects) {
            if (collect.userId.equals(userId) && collect.medicineNo.equals(medicineNo)) {
                return collect;
            }
        }
        return null;
    }

    public synchronized String addCollect(String userId, String medicineNo) {
        if (chest(medicineNo) == null) {
            throw new Refused("404", "药柜不存在");
        }
        Collect collect = collect(userId, medicineNo);
        if (collect == null) {
            collect = new Collect();
            collect.id = "C" + ids.incrementAndGet();
            collect.userId = userId;
            collect.medicineNo = medicineNo;
            collects.add(collect);
        }
        return collect.id;
    }

    public synchronized void cancelCollect(String userId, String id) {
        if (!collects.removeIf(c -> c.userId.equals(userId) && c.id.equals(id))) {
            throw new Refused("404", "收藏不存在");
        }
    }

    public synchronized Map<String, Object> collectPage(String userId, int page, int size, double lat, double lng) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Collect collect : collects) {
            if (collect.userId.equals(userId)) {
                Chest chest = chest(collect.medicineNo);
                Map<String, Object> json = chestJson(chest, lat, lng, collect.id, collect.id);
                json.put("medicineStatus", "1".equals(chest.medicineStatus) ? "1" : "");
                all.add(json);
            }
        }
        return page(all, page, size);
    }

    // ---- goods ---------------------------------------------------------------------------------

    private Drug drug(String drugNo) {
        for (Drug drug : seed.drugs) {
            if (drug.drugNo.equals(drugNo)) {
                return drug;
            }
        }
        return null;
    }

    private Integer stock(String medicineNo, String drugNo) {
        Map<String, Integer> chest = stock.get(medicineNo);
        return chest == null ? null : chest.get(drugNo);
    }

    private String images(Drug drug, String kind, int count) {
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            urls.add(fileBase + "img/" + kind + "-" + drug.drugNo + "-" + i + ".png");
        }
        return String.join(",", urls);
    }

    private Map<String, Object> drugCell(Drug drug) {
        return map("drugNo", drug.drugNo, "drugName", drug.drugName, "drugPrice", money(drug.drugPrice),
                "drugUrl", images(drug, "drug", 1));
    }

    private List<Drug> offered(String medicineNo) {
        Map<String, Integer> chest = stock.get(medicineNo);
        return chest == null ? new ArrayList<>() : seed.drugs.stream().filter(d -> chest.containsKey(d.drugNo)).collect(Collectors.toList());
    }

    public synchronized List<Map<String, Object>> topTen(String medicineNo) {
        List<String> order = seed.topTen.get(medicineNo);
        List<Drug> drugs = offered(medicineNo);
        if (order != null) {
            drugs.sort(Comparator.comparingInt(d -> order.contains(d.drugNo) ? order.indexOf(d.drugNo) : Integer.MAX_VALUE));
        }
        return drugs.stream().limit(10).map(this::drugCell).collect(Collectors.toList());
    }

    public synchronized List<Map<String, Object>> categories(String medicineNo) {
        List<Drug> drugs = offered(medicineNo);
        return seed.categories.stream().filter(c -> drugs.stream().anyMatch(d -> d.drugTypeId.equals(c.drugTypeId)))
                .map(c -> map("drugTypeId", c.drugTypeId, "drugType", c.drugType)).collect(Collectors.toList());
    }

    /** A page of the chest's goods, by category, activity and keyword (name or efficacy), where given. */
    public synchronized Map<String, Object> drugPage(String medicineNo, String drugTypeId, String activityId, String keyword, int page, int size) {
        List<String> inActivity = null;
        if (!empty(activityId)) {
            inActivity = seed.activities.stream().filter(a -> a.activityId.equals(activityId)).findFirst()
                    .map(a -> a.drugNos).orElse(new ArrayList<>());
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Drug drug : offered(medicineNo)) {
            if ((empty(drugTypeId) || drug.drugTypeId.equals(drugTypeId))
                    && (inActivity == null || inActivity.contains(drug.drugNo))
                    && (empty(keyword) || drug.drugName.contains(keyword) || drug.drugEfficacy.contains(keyword))) {
                all.add(drugCell(drug));
            }
        }
        return page(all, page, size);
    }

    public synchronized Map<String, Object> detail(String medicineNo, String drugNo) {
        Drug drug = drug(drugNo);
        Integer left = stock(medicineNo, drugNo);
        if (drug == null || left == null) {
            throw new Refused("404", "该药柜暂无此商品");
        }
        Map<String, Object> json = drugCell(drug);
        json.put("stock", left);
        json.put("drugEfficacy", drug.drugEfficacy);
        json.put("remark", drug.remark);
        json.put("drugSpecification", drug.drugSpecification);
        json.put("drugUrl", images(drug, "drug", drug.images));
        json.put("drugDescription", images(drug, "detail", drug.details));
        return json;
    }

    public synchronized List<Map<String, Object>> activities(String medicineNo) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Activity activity : seed.activities) {
            if (activity.medicineNo.equals(medicineNo)) {
                List<Map<String, Object>> drugs = activity.drugNos.stream().filter(no -> stock(medicineNo, no) != null)
                        .map(no -> drugCell(drug(no))).collect(Collectors.toList());
                list.add(map("activityId", activity.activityId, "activityName", activity.activityName,
                        "activityBanner", fileBase + "img/activity-" + activity.activityId + ".png", "wechatActivityDrugList", drugs));
            }
        }
        return list;
    }

    // ---- cart ----------------------------------------------------------------------------------

    private CartLine line(String userId, String id) {
        for (CartLine line : cart) {
            if (line.userId.equals(userId) && line.id.equals(id)) {
                return line;
            }
        }
        throw new Refused("404", "购物车商品不存在");
    }

    private CartLine findLine(String userId, String medicineNo, String drugNo, boolean buyNow) {
        for (CartLine line : cart) {
            if (line.userId.equals(userId) && line.medicineNo.equals(medicineNo) && line.drugNo.equals(drugNo) && line.buyNow == buyNow) {
                return line;
            }
        }
        return null;
    }

    private CartLine newLine(String userId, String medicineNo, String drugNo, boolean buyNow) {
        CartLine line = new CartLine();
        line.id = "L" + ids.incrementAndGet();
        line.userId = userId;
        line.medicineNo = medicineNo;
        line.drugNo = drugNo;
        line.buyNow = buyNow;
        cart.add(line);
        return line;
    }

    private int available(String medicineNo, String drugNo) {
        Integer left = stock(medicineNo, drugNo);
        if (left == null) {
            throw new Refused("404", "该药柜暂无此商品");
        }
        return left;
    }

    public synchronized void addToCart(String userId, String medicineNo, String drugNo, int amount) {
        if (amount < 1) {
            throw new Refused("400", "购买数量不能小于1");
        }
        int left = available(medicineNo, drugNo);
        CartLine line = findLine(userId, medicineNo, drugNo, false);
        int total = amount + (line == null ? 0 : line.buyAmount);
        if (total > left) {
            throw new Refused("400", "库存不足");
        }
        if (line == null) {
            line = newLine(userId, medicineNo, drugNo, false);
        }
        line.buyAmount = total;
    }

    public synchronized int cartCount(String userId) {
        return cart.stream().filter(l -> l.userId.equals(userId) && !l.buyNow).mapToInt(l -> l.buyAmount).sum();
    }

    /** 0 orderable, 1 no longer offered, 2 sold out, 3 fewer in stock than wanted. */
    private int status(CartLine line) {
        Integer left = stock(line.medicineNo, line.drugNo);
        return left == null ? 1 : left == 0 ? 2 : left < line.buyAmount ? 3 : 0;
    }

    private Map<String, Object> lineJson(CartLine line) {
        Drug drug = drug(line.drugNo);
        Integer left = stock(line.medicineNo, line.drugNo);
        return map("id", line.id, "drugNo", drug.drugNo, "drugName", drug.drugName, "drugPrice", drug.drugPrice,
                "buyAmount", line.buyAmount, "stock", left == null ? 0 : left, "status", status(line),
                "drugSpecification", drug.drugSpecification, "drugUrl", images(drug, "drug", 1));
    }

    public synchronized Map<String, Object> cartPage(String userId, int page, int size) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (CartLine line : cart) {
            if (line.userId.equals(userId) && !line.buyNow) {
                groups.computeIfAbsent(line.medicineNo, m -> new ArrayList<>()).add(lineJson(line));
            }
        }
        List<Map<String, Object>> all = new ArrayList<>();
        groups.forEach((medicineNo, lines) -> all.add(map("medicineNo", medicineNo, "medicineName", chest(medicineNo).medicineName,
                "shoppingCartDrugList", lines)));
        return page(all, page, size);
    }

    /** changeType 1 adds one, 2 takes one away; never below 1 nor above the stock. */
    public synchronized int changeAmount(String userId, String id, int changeType) {
        CartLine line = line(userId, id);
        if (changeType != 1 && changeType != 2) {
            throw new Refused("400", "修改类型不正确");
        }
        int next = line.buyAmount + (changeType == 1 ? 1 : -1);
        if (next < 1) {
            throw new Refused("400", "数量不能小于1");
        }
        if (next > available(line.medicineNo, line.drugNo)) {
            throw new Refused("400", "已是最大库存数");
        }
        line.buyAmount = next;
        return next;
    }

    public synchronized void deleteLines(String userId, List<String> ids) {
        for (String id : ids) {
            line(userId, id);
        }
        cart.removeIf(l -> l.userId.equals(userId) && ids.contains(l.id));
    }

    public synchronized Map<String, Object> buyNow(String userId, String medicineNo, String drugNo, int amount) {
        if (amount < 1 || amount > available(medicineNo, drugNo)) {
            throw new Refused("400", "库存不足");
        }
        CartLine line = findLine(userId, medicineNo, drugNo, true);
        if (line == null) {
            line = newLine(userId, medicineNo, drugNo, true);
        }
        line.buyAmount = amount;
        List<Map<String, Object>> lines = new ArrayList<>();
        lines.add(lineJson(line));
        return map("medicineNo", medicineNo, "medicineName", chest(medicineNo).medicineName, "shoppingCartDrugList", lines);
    }

    // ---- orders --------------------------------------------------------------------------------

    private Order order(String userId, String orderId) {
        for (Order order : orders) {
            if (order.userId.equals(userId) && order.orderId.equals(orderId) && !order.deleted) {
                return order;
            }
        }
        throw new Refused("404", "订单不存在");
    }

    /**
     * One order per chest group of the checkout, from the user's cart lines it names: the stock
     * is checked and reserved, the amount computed from this server's prices, the lines leave
     * the cart. The answer carries the WeChat prepay fields of one payment for them all.
     */
    public synchronized Map<String, Object> createOrders(String userId, JsonObject body) {
        JsonArray groups = body.getAsJsonArray("medicineInfoList");
        if (groups == null || groups.size() == 0) {
            throw new Refused("400", "请选择商品");
        }
        List<List<CartLine>> picked = new ArrayList<>();
        Map<String, Integer> wanted = new HashMap<>();
        for (JsonElement group : groups) {
            List<CartLine> lines = new ArrayList<>();
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("drugInfoList")) {
                CartLine line = line(userId, item.getAsJsonObject().get("shoppingCartId").getAsString());
                if (lines.contains(line)) {
                    continue;
                }
                lines.add(line);
                wanted.merge(line.medicineNo + "/" + line.drugNo, line.buyAmount, Integer::sum);
            }
            picked.add(lines);
        }
        for (List<CartLine> lines : picked) {
            for (CartLine line : lines) {
                Integer left = stock(line.medicineNo, line.drugNo);
                if (left == null || left < wanted.get(line.medicineNo + "/" + line.drugNo)) {
                    throw new Refused("400", drug(line.drugNo).drugName + " 库存不足");
                }
            }
        }
        // The prepay id is made up here from a random UUID, while with WeChat Pay a merchant
        // server gets each prepay id from WeChat's own order API.
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        double total = 0;
        long now = System.currentTimeMillis();
        for (List<CartLine> lines : picked) {
            Order order = new Order();
            order.orderId = "O" + ids.incrementAndGet();
            order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(now)) + order.orderId.substring(1);
            order.userId = userId;
            order.medicineNo = lines.get(0).medicineNo;
            order.status = 1;
            order.created = now;
            order.payDeadline = now + PAY_TIME;
            order.prepayId = prepayId;
            for (CartLine line : lines) {
                Drug drug = drug(line.drugNo);
                OrderLine orderLine = new OrderLine();
                orderLine.drugNo = drug.drugNo;
                orderLine.drugName = drug.drugName;
                orderLine.drugUrl = images(drug, "drug", 1);
                orderLine.drugSpecification = drug.drugSpecification;
                orderLine.drugPrice = drug.drugPrice;
                orderLine.drugAmount = line.buyAmount;
                order.lines.add(orderLine);
                order.amount += drug.drugPrice * line.buyAmount;
                stock.get(line.medicineNo).merge(line.drugNo, -line.buyAmount, Integer::sum);
            }
            cart.removeAll(lines);
            orders.add(order);
            total += order.amount;
        }
        return payData(prepayId, total);
    }

    private Map<String, Object> payData(String prepayId, double total) {
        // paySign here is the hex of Java's String hash of the prepay id and total, not the
        // signature WeChat Pay requires, which is computed over the payment fields with the
        // merchant's key.
        return map("money", money(total), "partnerid", "1900000109", "prepayid", prepayId, "packageName", "Sign=WXPay",
                "nonceStr", UUID.randomUUID().toString().replace("-", ""), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                "paySign", Integer.toHexString((prepayId + total).hashCode()));
    }

    public synchronized Map<String, Object> payAgain(String userId, String orderId) {
        Order order = order(userId, orderId);
        if (order.status != 1) {
            throw new Refused("400", "订单状态已变更，无法支付");
        }
        order.prepayId = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        return payData(order.prepayId, order.amount);
    }

    /**
     * WeChat Pay's notice that a payment went through: its unpaid orders wait for pickup, each
     * with a pickup code.
     */
    public synchronized int paid(String prepayId) {
        // Only the prepay id is taken. A WeChat Pay result notice is signed and carries the paid
        // amount, but no signature or amount is checked here.
        int count = 0;
        for (Order order : orders) {
            if (prepayId.equals(order.prepayId) && order.status == 1) {
                order.status = 2;
                order.pickupDeadline = System.currentTimeMillis() + PICKUP_TIME;
                order.medicineId = "P" + order.orderId.substring(1);
                order.pickupCode = String.format(Locale.ROOT, "%08d", random.nextInt(100000000));
                count++;
            }
        }
        if (count == 0) {
            throw new Refused("404", "没有待支付的订单");
        }
        return count;
    }

    /** The prepay id of a user's order, as the billing side knows it. */
    public synchronized String prepayId(String orderId) {
        return orders.stream().filter(o -> o.orderId.equals(orderId)).findFirst().map(o -> o.prepayId).orElse(null);
    }

    public synchronized void cancel(String userId, String orderId, String reason) {
        if (empty(reason)) {
            throw new Refused("400", "请选择取消原因");
        }
        Order order = order(userId, orderId);
        if (order.status == 1) {
            order.status = 3;
        } else if (order.status == 2) {
            order.status = 4;
            order.orderTempStatus = "1";
            order.pickupCode = null;
        } else {
            throw new Refused("400", "该订单无法取消");
        }
        order.cancelReason = reason;
        for (OrderLine line : order.lines) {
            stock.get(order.medicineNo).merge(line.drugNo, line.drugAmount, Integer::sum);
        }
    }

    public synchronized void delete(String userId, String orderId) {
        Order order = order(userId, orderId);
        if (order.status != 3 && order.status != 5 && !(order.status == 4 && !"1".equals(order.orderTempStatus))) {
            throw new Refused("400", "该订单无法删除");
        }
        order.deleted = true;
    }

    /** The order's lines back into the cart of its chest, added to what is there. */
    public synchronized void buyAgain(String userId, String orderId) {
        Order order = order(userId, orderId);
        for (OrderLine orderLine : order.lines) {
            CartLine line = findLine(userId, order.medicineNo, orderLine.drugNo, false);
            if (line == null) {
                line = newLine(userId, order.medicineNo, orderLine.drugNo, false);
            }
            line.buyAmount += orderLine.drugAmount;
        }
    }

    private static String statusName(Order order) {
        switch (order.status) {
            case 1:
                return "待付款";
            case 2:
                return "待自提";
            case 3:
                return "已取消";
            case 4:
                return "1".equals(order.orderTempStatus) ? "退款中" : "已退款";
            default:
                return "已完成";
        }
    }

    private Map<String, Object> orderJson(Order order) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        Chest chest = chest(order.medicineNo);
        List<Map<String, Object>> lines = order.lines.stream().map(l -> map("drugNo", l.drugNo, "drugName", l.drugName,
                "drugUrl", l.drugUrl, "drugSpecification", l.drugSpecification, "drugPrice", money(l.drugPrice),
                "drugAmount", String.valueOf(l.drugAmount))).collect(Collectors.toList());
        Map<String, Object> json = map("orderId", order.orderId, "orderNo", order.orderNo, "createDate", format.format(new Date(order.created)),
                "medicineId", order.medicineId, "medicineName", chest.medicineName, "status", order.status, "statusName", statusName(order),
                "orderTempStatus", order.orderTempStatus == null ? "0" : order.orderTempStatus,
                "surplusPayTime", format.format(new Date(order.payDeadline)),
                "surplusTakeMedicineTime", order.pickupDeadline == 0 ? "" : format.format(new Date(order.pickupDeadline)),
                "actualPayment", money(order.amount), "cancelReason", order.cancelReason == null ? "" : order.cancelReason,
                "txLat", String.valueOf(chest.lat), "txLng", String.valueOf(chest.lng), "lat", chest.lat, "lng", chest.lng);
        json.put("orderDrugList", lines);
        return json;
    }

    private List<Order> mine(String userId) {
        List<Order> list = orders.stream().filter(o -> o.userId.equals(userId) && !o.deleted).collect(Collectors.toList());
        list.sort(Comparator.comparingLong((Order o) -> o.created).thenComparing(o -> o.orderId).reversed());
        return list;
    }

    /** orderType "" all, "1" unpaid, "2" waiting for pickup, "3" refunds. */
    public synchronized Map<String, Object> orderPage(String userId, String orderType, int page, int size) {
        int status = empty(orderType) ? 0 : "3".equals(orderType) ? 4 : Integer.parseInt(orderType);
        List<Map<String, Object>> all = mine(userId).stream().filter(o -> status == 0 || o.status == status)
                .map(this::orderJson).collect(Collectors.toList());
        return page(all, page, size);
    }

    public synchronized Map<String, Object> orderQuantity(String userId) {
        List<Order> list = mine(userId);
        return map("awaitPayment", String.valueOf(list.stream().filter(o -> o.status == 1).count()),
                "awaitSelfMention", String.valueOf(list.stream().filter(o -> o.status == 2).count()));
    }

    public synchronized Map<String, Object> counters(String userId) {
        return map("medicineCodeQuantity", mine(userId).stream().filter(o -> o.status == 2).count(),
                "collectQuantity", collects.stream().filter(c -> c.userId.equals(userId)).count());
    }

    public synchronized Map<String, Object> codePage(String userId, int page, int size) {
        List<Map<String, Object>> all = mine(userId).stream().filter(o -> o.status == 2).map(this::orderJson).collect(Collectors.toList());
        // The pickup-code card shows surplusPayTime as 保留时间至: here it is the pickup deadline.
        all.forEach(json -> json.put("surplusPayTime", json.get("surplusTakeMedicineTime")));
        return page(all, page, size);
    }

    public synchronized Map<String, Object> pickupCode(String userId, String medicineId) {
        for (Order order : mine(userId)) {
            if (order.status == 2 && medicineId != null && medicineId.equals(order.medicineId)) {
                return map("qrCodeUrl", fileBase + "qr/" + order.pickupCode + ".png", "code", order.pickupCode);
            }
        }
        throw new Refused("404", "取药码不存在");
    }

    // ---- helpers -------------------------------------------------------------------------------

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Map<String, Object> page(List<Map<String, Object>> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        int to = Math.min(all.size(), from + size);
        return map("records", new ArrayList<>(all.subList(from, to)), "total", all.size(), "size", size, "current", page,
                "pages", (all.size() + size - 1) / size);
    }
}

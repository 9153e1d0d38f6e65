package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The backend stand-in's endpoints for orders, payment parameters, refunds and evaluating (HttpApi.Order, Pay, Refund,
 * Evaluation's write side). An order is a row of "order" kept per account ("userId") with a copy of the service and SKU
 * bought (from GoodsApi's "serving" rows) and the requirement form filled in (the service's "requirement" rows).
 * Order status: 0 unpaid, 1 paid and waiting for the merchant, 2 accepted with the tail of a deposit price unpaid,
 * 3 in progress, 4 done by the merchant and waiting for the buyer, 5 finished ("commented" once rated), 6 closed.
 * Only the buyer's steps are answered here; the merchant's come with the data file's orders. Payment is a service that
 * never reports back here, so no order becomes paid; an unpaid order closes after 30 minutes, a free one needs no
 * payment. Refund status: 1 waiting for the merchant, 2 refused by the merchant, 3 with the platform, 4 refunding,
 * 5 refunded, 6 closed. Texts and payment settings are in the setting "orderSetting".
 */
class OrderApi {
    static final String[] REFUND_DESC = {"", "待商家处理", "商家已拒绝", "平台处理中", "退款中", "退款成功", "退款关闭"};
    static final long UNPAID_MINUTES = 30;
    private static KeyPair alipayKeys;

    static void register(BackendServer s) {
        Store st = s.store;
        for (JSONObject o : st.all("order")) {
            if (o.get("serving") == null) o.put("serving", serving(st, o.getLongValue("skuId"), o.getIntValue("quantity")));
        }
        s.post("order/confirm", r -> {
            JSONObject u = r.user(), svr = buyable(st, r.body()), o = new JSONObject();
            o.put("serving", svr);
            o.put("amount", amount(svr));
            o.put("integral", svr.getIntValue("integral") * svr.getIntValue("quantity"));
            o.put("userIntegral", u.getIntValue("integral"));
            List<JSONObject> settings = new ArrayList<>();
            for (JSONObject q : st.where("requirement", "servingId", svr.get("id"))) {
                JSONObject x = (JSONObject) q.clone();
                String last = lastValue(st, u, q.get("id"));
                x.put("records", last == null ? new JSONArray() : Collections.singletonList(last));
                settings.add(x);
            }
            o.put("requirementSettings", settings);
            return o;
        });
        s.post("order", r -> create(st, r.user(), r.body()));
        s.get("order", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : mine(st, "order", r.user())) {
                int status = expire(o).getIntValue("status");
                if ("true".equals(r.q("waiPaidOrder")) && status != 0 && status != 2
                        || r.q("status") != null && status != r.qi("status", 0)
                        || r.q("commented") != null && o.getBooleanValue("commented") != Boolean.parseBoolean(r.q("commented"))) {
                    continue;
                }
                out.add(o);
            }
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject o : Store.page(out, r.qi("pageNum", 1), r.qi("pageSize", 10))) page.add(view(st, o));
            return page;
        });
        s.get("order/{id}", r -> view(st, own(st, "order", r.p("id"), r.user())));
        s.put("order/cancel/{id}", r -> {
            JSONObject o = own(st, "order", r.p("id"), r.user());
            int status = o.getIntValue("status");
            if (status != 0 && status != 1) throw new BackendServer.Fail("订单当前不能取消");
            close(o, now(), r.q("closeReason") == null ? "订单已取消" : "订单已取消：" + r.q("closeReason"));
            o.put("refundedAmount", o.getDoubleValue("totalPayAmount"));
            return null;
        });
        s.put("order/receive/{id}", r -> {
            JSONObject o = own(st, "order", r.p("id"), r.user());
            if (o.getIntValue("status") != 4) throw new BackendServer.Fail("订单当前不能确认完成");
            o.put("status", 5);
            o.put("finishTime", now());
            return null;
        });
        s.post("order/manuscript/{id}", r -> {
            JSONObject o = own(st, "order", r.p("id"), r.user()), b = r.body();
            if (!editManuscript(o)) throw new BackendServer.Fail("当前稿件不能提修改意见");
            if (b.getString("opinion") == null || b.getString("opinion").trim().isEmpty()) throw new BackendServer.Fail("请填写修改意见");
            JSONObject m = new JSONObject();
            m.put("id", st.nextId("manuscriptUpdate"));
            m.put("opinion", b.getString("opinion"));
            m.put("image", String.join(",", b.getJSONArray("image").toJavaList(String.class)));
            o.put("orderManuscriptUpdate", m);
            return m.get("id");
        });

        s.get("pay/weixin", r -> {
            JSONObject o = payable(st, r), pay = st.obj("orderSetting").getJSONObject("pay");
            Map<String, String> p = new TreeMap<>();
            p.put("appid", pay.getString("wxAppId"));
            p.put("partnerid", pay.getString("wxPartnerId"));
            // Unlike WeChat Pay's app flow, where prepay_id comes back from WeChat's unified order
            // call, this prepay id is made up here from the order number and a random suffix.
            p.put("prepayid", "wx" + o.getString("orderNo") + UUID.randomUUID().toString().substring(0, 8));
            p.put("package", "Sign=WXPay");
            p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest((join(p, false) + "&key=" + pay.getString("wxKey")).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", x));
            }
            JSONObject req = new JSONObject();
            req.put("appId", p.get("appid"));
            req.put("partnerId", p.get("partnerid"));
            req.put("prepayId", p.get("prepayid"));
            req.put("packageValue", p.get("package"));
            req.put("nonceStr", p.get("noncestr"));
            req.put("timeStamp", p.get("timestamp"));
            req.put("sign", hex.toString());
            return req;
        });
        s.get("pay/alipay", r -> {
            JSONObject o = payable(st, r), biz = new JSONObject(true);
            biz.put("out_trade_no", o.getString("orderNo") + (o.getIntValue("status") == 2 ? "T" : ""));
            biz.put("total_amount", String.format("%.2f", o.getDoubleValue(o.getIntValue("status") == 2 ? "tailAmount" : "orderAmount")));
            biz.put("subject", o.getJSONObject("serving").getString("name"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", st.obj("orderSetting").getJSONObject("pay").getString("alipayAppId"));
            p.put("biz_content", biz.toJSONString());
            p.put("charset", "utf-8");
            p.put("format", "JSON");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("timestamp", now());
            p.put("version", "1.0");
            Signature sign = Signature.getInstance("SHA256withRSA");
            // Unlike Alipay's app payment, where the string is signed with the merchant's private
            // key whose public key Alipay holds, this key pair is generated inside this process,
            // so Alipay has no way to check the sign.
            sign.initSign(alipayKeys().getPrivate());
            sign.update(join(p, false).getBytes(StandardCharsets.UTF_8));
            p.put("sign", Base64.getEncoder().encodeToString(sign.sign()));
            return join(p, true);
        });

        s.get("refund", r -> {
            List<JSONObject> out = new ArrayList<>();
            int type = r.qi("type", 0);
            for (JSONObject f : mine(st, "refund", r.user())) {
                if (type == 0 || (type == 1) == (f.getIntValue("status") == 2)) out.add(f);
            }
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject f : Store.page(out, r.qi("page", 1), r.qi("pageSize", 10))) page.add(refundView(st, f));
            return page;
        });
        s.get("refund/{id}", r -> refundView(st, own(st, "refund", r.p("id"), r.user())));
        s.post("refund", r -> {
            JSONObject u = r.user(), b = r.body(), o = own(st, "order", b.getLongValue("orderId"), u);
            if (!"申请退款".equals(view(st, o).getString("refundButtonDesc"))) throw new BackendServer.Fail("该订单当前不能申请退款");
            JSONObject f = new JSONObject();
            f.put("userId", u.get("id"));
            f.put("orderId", o.get("id"));
            f.put("payAmount", o.getDoubleValue("totalPayAmount"));
            f.put("createTime", now());
            f.put("histories", new JSONArray());
            take(f, b, st, o);
            st.insert("refund", f);
            f.put("refundNo", "TK" + o.getString("orderNo") + f.get("id"));
            history(f, u, 1, "买家发起了退款申请");
            return f.get("id");
        });
        s.put("refund/{id}", r -> {
            JSONObject u = r.user(), f = own(st, "refund", r.p("id"), u);
            if (f.getIntValue("status") != 1 && f.getIntValue("status") != 2) throw new BackendServer.Fail("退款当前不能修改");
            take(f, r.body(), st, st.need("order", f.get("orderId")));
            f.put("updateCnt", f.getIntValue("updateCnt") + 1);
            history(f, u, 2, "买家修改了退款申请");
            return f.get("id");
        });
        s.post("refund/platformJoin/{id}", r -> {
            JSONObject u = r.user(), f = own(st, "refund", r.p("id"), u), b = r.body();
            if (f.getIntValue("status") != 2) throw new BackendServer.Fail("当前不能申请平台介入");
            if (b.getString("remark") == null || b.getString("remark").trim().isEmpty()) throw new BackendServer.Fail("请填写退款说明");
            f.put("status", 3);
            f.put("remark", b.getString("remark"));
            f.put("images", b.getJSONArray("images"));
            f.put("platformJoinTime", now());
            history(f, u, 10, "买家申请了平台介入");
            return f.get("id");
        });
        s.delete("refund/{id}", r -> {
            JSONObject u = r.user(), f = own(st, "refund", r.p("id"), u);
            if (f.getIntValue("status") < 1 || f.getIntValue("status") > 3) throw new BackendServer.Fail("退款当前不能撤销");
            f.put("status", 6);
            f.put("refundCloseType", 1);
            f.put("cancelTime", now());
            history(f, u, 9, "买家撤销了退款申请");
            return f.get("id");
        });

        s.get("evaluate/{orderId}", r -> {
            JSONObject o = rateable(st, r), set = st.obj("orderSetting"), v = new JSONObject();
            JSONArray tags = new JSONArray();
            for (Object t : set.getJSONArray("evaluateTags")) {
                JSONObject x = new JSONObject();
                x.put("name", t);
                tags.add(x);
            }
            v.put("evaluateTags", tags);
            v.put("evaluateTypeVOS", set.getJSONArray("evaluateTypes"));
            v.put("simpleServingVO", o.get("serving"));
            return v;
        });
        s.post("evaluate/{orderId}", r -> {
            JSONObject o = rateable(st, r), u = r.user(), b = r.body(), svr = o.getJSONObject("serving");
            List<JSONObject> types = st.obj("orderSetting").getJSONArray("evaluateTypes").toJavaList(JSONObject.class);
            List<JSONObject> stars = b.getJSONArray("evaluateStarForms").toJavaList(JSONObject.class);
            JSONArray base = new JSONArray();
            float sum = 0;
            for (JSONObject t : types) {
                JSONObject x = new JSONObject();
                for (JSONObject star : stars) if (star.getIntValue("type") == t.getIntValue("type")) x.put("servingValue", star.getFloatValue("star"));
                if (x.getFloatValue("servingValue") < 1 || x.getFloatValue("servingValue") > 5) throw new BackendServer.Fail("请为" + t.getString("typeName") + "评1到5星");
                x.put("servingName", t.get("typeName"));
                sum += x.getFloatValue("servingValue");
                base.add(x);
            }
            JSONArray tags = new JSONArray();
            for (JSONObject t : b.getJSONArray("evaluateTagForms").toJavaList(JSONObject.class)) tags.add(t.getString("name"));
            JSONObject e = new JSONObject();
            e.put("orderId", o.get("id"));
            e.put("servingId", svr.get("id"));
            e.put("storeId", st.need("serving", svr.get("id")).get("storeId"));
            e.put("servingName", svr.get("name"));
            e.put("userId", u.get("id"));
            e.put("nickname", u.get("nickname"));
            e.put("logo", u.get("logo"));
            e.put("content", b.getString("content"));
            e.put("createTime", now());
            e.put("newStarNumber", new BigDecimal(sum / types.size()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
            e.put("userEvaluateTags", tags);
            e.put("baseEvaluateInfoVOS", base);
            st.insert("evaluate", e);
            o.put("commented", true);
            return null;
        });
    }

    /** Places an order from the commit screen's form; the service's required requirement fields must be filled. */
    private static Object create(Store st, JSONObject u, JSONObject b) {
        JSONObject svr = buyable(st, b), o = new JSONObject();
        Map<String, String> given = new HashMap<>();
        JSONArray forms = b.getJSONArray("requirementOrderItemFormList");
        for (JSONObject f : forms == null ? new ArrayList<JSONObject>() : forms.toJavaList(JSONObject.class)) {
            given.put(f.getString("id"), f.getString("value"));
        }
        JSONArray reqs = new JSONArray();
        for (JSONObject q : st.where("requirement", "servingId", svr.get("id"))) {
            String v = given.get(q.getString("id"));
            int type = q.getIntValue("type");
            if (q.getBooleanValue("required") && (v == null || v.isEmpty())) {
                throw new BackendServer.Fail((type == 2 ? "请添加" : type == 1 ? "请填写" : "请选择") + q.getString("name"));
            }
            JSONObject x = new JSONObject();
            for (String k : new String[]{"id", "name", "type"}) x.put(k, q.get(k));
            x.put("value", v);
            reqs.add(x);
        }
        JSONObject addr = new JSONObject();
        addr.put("id", -1);
        if (b.get("addressId") != null) addr = (JSONObject) own(st, "address", b.get("addressId"), u).clone();
        if (svr.getIntValue("freightType") == 3 && b.get("addressId") == null) throw new BackendServer.Fail("请选择收件人地址");
        JSONObject invoice = b.getJSONObject("invoiceForm");
        if (invoice == null || invoice.getIntValue("type") != 2 && invoice.getIntValue("type") != 1) {
            invoice = new JSONObject();
            invoice.put("type", -1);
        } else if (invoice.getIntValue("type") == 2 && (empty(invoice.getString("name")) || empty(invoice.getString("taxNumber")))) {
            throw new BackendServer.Fail("请填写公司名称和纳税人识别号");
        }
        int integral = svr.getIntValue("integral") * svr.getIntValue("quantity");
        if (svr.getBooleanValue("integralServing") && integral > u.getIntValue("integral")) throw new BackendServer.Fail("积分不足无法购买！");
        double amount = amount(svr);
        o.put("userId", u.get("id"));
        o.put("buyerTel", u.get("tel"));
        o.put("nickname", u.get("nickname"));
        o.put("status", amount == 0 ? 1 : 0);
        o.put("createTime", now());
        o.put("serving", svr);
        o.put("priceType", svr.get("priceType"));
        o.put("integralServing", svr.get("integralServing"));
        o.put("integral", integral);
        o.put("orderAmount", amount);
        o.put("productAmount", amount);
        o.put("totalAmount", amount);
        o.put("requirementOrders", reqs);
        o.put("address", addr);
        o.put("invoice", invoice);
        st.insert("order", o);
        o.put("orderNo", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", o.getLongValue("id")));
        return o.getString("id");
    }

    /** The service and SKU as SimpleSvrEntity, with the quantity bought. */
    static JSONObject serving(Store st, long skuId, int quantity) {
        for (JSONObject row : st.all("serving")) {
            for (JSONObject sku : row.getJSONArray("skus").toJavaList(JSONObject.class)) {
                if (sku.getLongValue("id") != skuId) continue;
                JSONObject store = st.need("store", row.get("storeId")), o = new JSONObject(), g = GoodsApi.serving(st, row);
                for (String k : new String[]{"id", "name", "mainPic", "provinceName", "praiseRate", "sales", "priceType", "freightType", "integralServing"}) {
                    o.put(k, g.get(k));
                }
                o.put("storeName", store.get("name"));
                o.put("tel", store.get("tel"));
                o.put("customerPickupAddress", store.get("addressName"));
                o.put("freightTypeName", st.obj("orderSetting").getJSONObject("freightTypes").get(row.getString("freightType")));
                o.put("skuDesc", row.getJSONArray("attributeNames").isEmpty() ? null : sku.get("name"));
                for (String k : new String[]{"price", "integral", "stock"}) o.put(k, sku.get(k));
                o.put("quantity", quantity);
                return o;
            }
        }
        throw new BackendServer.Fail("该服务规格不存在");
    }

    /** The SKU of the form {skuId, quantity} when it can be bought in that quantity. */
    private static JSONObject buyable(Store st, JSONObject b) {
        JSONObject svr = serving(st, b.getLongValue("skuId"), b.getIntValue("quantity"));
        if (st.need("serving", svr.get("id")).getIntValue("status") != 1) throw new BackendServer.Fail("该服务已下架");
        if (svr.getIntValue("quantity") < 1) throw new BackendServer.Fail("请选择购买数量");
        if (svr.getIntValue("quantity") > svr.getIntValue("stock")) throw new BackendServer.Fail("库存不足");
        return svr;
    }

    private static double amount(JSONObject svr) {
        return BigDecimal.valueOf(svr.getDoubleValue("price")).multiply(BigDecimal.valueOf(svr.getIntValue("quantity"))).doubleValue();
    }

    /** What the account last gave for this requirement field, newest order first. */
    private static String lastValue(Store st, JSONObject u, Object requirementId) {
        for (JSONObject o : mine(st, "order", u)) {
            for (JSONObject x : o.getJSONArray("requirementOrders") == null ? new ArrayList<JSONObject>()
                    : o.getJSONArray("requirementOrders").toJavaList(JSONObject.class)) {
                if (x.getString("id").equals(String.valueOf(requirementId)) && !empty(x.getString("value")) && x.getIntValue("type") != 5) {
                    return x.getString("value");
                }
            }
        }
        return null;
    }

    /** An order left unpaid past its time closes. */
    private static JSONObject expire(JSONObject o) {
        long due = time(o.getString("createTime")) + UNPAID_MINUTES * 60000;
        if (o.getIntValue("status") == 0 && System.currentTimeMillis() > due) {
            close(o, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(due)), "超时未支付，订单已自动关闭");
        }
        return o;
    }

    private static void close(JSONObject o, String time, String why) {
        o.put("status", 6);
        o.put("cancelTime", time);
        o.put("orderCancelName", why);
    }

    private static boolean editManuscript(JSONObject o) {
        JSONArray m = o.getJSONArray("orderManuscripts");
        int status = o.getIntValue("status");
        return m != null && !m.isEmpty() && (status == 3 || status == 4) && o.get("orderManuscriptUpdate") == null;
    }

    /** The order as OrderEntity, with its refund state, times left, order information rows and evaluation. */
    private static JSONObject view(Store st, JSONObject row) {
        JSONObject o = (JSONObject) expire(row).clone();
        int status = o.getIntValue("status");
        double available = o.getDoubleValue("totalPayAmount") - o.getDoubleValue("refundedAmount");
        o.put("availableRefundAmount", available);
        JSONObject refund = null;
        for (JSONObject f : st.where("refund", "orderId", o.get("id"))) if (f.getIntValue("status") != 6) refund = f;
        if (refund != null) {
            o.put("refundRefundId", refund.get("id"));
            o.put("refundButtonDesc", REFUND_DESC[refund.getIntValue("status")]);
            o.put("refundCancelTip", refund.getIntValue("status") <= 3);
        } else if (available > 0 && status >= 1 && status <= 4) {
            o.put("refundButtonDesc", "申请退款");
        }
        if (status == 0) o.put("cancelRemainTime", (time(o.getString("createTime")) + UNPAID_MINUTES * 60000 - System.currentTimeMillis()) / 1000);
        if (status == 3) o.put("orderDoingTime", (System.currentTimeMillis() - time(o.getString("acceptTime"))) / 1000);
        o.put("editManuscript", editManuscript(o));
        JSONObject e = st.first("evaluate", "orderId", o.get("id"));
        o.put("evaluateVO", e == null ? new JSONObject() : e);
        JSONArray info = new JSONArray();
        String[][] rows = {{"订单编号", "orderNo"}, {"下单时间", "createTime"}, {"付款时间", "payTime"}, {"接单时间", "acceptTime"},
                {"完成时间", "finishTime"}, {"关闭时间", "cancelTime"}};
        for (String[] k : rows) {
            if (o.get(k[1]) == null) continue;
            JSONObject x = new JSONObject();
            x.put("name", k[0]);
            x.put("value", o.get(k[1]));
            info.add(x);
        }
        o.put("baseOrderInfo", info);
        return o;
    }

    /** The refund as RefundApplyEntity: its service, what can still be refunded, its texts, buttons and time left. */
    private static JSONObject refundView(Store st, JSONObject f) {
        JSONObject v = (JSONObject) f.clone(), o = st.need("order", f.get("orderId"));
        int status = f.getIntValue("status");
        v.put("servingVO", o.get("serving"));
        v.put("availableRefundAmount", o.getDoubleValue("totalPayAmount") - o.getDoubleValue("refundedAmount"));
        v.put("refundApplyDesc", REFUND_DESC[status]);
        v.put("showCancelButton", status >= 1 && status <= 3);
        v.put("showEditButton", status == 1 || status == 2);
        v.put("showPlatformReview", status == 2);
        long now = System.currentTimeMillis();
        if (status == 1) v.put("providerReviewRemainTime", Math.max(0, (time(f.getString("updateTime")) + 48 * 3600000L - now) / 1000));
        if (status == 2) v.put("userHandleRemainTime", Math.max(0, (time(f.getString("providerReviewTime")) + 72 * 3600000L - now) / 1000));
        return v;
    }

    /** Takes the refund form's amount, reason, remark and proofs, checked against what the order can still refund. */
    private static void take(JSONObject f, JSONObject b, Store st, JSONObject order) {
        double amount = b.getDoubleValue("refundAmount");
        if (empty(b.getString("refundReason"))) throw new BackendServer.Fail("请选择退款原因");
        if (amount <= 0) throw new BackendServer.Fail("请填写退款金额");
        if (amount > order.getDoubleValue("totalPayAmount") - order.getDoubleValue("refundedAmount")) {
            throw new BackendServer.Fail("退款金额不能超过可退金额");
        }
        f.put("status", 1);
        f.put("refundAmount", amount);
        f.put("reason", b.getString("refundReason"));
        f.put("remark", b.getString("remark"));
        f.put("images", b.getJSONArray("images"));
        f.put("updateTime", now());
    }

    /** Adds a step, newest first, to the refund's history as RefundApplyHistoryEntity reads it. */
    private static void history(JSONObject f, JSONObject u, int type, String desc) {
        JSONObject h = new JSONObject();
        h.put("type", type);
        h.put("nickname", u.get("nickname"));
        h.put("avatar", u.get("logo"));
        h.put("createTime", now());
        h.put("desc", desc);
        for (String k : new String[]{"payAmount", "refundAmount", "reason", "remark", "images"}) h.put(k, f.get(k));
        f.getJSONArray("histories").add(0, h);
    }

    /** The account's order that may be paid now (unpaid, or accepted with the tail unpaid). */
    private static JSONObject payable(Store st, BackendServer.Req r) {
        JSONObject o = expire(own(st, "order", r.q("orderId"), r.user()));
        if (o.getIntValue("status") != 0 && o.getIntValue("status") != 2) throw new BackendServer.Fail("订单当前无需支付");
        return o;
    }

    /** The account's finished order that it has not rated yet. */
    private static JSONObject rateable(Store st, BackendServer.Req r) {
        JSONObject o = own(st, "order", r.p("orderId"), r.user());
        if (o.getIntValue("status") != 5 || o.getBooleanValue("commented")) throw new BackendServer.Fail("该订单当前不能评价");
        return o;
    }

    private static synchronized KeyPair alipayKeys() throws Exception {
        if (alipayKeys == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            alipayKeys = g.generateKeyPair();
        }
        return alipayKeys;
    }

    /** "k=v&k=v" in key order, the values URL-encoded or not. */
    private static String join(Map<String, String> p, boolean encode) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
        }
        return sb.toString();
    }

    /** The account's rows of the table, newest first. */
    private static List<JSONObject> mine(Store st, String table, JSONObject u) {
        List<JSONObject> rows = st.where(table, "userId", u.get("id"));
        Collections.reverse(rows);
        return rows;
    }

    private static JSONObject own(Store st, String table, Object id, JSONObject u) {
        JSONObject row = st.byId(table, id);
        if (row == null || !row.getString("userId").equals(u.getString("id"))) throw new BackendServer.Fail("内容不存在");
        return row;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long time(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

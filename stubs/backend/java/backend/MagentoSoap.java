// Stand-in for the shop's Magento SOAP v1 API (namespace urn:Magento), which cannot be had here:
// answers the login, startSession, call and endSession requests that MagentoService sends, for the
// resource paths StoreServer's data can serve. Maps go out as <item><key/><value/></item> (what
// ConverterUtils.toMap reads back), arrays as repeated <item>; faults as SOAP 1.1 Fault.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class MagentoSoap {

    private final StoreServer shop;
    /** Session id -> API user; "" for a session started but not logged in. */
    final Map<String, String> sessions = new HashMap<>();

    MagentoSoap(StoreServer shop) {
        this.shop = shop;
    }

    String answer(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            Element request = children(children(envelope).stream().filter(e -> "Body".equals(e.getLocalName())).findFirst().orElseThrow()).get(0);
            String method = request.getLocalName();
            switch (method) {
                case "login":
                    JsonObject users = shop.seed.getAsJsonObject("soap_users");
                    String user = text(request, "username");
                    if (user == null || !users.has(user) || !users.get(user).getAsString().equals(text(request, "apiKey"))) {
                        return fault("2", "Access denied.");
                    }
                    return reply(method, newSession(user));
                case "startSession":
                    return reply(method, newSession(""));
                case "endSession":
                    return reply(method, String.valueOf(sessions.remove(text(request, "sessionId")) != null));
                case "call":
                    String session = sessions.get(text(request, "sessionId"));
                    if (session == null || session.isEmpty()) {
                        return fault("5", "Session expired. Try to relogin.");
                    }
                    Element args = child(request, "args");
                    StringBuilder out = new StringBuilder();
                    write(out, resource(text(request, "resourcePath"), args == null ? null : read(args)));
                    return envelope("<ns1:callResponse><callReturn>" + out + "</callReturn></ns1:callResponse>");
                default:
                    return fault("Client", "Procedure '" + method + "' not present");
            }
        } catch (StoreServer.Fail f) {
            return fault(f.status == 404 ? "101" : "3", f.getMessage());
        } catch (Exception e) {
            return fault("Client", "Bad request: " + e.getMessage());
        }
    }

    /**
     * Sessions never expire here, unlike Magento's, which time out after the configured API
     * session lifetime.
     */
    private String newSession(String user) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, user);
        return id;
    }

    private JsonElement resource(String path, Object args) {
        switch (String.valueOf(path)) {
            case "store.list": {
                JsonArray list = new JsonArray();
                for (JsonObject s : shop.stores.values()) {
                    list.add(StoreServer.obj("store_id", s.get("store_id"), "code", s.get("code"), "website_id", s.get("website_id"),
                            "group_id", s.get("group_id"), "name", s.get("name"), "is_active", 1));
                }
                return list;
            }
            case "catalog_category.tree":
                return shop.seed.get("categories");
            case "catalog_product.list": {
                // The storeView argument is read, but the filters at position 0 are not. Unlike
                // Magento, which applies those filters, this returns every product priced in the
                // store.
                JsonObject store = store(arg(args, 1, "storeView"));
                JsonArray list = new JsonArray();
                for (JsonObject p : shop.products.values()) {
                    if (p.getAsJsonObject("prices").has(StoreServer.str(store, "code"))) {
                        // Every product is given the fixed set 4 and type "simple", whereas
                        // Magento reports each product's own attribute set and type.
                        list.add(StoreServer.obj("product_id", p.get("id"), "sku", p.get("sku"), "name", shop.productJson(p, store).get("name"),
                                "set", 4, "type", "simple", "category_ids", p.get("categories")));
                    }
                }
                return list;
            }
            case "catalog_product.info":
                return shop.productJson(product(arg(args, 0, "productId")), store(arg(args, 1, "storeView")));
            case "cataloginventory_stock_item.list": {
                // (productIds[, storeView]) or a bare list of ids
                boolean nested = args instanceof List && ((List<?>) args).get(0) instanceof List;
                JsonObject store = store(nested ? arg(args, 1, "storeView") : null);
                JsonArray list = new JsonArray();
                for (Object id : nested ? (List<?>) ((List<?>) args).get(0) : args instanceof List ? (List<?>) args : List.of(String.valueOf(args))) {
                    JsonObject p = product(String.valueOf(id));
                    int qty = shop.stockOf(StoreServer.str(store, "code"), StoreServer.str(p, "sku"));
                    list.add(StoreServer.obj("product_id", p.get("id"), "sku", p.get("sku"), "qty", qty, "is_in_stock", qty > 0 ? 1 : 0));
                }
                return list;
            }
            case "customer.info":
                return shop.customerJson(customer(arg(args, 0, "customerId")));
            case "sales_order.list": {
                JsonArray list = new JsonArray();
                // Magento's sales_order.list applies its filters argument; this ignores its
                // arguments and lists every order.
                for (StoreServer.Order o : shop.orders.values()) {
                    JsonObject order = shop.orderJson(o);
                    list.add(StoreServer.obj("order_id", o.id, "increment_id", order.get("order_increment"), "status", o.status,
                            "customer_id", o.customerId, "grand_total", o.grandTotal, "created_at", o.createdAt, "store_id", shop.stores.get(o.store).get("store_id")));
                }
                return list;
            }
            case "sales_order.info": {
                String id = arg(args, 0, "orderIncrementId");
                for (StoreServer.Order o : shop.orders.values()) {
                    JsonObject order = shop.orderJson(o);
                    if (StoreServer.str(order, "order_increment").equals(id)) {
                        return order;
                    }
                }
                throw new StoreServer.Fail(404, "Requested order not exists.");
            }
            default:
                throw new StoreServer.Fail(400, "Invalid api path.");
        }
    }

    private JsonObject store(String code) {
        JsonObject store = code == null ? shop.stores.values().iterator().next() : shop.stores.get(code);
        if (store == null) {
            throw new StoreServer.Fail(404, "Store not exists.");
        }
        return store;
    }

    private JsonObject product(String idOrSku) {
        for (JsonObject p : shop.products.values()) {
            if (StoreServer.str(p, "sku").equals(idOrSku) || StoreServer.str(p, "id").equals(idOrSku)) {
                return p;
            }
        }
        throw new StoreServer.Fail(404, "Product not exists.");
    }

    private StoreServer.Customer customer(String id) {
        StoreServer.Customer c = shop.customers.get(StoreServer.intOf(id));
        if (c == null) {
            throw new StoreServer.Fail(404, "Customer not exists.");
        }
        return c;
    }

    /** Argument by position (a single value, or a list) or by name (a key/value map). */
    private static String arg(Object args, int index, String name) {
        Object value = args instanceof Map ? ((Map<?, ?>) args).get(name)
                : args instanceof List ? (((List<?>) args).size() > index ? ((List<?>) args).get(index) : null)
                : index == 0 ? args : null;
        return value == null || value instanceof List || value instanceof Map ? null : String.valueOf(value);
    }

    /** Text, a key/value map (items holding key and value) or a list (any other children). */
    private static Object read(Element element) {
        List<Element> children = children(element);
        if (children.isEmpty()) {
            return element.getTextContent();
        }
        if (children.stream().allMatch(c -> child(c, "key") != null)) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Element item : children) {
                Element value = child(item, "value");
                map.put(text(item, "key"), value == null ? null : read(value));
            }
            return map;
        }
        List<Object> list = new ArrayList<>();
        for (Element item : children) {
            list.add(read(item));
        }
        return list;
    }

    private static void write(StringBuilder out, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return;
        }
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                out.append("<item><key>").append(escape(e.getKey())).append("</key><value>");
                write(out, e.getValue());
                out.append("</value></item>");
            }
        } else if (value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                out.append("<item>");
                write(out, e);
                out.append("</item>");
            }
        } else {
            out.append(escape(value.getAsString()));
        }
    }

    private static List<Element> children(Element element) {
        List<Element> list = new ArrayList<>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static Element child(Element element, String name) {
        return children(element).stream().filter(e -> name.equals(e.getLocalName())).findFirst().orElse(null);
    }

    private static String text(Element element, String name) {
        Element child = child(element, name);
        return child == null ? null : child.getTextContent();
    }

    private static String reply(String method, String value) {
        return envelope("<ns1:" + method + "Response><" + method + "Return>" + escape(value) + "</" + method + "Return></ns1:" + method + "Response>");
    }

    private static String fault(String code, String message) {
        return envelope("<SOAP-ENV:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message) + "</faultstring></SOAP-ENV:Fault>");
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:ns1=\"urn:Magento\"><SOAP-ENV:Body>" + body + "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

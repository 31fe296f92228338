/*
 * Stand-in for the app's server (not the real one): one request as the handlers read it — query
 * parameters, a JSON or form body, multipart parts, headers, and the user its token belongs to.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Call {

    public final String method;
    public final String path;
    /** 令牌所属用户（需要登录的接口才有） */
    public State.User user;

    private final HttpExchange exchange;
    private final Map<String, String> query;
    private final byte[] body;
    private Map<String, String> form;
    private JsonObject json;
    private List<Part> parts;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
        this.body = readAll(exchange.getRequestBody());
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String contentType() {
        String t = header("Content-Type");
        return t == null ? "" : t;
    }

    /** 参数：先查询串，再表单体，再 JSON 体的顶层字段；没有则为 null */
    public String param(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (form().containsKey(name)) {
            return form().get(name);
        }
        JsonElement e = json().get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** 参数，没有则为空串 */
    public String str(String name) {
        String v = param(name);
        return v == null ? "" : v.trim();
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** JSON 请求体（不是 JSON 对象时为空对象） */
    public JsonObject json() {
        if (json == null) {
            String text = bodyText().trim();
            json = text.startsWith("{") ? new Gson().fromJson(text, JsonObject.class) : new JsonObject();
        }
        return json;
    }

    public Map<String, String> form() {
        if (form == null) {
            form = contentType().startsWith("application/x-www-form-urlencoded")
                    ? parseForm(bodyText()) : new LinkedHashMap<String, String>();
        }
        return form;
    }

    /** multipart/form-data 的各个部分 */
    public List<Part> parts() {
        if (parts == null) {
            parts = new ArrayList<>();
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType());
            if (contentType().startsWith("multipart/") && m.find()) {
                parseParts(("--" + m.group(1)).getBytes(StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    public static class Part {
        public String name;
        public String filename;
        public String contentType;
        public byte[] data;

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private void parseParts(byte[] delimiter) {
        byte[] crlf2 = {'\r', '\n', '\r', '\n'};
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            // "--" 之后是结束标记
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headEnd = indexOf(body, crlf2, start);
            int next = indexOf(body, delimiter, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = attr(line, "name");
                    p.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // 去掉分隔符前的 CRLF
            p.data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, p.data, 0, p.data.length);
            parts.add(p);
            at = next;
        }
    }

    private static String attr(String line, String name) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** a=1&b=2 形式；键前多余的 "?" 去掉（有的客户端在 "...?" 之后再加 "?"） */
    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            while (k.startsWith("?")) {
                k = k.substring(1);
            }
            if (!map.containsKey(k)) {
                map.put(k, v);
            }
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

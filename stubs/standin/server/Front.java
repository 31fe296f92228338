/*
 * Part of the stand-in servers (not a real server): the listening socket in front of the JDK
 * HttpServer. okhttp sends some characters of a query as they are ("|", "{", "}", "^", "`", "\"),
 * which java.net.URI, and so the JDK HttpServer, refuses with 400, where a real web server takes
 * them. Here each request line gets them percent-encoded and goes on to the HttpServer, one request
 * per connection (Connection: close).
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class Front {

    private final ServerSocket socket;
    private final int target;

    Front(int port, int target) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.target = target;
        daemon(this::accept);
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // 已关闭
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                daemon(() -> relay(client));
            } catch (IOException e) {
                // 关闭时结束
            }
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket up = new Socket(InetAddress.getLoopbackAddress(), target)) {
            final InputStream in = c.getInputStream();
            String head = readHead(in);
            if (head == null) {
                return;
            }
            final OutputStream upOut = up.getOutputStream();
            upOut.write(fix(head).getBytes(StandardCharsets.ISO_8859_1));
            upOut.flush();
            // 请求体照原样转过去，回应照原样转回来，直到服务端关闭连接
            daemon(() -> copy(in, upOut));
            copy(up.getInputStream(), c.getOutputStream());
        } catch (IOException e) {
            // 连接断开
        }
    }

    /** 请求行和头，到空行为止（ISO-8859-1，一个字符一个字节）；连接上没有请求时为 null */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int last4 = 0;
        int b;
        while ((b = in.read()) >= 0) {
            out.write(b);
            last4 = (last4 << 8) | b;
            if (last4 == 0x0d0a0d0a) {
                return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** 请求行的地址里 URI 不允许的字符编码成 %XX；Connection 改为 close */
    private static String fix(String head) {
        String[] lines = head.substring(0, head.length() - 4).split("\r\n");
        StringBuilder sb = new StringBuilder();
        String[] first = lines[0].split(" ");
        for (int i = 0; i < first.length; i++) {
            sb.append(i == 0 ? "" : " ").append(i == 1 ? encode(first[i]) : first[i]);
        }
        sb.append("\r\n");
        for (int i = 1; i < lines.length; i++) {
            if (!lines[i].toLowerCase(Locale.ROOT).startsWith("connection:")) {
                sb.append(lines[i]).append("\r\n");
            }
        }
        return sb.append("Connection: close\r\n\r\n").toString();
    }

    private static String encode(String target) {
        StringBuilder sb = new StringBuilder();
        for (char ch : target.toCharArray()) {
            if (ch <= ' ' || ch >= 0x7f || "\"<>\\^`{|}".indexOf(ch) >= 0) {
                sb.append(String.format("%%%02X", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    private static void copy(InputStream in, OutputStream out) {
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // 另一端关闭
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "standin-front");
        t.setDaemon(true);
        t.start();
    }
}

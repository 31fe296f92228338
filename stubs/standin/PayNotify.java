// Stand-in for the payment services' server-to-server notice (Alipay, WeChat pay): when a stand-in payment is
// paid, the service tells the merchant's server at its pay-notify path, as the real services do. The merchant's
// address is the app API's (HttpMethods.BASE_URL, system property qindian.api.url).
package standin;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PayNotify {

    public static final String URL = System.getProperty("qindian.api.url", "http://203.0.113.10/qindian/") + "PayNotify";

    /** 以表单 POST 通知商户服务器，等它答复后返回 */
    public static void send(final String form) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(URL).openConnection();
                    con.setConnectTimeout(5000);
                    con.setReadTimeout(5000);
                    con.setDoOutput(true);
                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = con.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                    con.getResponseCode();
                    con.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

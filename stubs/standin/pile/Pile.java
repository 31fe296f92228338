/*
 * Stand-in for a charging pile (a device, not the real one): a UDP peer on 127.0.0.1 that
 * broadcasts its free ports every second to port 9998 the way Instance/UdpServerIntance reads them
 * ("id|port|status|net|money,..."), and takes the 67-byte utils/AppChargeRequest packet on the
 * same socket ("QD" 0x51 0x44, command 0xF1, order number (32), token (32)).
 * An order the server issued starts only when the server's Orders says it matches (this pile, the
 * token, paid); an order the server does not know is an offline one: its token is the port's UUID
 * (PublicUtils.getUUID) and its number must be new here. A charging port leaves the broadcast.
 * stop() makes it silent, so StationRunable expires it.
 *
 *   Pile p = new Pile("1001", "5", server.charge(), "1", "2").start();  ...  p.stop();
 */
package standin.pile;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Pile {

    /** app 监听广播的端口 */
    public static final int APP_PORT = 9998;

    /** 服务器上的订单（在同一进程里问） */
    public interface Orders {
        /** 该订单号是否由服务器发出 */
        boolean issued(String oid);

        /** 核对服务器的订单：本桩的、令牌对、已支付、口空闲；对上则记为开始充电并返回充电口，否则 null */
        String start(String stationId, Set<String> freePorts, String oid, String token);
    }

    private final String id;
    private final String money;
    private final Orders orders;
    private final List<String> ports = new ArrayList<>();
    /** 充电口 -> 正在充电的订单号 */
    private final Map<String, String> charging = new LinkedHashMap<>();
    /** 收过的订单号（离线订单不能重复用） */
    private final Set<String> seen = new HashSet<>();
    private DatagramSocket socket;
    private volatile boolean running;

    public Pile(String id, String money, Orders orders, String... ports) {
        this.id = id;
        this.money = money;
        this.orders = orders;
        for (String p : ports) {
            this.ports.add(p);
        }
    }

    public Pile start() throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        running = true;
        Thread broadcast = new Thread(this::broadcast, "pile-" + id + "-broadcast");
        Thread receive = new Thread(this::receive, "pile-" + id + "-receive");
        broadcast.setDaemon(true);
        receive.setDaemon(true);
        broadcast.start();
        receive.start();
        return this;
    }

    /** 断电：不再广播也不再收包 */
    public void stop() {
        running = false;
        if (socket != null) {
            socket.close();
        }
    }

    /** 该口正在充电的订单号，空闲为 null */
    public synchronized String charging(String port) {
        return charging.get(port);
    }

    /** 空闲的口，每个一段：id|port|status(1 空闲)|net(1 在线)|money */
    synchronized String status() {
        StringBuilder sb = new StringBuilder();
        for (String p : free()) {
            sb.append(sb.length() == 0 ? "" : ",").append(id).append('|').append(p).append("|1|1|").append(money);
        }
        return sb.toString();
    }

    private Set<String> free() {
        Set<String> free = new HashSet<>(ports);
        free.removeAll(charging.keySet());
        return free;
    }

    private void broadcast() {
        while (running) {
            try {
                byte[] data = status().getBytes(StandardCharsets.UTF_8);
                if (data.length > 0) {
                    socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), APP_PORT));
                }
                Thread.sleep(1000);
            } catch (IOException | InterruptedException e) {
                if (running) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    private void receive() {
        byte[] buf = new byte[1024];
        while (running) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
            } catch (IOException e) {
                return;
            }
            handle(p.getData(), p.getLength());
        }
    }

    /** 一个充电请求包 */
    synchronized void handle(byte[] d, int length) {
        if (length != 67 || d[0] != 0x51 || d[1] != 0x44 || d[2] != (byte) 0xF1) {
            log("不是充电请求，丢弃（" + length + " 字节）");
            return;
        }
        String oid = text(d, 3);
        String token = text(d, 35);
        if (charging.containsValue(oid)) {
            return; // app 同一请求发三次
        }
        String port;
        if (orders.issued(oid)) {
            port = orders.start(id, free(), oid, token);
        } else {
            port = oid.matches("\\d+") && !seen.contains(oid) ? portOfToken(token) : null;
        }
        if (port == null) {
            log("订单 " + oid + " 核对不上，不充电");
            return;
        }
        seen.add(oid);
        charging.put(port, oid);
        log("口 " + port + " 开始充电，订单 " + oid);
    }

    /** 离线订单的令牌是空闲口的 UUID（同 PublicUtils.getUUID） */
    private String portOfToken(String token) {
        for (String p : free()) {
            if (UUID.nameUUIDFromBytes(p.getBytes()).toString().replace("-", "").equals(token)) {
                return p;
            }
        }
        return null;
    }

    /** 32 字节的字段，去掉末尾补的 0 */
    private static String text(byte[] d, int from) {
        int end = from + 32;
        while (end > from && d[end - 1] == 0) {
            end--;
        }
        return new String(d, from, end - from, StandardCharsets.UTF_8);
    }

    private void log(String s) {
        System.out.println("[充电桩 " + id + "] " + s);
    }
}

/*
 * Listens for UDP station broadcasts and keeps a live table of stations. startScanWifi runs
 * receiveIP on one background thread. Each datagram holds comma-separated, pipe-delimited entries,
 * which are parsed into stationModel maps and stored in dic_station under the first entry's
 * station ID; borderModel holds the latest station. A station ID seen for the first time gets a
 * StationRunable thread, which later removes it through removeDic_station. Writers swap in a
 * modified copy under the instance lock. stopScan closes the socket, which ends the blocking
 * receive.
 */
package com.example.administrator.qindianshequ.Instance;

import android.util.Log;

import com.example.administrator.qindianshequ.Model.StationRunable;
import com.example.administrator.qindianshequ.Model.stationModel;
import com.example.administrator.qindianshequ.utils.TLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UdpServerIntance {

    private ExecutorService mService;
    private DatagramSocket dgSocket;
    private OnUdpServerChangeListen mOnUdpServerChangeListen;
    private volatile static UdpServerIntance singleton = null;

    /**
     * Keys are station ID concatenated with station port, the same key removeObject builds.
     */
    private HashMap<String, stationModel> stationMap = new HashMap<>();

    private UdpServerIntance() {

    }

    public static UdpServerIntance getInstance() {
        if (singleton == null) {
            synchronized (userInfoIntance.class) {
                if (singleton == null) {
                    singleton = new UdpServerIntance();
                }
            }
        }
        return singleton;
    }

    /**
     * Precondition: object must be a stationModel, or the cast throws ClassCastException. The key
     * is plain string concatenation, so ID "A1" with port "3" gives "A13".
     */
    public void removeObject(Object object) {
        stationModel model = (stationModel) object;
        stationMap.remove(model.getStationID() + model.getStationPort());

    }

    /**
     * Binds UDP port 9998 on each run. It loops until a zero-length datagram arrives or receive
     * throws, for example after stopScan closes the socket; the exception reaches the runnable's
     * catch.
     */
    private void receiveIP() throws Exception {
        dgSocket = new DatagramSocket(9998);
        dgSocket.setReceiveBufferSize(512);
        while (true) {
            // A fresh 1024-byte buffer is used for every datagram, so payloads longer than that
            // are truncated.
            DatagramPacket dp = new DatagramPacket(new byte[1024],
                    1024);
            dgSocket.receive(dp);
            Log.e("UdpServerIntance", String.valueOf(dp.getPort()));
            if (dp.getLength() != 0) {
                // new String(getData()) decodes the whole buffer. trim strips the zero bytes left
                // in the unused tail, since they count as characters at or below a space.
                TLog.e("udp", new String(dp.getData()).trim());
                TLog.e("new广播数据", new String(dp.getData()).trim());
                // For example, "S1|1|a|b|c,S1|2|a|b|c" splits into two entries, and the first
                // entry names the station for the whole packet.
                String[] arr = new String(dp.getData()).trim().split(",");
                // If the first entry has fewer than five fields, the whole packet is dropped and
                // the listener is not called.
                if (!isStationEntry(arr[0])) {
                    continue;
                }
                stationModel station = new stationModel(arr[0]);
                // StationRunable compares its tag against this to reset its idle count, so it must
                // be set before a watcher thread is started below.
                borderModel = station;
                HashMap<String, stationModel> ports = new HashMap<>();
                // The loop starts at arr[0], so the naming entry is also stored in ports. Short
                // entries are skipped one by one, and a repeated ID+port overwrites the earlier
                // entry.
                for (String ss : arr) {
                    if (!isStationEntry(ss)) {
                        continue;
                    }
                    stationModel m = new stationModel(ss);
                    m.setUdpPort(dp.getPort());
                    m.setStationIP(dp.getAddress().toString().replace("/", ""));
                    ports.put(m.getStationID() + m.getStationPort(), m);
                }
                // The check runs before the put below, so only the first packet for an ID starts a
                // watcher. Once the watcher removes the ID, the next packet for it starts a new
                // one.
                if (!dic_station.containsKey(station.getStationID())) {
                        StationRunable sr = new StationRunable(station.getStationID());
                        Thread taskThread = new Thread(sr);
                        taskThread.start();
                }
                synchronized (this) {
                    // A copy is swapped in, so a map another thread is reading never changes under it.
                    HashMap<String, HashMap<String, stationModel>> hp = new HashMap<>(dic_station);
                    // The station's previous port map is replaced, not merged, so ports missing
                    // from this packet disappear.
                    hp.put(station.getStationID(), ports);
                    dic_station = hp;
                }
                // State 1 reports a processed packet. The listener runs on the receiving thread,
                // not the main thread.
                if (mOnUdpServerChangeListen != null)
                    mOnUdpServerChangeListen
                            .onUdpServerChangeListen(1);
                // At most one packet is processed per second. Datagrams that arrive meanwhile wait
                // in the socket until the next receive.
                Thread.sleep(1000);
            } else {
                if (mOnUdpServerChangeListen != null)
                    mOnUdpServerChangeListen
                            .onUdpServerChangeListen(0);
                // A zero-length datagram ends the loop and the scan thread. The socket stays open
                // until stopScan.
                break;
            }
        }

    }

    /**
     * split drops trailing empty strings, so "A|1|2|3|4" passes but "A|1|2|3|" has only four
     * fields and fails. The five-field minimum matches the indices stationModel reads.
     */
    private static boolean isStationEntry(String entry) {
        return entry != null && entry.split("\\|").length >= 5;
    }

    public HashMap<String, stationModel> getStationMap() {
        return stationMap;
    }

    /**
     * Returns the current snapshot. Updates swap in a new map instead of changing this one, so a
     * caller's map stays fixed, but a later call may return a different map.
     */
    public HashMap<String, HashMap<String, stationModel>> getDic_station() {

        return dic_station;
    }

    public synchronized void setDic_station(HashMap<String, HashMap<String, stationModel>> hp) {
        dic_station = hp;
    }

    /**
     * Copy, remove, then swap, under the same lock as receiveIP's update, so readers holding the
     * old map are unaffected. StationRunable calls this when its station times out.
     */
    public synchronized void removeDic_station(String tag) {
        HashMap<String, HashMap<String, stationModel>> hp = new HashMap<>(dic_station);
        hp.remove(tag);
        dic_station = hp;
    }


    /**
     * Returns null until the first valid packet has been parsed.
     */
    public stationModel getBorderStr() {
        return borderModel;
    }

    /**
     * Any exception, including the one a closed socket raises, is printed and ends the task.
     */
    private Runnable mReceiveIPRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                receiveIP();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * volatile so a map swapped in by one thread is seen by reader threads without locking.
     */
    private volatile HashMap<String, HashMap<String, stationModel>> dic_station = new HashMap<>();
    private String oldRec = "";
    public volatile stationModel borderModel;

    /**
     * Each call creates a new executor and binds port 9998 again. Pair it with stopScan, which
     * releases the socket so a later call can bind.
     */
    public void startScanWifi() {
        mService = Executors.newSingleThreadExecutor();
        mService.execute(mReceiveIPRunnable);
    }

    /**
     * shutdownNow only interrupts the thread, and a blocked DatagramSocket.receive does not react
     * to interrupts. Closing the socket is what makes receive throw and ends receiveIP.
     */
    public void stopScan() {
        if (mService != null && !mService.isShutdown()) {
            mService.shutdownNow();
            mService = null;
            if (dgSocket != null) {
                dgSocket.close();
                dgSocket = null;
            }

        }
    }

    public void setmOnUdpServerChangeListen(OnUdpServerChangeListen mOnUdpServerChangeListen) {
        this.mOnUdpServerChangeListen = mOnUdpServerChangeListen;
    }

    /**
     * Receives 1 after each processed packet and 0 when a zero-length datagram stops the scan.
     */
    public interface OnUdpServerChangeListen {

        void onUdpServerChangeListen(
                int UdpServerChangeState);

    }

}

/*
 * Watches one station ID on its own thread, started by UdpServerIntance when the ID first appears.
 * Once per second it checks whether UdpServerIntance's latest station is this one. After 25
 * seconds without that, it removes the ID and ends.
 */
package com.example.administrator.qindianshequ.Model;

import com.example.administrator.qindianshequ.Instance.UdpServerIntance;

public class StationRunable implements Runnable {

    private boolean isStop = false;
    private String tag = "";

    public StationRunable(String tag) {
        this.tag = tag;
    }

    @Override
    public void run() {
        // seconds since this station last appeared in a broadcast
        int current_time = 1;
        while (!isStop) {
            // Starting from 1, 25 non-matching ticks give 26, the first value above 25, which
            // triggers removal. The loop then sleeps once more before it sees isStop and exits.
            if (current_time > 25) {
                isStop = !isStop;
                UdpServerIntance.getInstance().removeDic_station(tag);
            }
            try {
                Thread.sleep(1000);
                // borderModel is never null here, because receiveIP sets it before starting this
                // thread. Packets from any other station, or no packets at all, still advance the
                // count.
                if (UdpServerIntance.getInstance().getBorderStr().getStationID().equals(tag))
                    current_time = 1;
                else
                    current_time++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Picks one endpoint out of a list of agent addresses by probing them in parallel. chooceUrl turns
 * every non-empty port of every address into a SocketInfo and starts one SocketProbeThread per
 * entry, passing this proxy in. It then polls until a socket has been offered through offerSocket
 * or count reaches the number of threads.
 */
package com.lzy.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LinkSeletcrProxy {

	private List<AgentAddress> agent_address;
	/**
	 * Read by the wait loop in chooceUrl. It is volatile so the polling thread sees updates made
	 * from other threads.
	 */
	volatile int count;
	private volatile SocketInfo socket;

	public LinkSeletcrProxy(List<AgentAddress> agent_address) {
		this.agent_address = agent_address;
	}

	private static SocketInfo createSocketInfo(AgentAddress agentAddress,
			int port) {
		if (agentAddress == null)
			return null;
		SocketInfo socketInfo = new SocketInfo();
		socketInfo.setIp(agentAddress.ip);
		socketInfo.setPort(port);
		return socketInfo;
	}

	/**
	 * The synchronized check-then-set keeps only the first non-null result offered and ignores
	 * later offers.
	 */
	final synchronized void offerSocket(SocketInfo result) {
		if (this.socket == null) {
			this.socket = result;
		}
	}

	public SocketInfo chooceUrl(Context mContext) {
		Map<SocketInfo, String> resultMap = new HashMap();
		Iterator i;
		for (i = agent_address.iterator(); i.hasNext();) {
			AgentAddress ad = (AgentAddress) i.next();
			if (!TextUtils.isEmpty(ad.port1)) {
				// A non-numeric port throws NumberFormatException out of chooceUrl before any
				// probe starts.
				int port = Integer.parseInt(ad.port1);
				SocketInfo socketInfo = createSocketInfo(ad, port);
				if (socketInfo != null) {
					resultMap.put(socketInfo, ad.ip);
				}
			}
			if (!TextUtils.isEmpty(ad.port2)) {
				int port = Integer.parseInt(ad.port2);
				SocketInfo socketInfo = createSocketInfo(ad, port);
				if (socketInfo != null) {
					resultMap.put(socketInfo, ad.ip);
				}
			}
			if (!TextUtils.isEmpty(ad.port3)) {
				int port = Integer.parseInt(ad.port3);
				SocketInfo socketInfo = createSocketInfo(ad, port);
				if (socketInfo != null) {
					resultMap.put(socketInfo, ad.ip);
				}
			}
		}

		List<SocketProbeThread> threadList = new ArrayList<SocketProbeThread>();
		for (i = resultMap.keySet().iterator(); i.hasNext();) {
			SocketInfo socketInfo = (SocketInfo) i.next();
			SocketProbeThread probeTask = new SocketProbeThread(this, socketInfo);
			threadList.add(probeTask);
		}
		for (i = threadList.iterator(); i.hasNext();) {
			SocketProbeThread socketProbeThread = (SocketProbeThread) i.next();
			socketProbeThread.start();
		}
		// 等待任一探测线程给出结果，或全部探测线程结束
		while ((this.socket == null) && (this.count < threadList.size())) {
			try {
				Thread.sleep(50L);
			} catch (Exception e) {
			}
		}
		try {
			return this.socket;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}

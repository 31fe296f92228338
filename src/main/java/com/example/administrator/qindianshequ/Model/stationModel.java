/*
 * One station entry parsed from a pipe-delimited string. The constructor takes ID, port, status,
 * net status and money from the first five fields. UdpServerIntance then sets udpPort and
 * stationIP from the datagram sender and keys entries by ID plus port.
 */
package com.example.administrator.qindianshequ.Model;

public class stationModel{
	public int getUdpPort() {
		return udpPort;
	}

	public void setUdpPort(int udpPort) {
		this.udpPort = udpPort;
	}

	private String stationIP;
	private String stationID;
	private String stationPort;
	private String stationStatus;
	private String stationNetStatus;
	private String stationMoney;
	private int udpPort;

	public String getStationIP() {
		return stationIP;
	}

	public void setStationIP(String stationIP) {
		this.stationIP = stationIP;
	}

	public String getStationID() {
		return stationID;
	}

	public void setStationID(String stationID) {
		this.stationID = stationID;
	}

	public String getStationPort() {
		return stationPort;
	}

	public void setStationPort(String stationPort) {
		this.stationPort = stationPort;
	}

	public String getStationStatus() {
		return stationStatus;
	}

	public void setStationStatus(String stationStatus) {
		this.stationStatus = stationStatus;
	}

	public String getStationNetStatus() {
		return stationNetStatus;
	}

	public void setStationNetStatus(String stationNetStatus) {
		this.stationNetStatus = stationNetStatus;
	}

	public String getStationMoney() {
		return stationMoney;
	}

	public void setStationMoney(String stationMoney) {
		this.stationMoney = stationMoney;
	}

	/**
	 * Precondition: at least five fields, or indexing throws ArrayIndexOutOfBoundsException, and
	 * extra fields are ignored. "A|7|1|0|50" gives ID A, port 7, status 1, net status 0, money 50.
	 * "A|7|1|0|" throws, because split drops the trailing empty field.
	 */
	public stationModel(String str) {
		String[] ss = str.split("\\|");
		stationID = ss[0];
		stationPort = ss[1];
		stationStatus = ss[2];
		stationNetStatus = ss[3];
		stationMoney = ss[4];
	}
}

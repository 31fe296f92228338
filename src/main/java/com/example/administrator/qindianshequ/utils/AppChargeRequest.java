package com.example.administrator.qindianshequ.utils;

/**
 * 请求钱包界面信息
 */
public class AppChargeRequest {

    // 指令
    final private byte command = (byte) 241;
    // 查询标志  QD=0x5144
    private final byte[] sign = {0x51, 0x44};
    //订单交易号
    private String orderId;
    //终端号
    private String token;


    /**
     * @return the orderId
     */
    public String getOrderId() {
        return orderId;
    }


    /**
     * @param orderId the orderId to set
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    /**
     * @return the token
     */
    public String getToken() {
        return token;
    }


    /**
     * @param token the token to set
     */
    public void setToken(String token) {
        this.token = token;
    }


    /**
     * 流式数据：标志(2) + 指令(1) + 订单号(32) + token(32)
     *
     * @return
     */
    public byte[] writeToStream() {
        // Layout is 2 sign bytes, 1 command byte, 32 order bytes and 32 token bytes, for 2 + 1 +
        // 32 + 32 = 67. Shorter strings leave trailing zero bytes.
        byte[] temp = new byte[67];
        System.arraycopy(sign, 0, temp, 0, sign.length);
        temp[2] = command;
        // Uses the platform default charset. An order id over 32 bytes runs into the token area,
        // and the token copy then overwrites it.
        System.arraycopy(orderId.getBytes(), 0, temp, 3, orderId.getBytes().length);
        // A token over 32 bytes exceeds the 67-byte array and throws.
        System.arraycopy(token.getBytes(), 0, temp, 3 + 32, token.getBytes().length);
        return temp;
    }

}

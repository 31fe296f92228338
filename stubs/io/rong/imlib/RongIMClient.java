// Stand-in for RongCloud IMLib (io.rong.imlib.RongIMClient): the answer to RongIM.connect.
package io.rong.imlib;

public class RongIMClient {

    public static abstract class ConnectCallback {

        /** token 无效 (替身: 为空) */
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** 连接出错的原因: 替身只有未初始化一种 */
    public enum ErrorCode {
        NOT_INIT
    }
}

package com.evvovio.appplatform.communication.manage;

/**
 * 聊天（XMPP）连接管理
 */
public class XmppConnectionManager {
    private static XmppConnectionManager instance;

    public static synchronized XmppConnectionManager getInstance() {
        if (instance == null) {
            instance = new XmppConnectionManager();
        }
        return instance;
    }

    /**
     * 断开聊天连接
     *
     * @param clear 是否同时丢弃连接对象
     */
    public void disconnect(boolean clear) {
    }
}

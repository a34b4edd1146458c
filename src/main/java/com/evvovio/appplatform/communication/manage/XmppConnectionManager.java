/*
 * Holds one lazily created chat connection for the whole process. getConnection builds it from the
 * host, port and service name resources, with security and automatic reconnection turned off.
 * login connects it when needed and logs in, and any failure drops the object so the next call
 * builds a new one. All instance methods lock the same instance.
 */
package com.evvovio.appplatform.communication.manage;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.application.BaseApplication;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * 聊天（XMPP）连接管理: one connection to the chat server named by the xmpp_* settings (Smack 3.2.1).
 */
public class XmppConnectionManager {
    private static XmppConnectionManager instance;
    private XMPPConnection connection;

    public static synchronized XmppConnectionManager getInstance() {
        // Guarded by the class lock, so concurrent first calls create only one instance.
        if (instance == null) {
            instance = new XmppConnectionManager();
        }
        return instance;
    }

    /**
     * The connection (made, not yet connected, on first use).
     */
    public synchronized XMPPConnection getConnection() {
        if (connection == null) {
            BaseApplication app = BaseApplication.getInstance();
            ConnectionConfiguration config = new ConnectionConfiguration(app.getString(R.string.xmpp_host),
                    Integer.parseInt(app.getString(R.string.xmpp_port)), app.getString(R.string.xmpp_service_name));
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            config.setReconnectionAllowed(false);
            connection = new XMPPConnection(config);
        }
        return connection;
    }

    /**
     * Connects and logs in.
     *
     * @return false when the server can't be reached or refuses the user or password
     */
    public synchronized boolean login(String user, String password) {
        try {
            XMPPConnection conn = getConnection();
            if (!conn.isConnected()) {
                conn.connect();
            }
            conn.login(user, password);
            return true;
        } catch (XMPPException e) {
            e.printStackTrace();
            // Clearing here means a retry starts from a fresh connection object.
            disconnect(true);
            return false;
        }
    }

    /**
     * 断开聊天连接
     *
     * @param clear 是否同时丢弃连接对象
     */
    public synchronized void disconnect(boolean clear) {
        if (connection != null && connection.isConnected()) {
            connection.disconnect();
        }
        // With false the object is kept, so getConnection reuses it and login can reconnect it.
        if (clear) {
            connection = null;
        }
    }
}

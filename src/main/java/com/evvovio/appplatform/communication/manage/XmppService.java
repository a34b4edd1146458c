/*
 * Static helper that adds a roster entry and turns the Smack exception into a false result.
 */
package com.evvovio.appplatform.communication.manage;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPException;

/**
 * 聊天（XMPP）服务: roster changes.
 */
public class XmppService {

    /**
     * Adds userName (a JID) to the roster under the shown name.
     *
     * @return false when the server refuses
     */
    public static boolean addUser(Roster roster, String userName, String name) {
        try {
            // Passing null groups creates the entry without a group.
            roster.createEntry(userName, name, null);
            return true;
        } catch (XMPPException e) {
            e.printStackTrace();
            return false;
        }
    }
}

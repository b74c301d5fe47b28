/*
 * Reply holding a status string and a list of notifications, each with a title and a message. ex
 * and the item fields have getters only, so outside code can fill this only by setting the whole
 * list.
 */
package com.garrilio.upti.model;

import java.util.List;

public class NotiResponce {
    private String ex;
    private List<Notificationlist> Notificationlists;

    public String getEx() {
        return ex;
    }

    public List<Notificationlist> getNotificationlists() {
        return Notificationlists;
    }

    public void setNotificationlists(List<Notificationlist> Notificationlists) {
        this.Notificationlists = Notificationlists;
    }

    public static class Notificationlist {
        private String Title;
        private String Message;

        public String getTitle() {
            return Title;
        }

        public String getMessage() {
            return Message;
        }
    }
}

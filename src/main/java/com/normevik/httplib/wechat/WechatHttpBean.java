/*
 * Reply of asking for the ticket of the QR code that binds a device's fall alerts to a WeChat
 * account: the ticket, or the WeChat error message.
 */
package com.normevik.httplib.wechat;

import com.normevik.httplib.BaseHttpBean;

public class WechatHttpBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String ticket;
        private String errmsg;

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }
    }
}

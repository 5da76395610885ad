package anda.travel.network;

/**
 * The server's answer to a request: its reply code, message and data.
 */
public class RequestBean {

    public int code;
    public String msg;
    public Object data;

    public String getMsg() {
        return msg;
    }
}

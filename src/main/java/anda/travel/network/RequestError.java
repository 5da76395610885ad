package anda.travel.network;

/**
 * A failure the server reported, with its code and message.
 */
public class RequestError extends RuntimeException {

    private final int code;
    private final String msg;

    public RequestError(int code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

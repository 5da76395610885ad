package anda.travel.driver.socket;

/**
 * A message for the push server, posted on EventBus and sent on by SocketService.
 */
public class SocketEvent {

    public int type;
    public Object obj;

    public SocketEvent(int type) {
        this.type = type;
    }

    public SocketEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}

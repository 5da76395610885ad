package anda.travel.driver.event;

/**
 * An app-wide event posted on EventBus: its type, and the object it carries, if any.
 */
public class MessageEvent {

    public int type;
    public Object obj;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}

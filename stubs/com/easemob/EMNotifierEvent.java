// Stand-in for EaseMob IM SDK 2.x (not served by any registry): an event handed to EMEventListener.
// EventNewMessage carries the received EMMessage as its data.
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        EventNewMessage
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}

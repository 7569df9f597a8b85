package com.braredor.common.event;

/** An app-wide EventBus message: an action name and, for some actions, data. */
public class EventMessage {
    private final String action;
    private final Object data;

    public EventMessage(String action) {
        this(action, null);
    }

    public EventMessage(String action, Object data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public Object getData() {
        return data;
    }
}

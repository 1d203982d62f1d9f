/*
 * Immutable event-bus message: the constructor sets source and command once and only getters read
 * them, so receivers can filter on source.
 */
package vway.me.zxfamily.model.respomse;

/**
 * EventBus 消息：source 为发出方（页面名称），command 为附带内容
 */
public class MyEvent {

    private String source;
    private String command;

    public MyEvent(String source, String command) {
        this.source = source;
        this.command = command;
    }

    public String getSource() {
        return source;
    }

    public String getCommand() {
        return command;
    }
}

/*
 * Holds the message list reply: id, title, content and creation date for each message, plus two
 * view flags. The flags are transient, so Gson neither reads nor writes them. After parsing they
 * are always false until page code sets them.
 */
package vway.me.zxfamily.model.bean;

import java.util.List;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 消息列表（member/messageList）的返回；edit、selected 只在页面上用
 */
public class MessageCenterBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no "messages" key.
         */
        private List<MessagesBean> messages;

        public List<MessagesBean> getMessages() {
            return messages;
        }

        public static class MessagesBean {

            private String id;
            private String title;
            private String content;
            private String create_date;
            /**
             * Transient also keeps these flags out of Java serialization.
             */
            private transient boolean edit;
            private transient boolean selected;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }

            public boolean isEdit() {
                return edit;
            }

            /**
             * Setters exist only for the two view flags; the server fields have no setters.
             */
            public void setEdit(boolean edit) {
                this.edit = edit;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

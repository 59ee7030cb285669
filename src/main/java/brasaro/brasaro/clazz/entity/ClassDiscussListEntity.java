/*
 * Holds a reply of class chat messages and its page count. ChatListBean implements
 * MultiItemEntity, so a multi-type list adapter can choose a layout from getItemType for each
 * message. Its setters let a message be filled in code as well as from a reply.
 */
package brasaro.brasaro.clazz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import brasaro.brasaro.utils.Constants;

/**
 * Reply of /webapp/classChatList: a page of a class's chat messages.
 */
public class ClassDiscussListEntity {

    private String message;
    private boolean success;
    /**
     * Holds the chat list and the page info.
     */
    private EntityBean entity;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<ChatListBean> chatList;
        private PageBean page;

        public List<ChatListBean> getChatList() {
            return chatList;
        }

        public PageBean getPage() {
            return page;
        }

        /**
         * One chat message, from the server or from the chat socket.
         */
        public static class ChatListBean implements MultiItemEntity {

            /**
             * Has a setter but no getter; it is read only by getItemType.
             */
            private int userId;
            private String content;
            private String userName;
            private String picImg;

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPicImg() {
                return picImg;
            }

            public void setPicImg(String picImg) {
                this.picImg = picImg;
            }

            /**
             * The user's own messages use the "me" layout, type 0; everyone else's the
             * "others" layout, type 1.
             */
            @Override
            public int getItemType() {
                // Compared with Constants.ID when called. With Constants.ID 5, a message whose
                // userId is 5 gets type 0 and any other gets type 1, so a change of the logged-in
                // user changes the types of the same messages.
                return userId == Constants.ID ? 0 : 1;
            }
        }

        /**
         * Only the total page count is read from the page info.
         */
        public static class PageBean {

            private int totalPageSize;

            public int getTotalPageSize() {
                return totalPageSize;
            }
        }
    }
}

/*
 * EventBus payload types, grouped under static holder classes. Most are empty marker classes whose
 * type alone is the message. The nested ones are non-static inner classes, so posting one takes an
 * outer instance first, as in new Event.Brand().new Info(). Only HomeNetSucceed, BrowseIntnet,
 * loc, OAuth, ServerFragLoc and Company carry data.
 */
package com.dalsaren.event;

import com.dalsaren.module.brand.bean.BrandCompanyEntity;
import com.dalsaren.module.home.goods.bean.server.ServerCategoryEntity;

import java.util.List;

public class Event {
    /**
     * 登录状态改变
     */
    public static class Login {
        /**
         * 登录成功
         */
        public class IsLogin {
        }

        public class OAuth {
            /**
             * Public and mutable; the poster sets it after construction.
             */
            public String code;
        }
    }

    /**
     * 商品信息直达到某个界面
     */
    public static class ServerFragLoc {
        /**
         * No constructor; it defaults to 0 until the poster assigns it.
         */
        public int categoryId;
    }


    public static class Store {
    }


    public static class OrderStateChangeEvent {
        public class Order {
        }

        public class sample {
        }

        public class Refund {

        }
    }

    /**
     * 消息界面收到消息
     */
    public static class MessageReceiver {
        public class IntentToMsg {
        }

        public class ReceiverMsg {
        }

        public class ReadAllMsg {
        }
    }

    public static class HomeNetSucceed {
        /**
         * Holds the list reference passed in; it is not copied.
         */
        private List<ServerCategoryEntity> response;

        public List<ServerCategoryEntity> getResponse() {
            return response;
        }

        public HomeNetSucceed(List<ServerCategoryEntity> list) {
            this.response = list;
        }
    }


    public static class work {

        public class workRefresh {
        }

        /**
         * 刷新简历
         */
        public class resumeRefresh {
        }

        public class refresh {
        }

        public class loc {

            private String lat;
            private String lng;

            /**
             * Stored as strings, exactly as the caller passed them.
             */
            public loc(String lat, String lng) {
                this.lat = lat;
                this.lng = lng;
            }

            public String[] getLoc() {
                // Returns a new two-element array on each call, latitude at index 0 and longitude
                // at index 1.
                return new String[]{lat, lng};
            }
        }

        /**
         * 切换界面
         */
        public class intentToMap {

        }
    }

    public static class Brand {
        public class Info {
        }

        public class Post {
        }

        public class Update {
        }

        public class Company {
            public BrandCompanyEntity companyEntity;
        }

        public class MgrCommit {
        }

        public class MgrSellout {
        }
    }

    public static class Circles {
        public class reply {
        }

        public class post {
        }
    }

    public static class BrowseIntnet {

        /**
         * The "" default is always replaced by the constructor argument, so getUri returns null if
         * null was passed in.
         */
        private String uri = "";

        public BrowseIntnet(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }
    }

}

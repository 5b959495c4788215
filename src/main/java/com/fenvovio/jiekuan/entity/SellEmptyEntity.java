/*
 * Reply data of the products request: a list of products. ListBean also serves on its own as the
 * product detail reply.
 */
package com.fenvovio.jiekuan.entity;

import java.util.List;

public class SellEmptyEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One product. The list screens read id, name, logo, isDetailPage and is_browse, and the
     * detail screen reads name, logo and url.
     */
    public static class ListBean {
        private int id;
        private String name;
        private String logo;
        private String url;
        private int isDetailPage;
        private String soldOut;
        private int is_browse;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getUrl() {
            return url;
        }

        public int getIsDetailPage() {
            return isDetailPage;
        }

        public String getSoldOut() {
            return soldOut;
        }

        public int getIs_browse() {
            return is_browse;
        }
    }
}

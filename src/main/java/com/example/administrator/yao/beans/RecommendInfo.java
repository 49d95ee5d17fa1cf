/*
 * Carries a people count, a favourable count and a list of entries, each pairing a favourable_id
 * with a type and an optional user_name. The counts and the list are set separately; nothing ties
 * favourable_num to the list size, though the sample has 5 of each.
 */
package com.example.administrator.yao.beans;

import java.util.List;

public class RecommendInfo {


    /**
     * people_num : 5
     * favourable_num : 5
     * list : [{"favourable_id":"1","type":"1"},{"favourable_id":"2","type":"2"},{"favourable_id":"3","type":"3"},{"favourable_id":"4","type":"1"},{"favourable_id":"5","type":"2"}]
     */

    private int people_num;
    private int favourable_num;
    private List<ListEntity> list;

    public void setPeople_num(int people_num) {
        this.people_num = people_num;
    }

    public void setFavourable_num(int favourable_num) {
        this.favourable_num = favourable_num;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getPeople_num() {
        return people_num;
    }

    public int getFavourable_num() {
        return favourable_num;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        /**
         * favourable_id : 1
         * type : 1
         */

        private String user_name;
        private String favourable_id;
        /**
         * type takes the values 1, 2 and 3 in the sample; no check here restricts it.
         */
        private String type;

        /**
         * user_name is absent from the sample above, so it stays null when the data omits it.
         */
        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setFavourable_id(String favourable_id) {
            this.favourable_id = favourable_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getFavourable_id() {
            return favourable_id;
        }

        public String getType() {
            return type;
        }
    }
}

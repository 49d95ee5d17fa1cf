/*
 * Models a response made of a cur_time stamp and a list of spike sessions, each a SpikeListEntity
 * with its own id, name, open flag and start, end and add times. It is pure data: setters store
 * values as given and getters hand the same values back.
 */
package com.example.administrator.yao.beans;

import java.util.List;

public class PanicBuyingListInfo {
    /**
     * spike_list : [{"spike_id":"3","spike_name":"晚8点秒杀","is_open":"1","start_time":"1508541600","end_time":"1508587199","add_time":"1508541265"}]
     * cur_time : 1508539264
     */

    private int cur_time;
    /**
     * The getter returns this same List object, so a caller that changes the list through it
     * changes the data held here; it stays null until set.
     */
    private List<SpikeListEntity> spike_list;

    public void setCur_time(int cur_time) {
        this.cur_time = cur_time;
    }

    public void setSpike_list(List<SpikeListEntity> spike_list) {
        this.spike_list = spike_list;
    }

    public int getCur_time() {
        return cur_time;
    }

    public List<SpikeListEntity> getSpike_list() {
        return spike_list;
    }

    /**
     * Declared static so instances can be made without an enclosing PanicBuyingListInfo.
     */
    public static class SpikeListEntity {
        /**
         * spike_id : 3
         * spike_name : 晚8点秒杀
         * is_open : 1
         * start_time : 1508541600
         * end_time : 1508587199
         * add_time : 1508541265
         */

        private String spike_id;
        private String spike_name;
        /**
         * Held as the text "1" in the sample, so tests must compare strings or parse first;
         * nothing here limits it to particular values.
         */
        private String is_open;
        private String start_time;
        private String end_time;
        private String add_time;

        public void setSpike_id(String spike_id) {
            this.spike_id = spike_id;
        }

        public void setSpike_name(String spike_name) {
            this.spike_name = spike_name;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getSpike_id() {
            return spike_id;
        }

        public String getSpike_name() {
            return spike_name;
        }

        public String getIs_open() {
            return is_open;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}

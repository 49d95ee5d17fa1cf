/*
 * Holds four postage amounts as ints, covering cash on delivery, free, paid and the narrive_cod
 * case. An unset field reads as 0, so a missing value cannot be told apart from a real zero.
 */
package com.example.administrator.yao.beans;

/**
 * 运费
 */

public class FreightInfo {
    private int cod_postage;
    private int free_postage;
    private int pay_postage;
    /**
     * Its accessors come after the other three pairs but behave the same way.
     */
    private int narrive_cod_postage;

    public void setCod_postage(int cod_postage) {
        this.cod_postage = cod_postage;
    }

    public void setFree_postage(int free_postage) {
        this.free_postage = free_postage;
    }

    public void setPay_postage(int pay_postage) {
        this.pay_postage = pay_postage;
    }

    public int getCod_postage() {
        return cod_postage;
    }

    public int getFree_postage() {
        return free_postage;
    }

    public int getPay_postage() {
        return pay_postage;
    }

    public int getNarrive_cod_postage() {
        return narrive_cod_postage;
    }

    public void setNarrive_cod_postage(int narrive_cod_postage) {
        this.narrive_cod_postage = narrive_cod_postage;
    }
}

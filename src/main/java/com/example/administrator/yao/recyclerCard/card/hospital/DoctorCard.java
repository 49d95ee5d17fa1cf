/*
 * Card for a doctor entry that carries a DoctorInfo and an isMore flag, both set by callers, and
 * reports card_doctor as its layout resource.
 */
package com.example.administrator.yao.recyclerCard.card.hospital;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.DoctorInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class DoctorCard extends ExtendedCard {
    /**
     * Defaults to false until setIsMore is called; this class only stores and returns it.
     */
    private boolean isMore;

    public boolean isMore() {
        return isMore;
    }

    public void setIsMore(boolean isMore) {
        this.isMore = isMore;
    }

    public DoctorCard(Context context) {
        super(context);
    }

    /**
     * Null until setDoctorInfo is called.
     */
    private DoctorInfo doctorInfo;

    public DoctorInfo getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(DoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_doctor;
    }
}

/*
 * Card carrying one HealthInfo, held by reference and null until setHealthInfo is called, and tied
 * to the card_health layout resource through getLayout.
 */
package com.example.administrator.yao.recyclerCard.card.hospital;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.HealthInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class HealthCard extends ExtendedCard {
    public HealthCard(Context context) {
        super(context);
    }

    private HealthInfo healthInfo;

    public HealthInfo getHealthInfo() {
        return  healthInfo;
    }

    public void setHealthInfo(HealthInfo healthInfo){
        this.healthInfo = healthInfo;
    }
    /**
     * Overrides ExtendedCard's getLayout; the id returned names the card_health layout.
     */
    @Override
    public int getLayout() {
        return R.layout.card_health;
    }

}

/*
 * Holds a UserItemBean and a bottom-line flag for a row drawn from the card_user_about_item
 * layout. The bean is null until it is set. The flag reads true unless it is switched off.
 */
package com.example.administrator.yao.recyclerCard.card.user;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.UserItemBean;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class UserAboutItemCard extends ExtendedCard {
    /**
     * Starts true, so a card asks for the bottom line unless setIsNeedBottomLine(false) is called.
     */
    private boolean isNeedBottomLine = true;
    private UserItemBean userItemBean;

    public UserAboutItemCard(Context context) {
        super(context);
    }

    public UserItemBean getUserItemBean() {
        return userItemBean;
    }

    public void setUserItemBean(UserItemBean userItemBean) {
        this.userItemBean = userItemBean;
    }

    public boolean isNeedBottomLine() {
        return isNeedBottomLine;
    }

    public void setIsNeedBottomLine(boolean isNeedBottomLine) {
        this.isNeedBottomLine = isNeedBottomLine;
    }

    @Override
    public int getLayout() {
        return R.layout.card_user_about_item;
    }
}

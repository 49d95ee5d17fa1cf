/*
 * Holds a reference to an EditText for a row drawn from the card_user_said layout. The card does
 * not create the field. It is null until setEditText_said gives it a view.
 */
package com.example.administrator.yao.recyclerCard.card.userSaid;

import android.content.Context;
import android.widget.EditText;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class UserSaidCard extends ExtendedCard {
    /**
     * Stores a view reference, not text, so a read goes through the view the card was last given.
     */
    private EditText editText_said;

    public UserSaidCard(Context context) {
        super(context);
    }


    public EditText getEditText_said() {
        return editText_said;
    }

    public void setEditText_said(EditText editText_said) {
        this.editText_said = editText_said;
    }

    @Override
    public int getLayout() {
        return R.layout.card_user_said;
    }
}

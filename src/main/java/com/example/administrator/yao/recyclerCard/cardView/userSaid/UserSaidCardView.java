/*
 * Binds a UserSaidCard to this view. After the base class has built the card, build looks up the
 * EditText with id editText_said inside this view and hands it to the card, so the card holds the
 * live input field. Each constructor stores the context it was given.
 */
package com.example.administrator.yao.recyclerCard.cardView.userSaid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.userSaid.UserSaidCard;

public class UserSaidCardView extends CardItemView<UserSaidCard> {

    private Context context;
    private EditText editText_said;

    public UserSaidCardView(Context context) {
        super(context);
        this.context = context;
    }

    public UserSaidCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UserSaidCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final UserSaidCard card) {
        super.build(card);
        // The field is looked up again on every build, so whichever card is passed in gets this
        // view's field.
        editText_said = (EditText)findViewById(R.id.editText_said);
        card.setEditText_said(editText_said);
    }
}
